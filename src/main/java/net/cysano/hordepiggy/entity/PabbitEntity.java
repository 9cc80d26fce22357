/*
 * Defines a hostile mob that walks on land and switches to swimming in water, with its own melee,
 * leap, block-breaking and wandering goals. The constructor builds a ground navigation, a water
 * navigation and a move control for each. On the server, m_5844_ swaps them in whenever the
 * in-water state read by m_20072_ changes, and m_7023_ applies its own damped motion in water. A
 * string id is kept in synced data and written to and read from saved data under "DatapackId". A
 * target goal added on the second tick attacks only entities whose persistent "DatapackId" differs
 * from this mob's, while hurt, kill and per-tick behaviour go through procedure classes and the
 * client drives two animation states from procedure conditions.
 */
package net.cysano.hordepiggy.entity;

import java.util.function.Predicate;

import net.cysano.hordepiggy.OptimizedMoveControl;
import net.cysano.hordepiggy.SuperOptimizedPathNavigateGround;
import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.cysano.hordepiggy.procedures.JumpingPlaybackConditionProcedure;
import net.cysano.hordepiggy.procedures.LowerPigThisEntityKillsAnotherOneProcedure;
import net.cysano.hordepiggy.procedures.PabbitOnEntityTickUpdateProcedure;
import net.cysano.hordepiggy.procedures.QueenPigEntityIsHurtProcedure;
import net.cysano.hordepiggy.procedures.SwimIdlePlaybackConditionProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.ai.goal.RemoveBlockGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class PabbitEntity extends Monster {
	/**
	 * Synced string id, registered in m_8097_ and carried through saved data by m_7380_ and
	 * m_7378_.
	 */
	public static final EntityDataAccessor<String> DATA_packId = SynchedEntityData.m_135353_(PabbitEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * Advanced only on the client in m_8119_: this one follows the swim-idle condition and
	 * animationState3 follows the jumping condition.
	 */
	public final AnimationState animationState1 = new AnimationState();
	public final AnimationState animationState3 = new AnimationState();
	/**
	 * Both controls and both navigations are built once per entity and reused by m_5844_, so
	 * switching between land and water creates no new objects.
	 */
	MoveControl swimMoveControl;
	OptimizedMoveControl groundMoveControl;
	SuperOptimizedPathNavigateGround groundnavigation;
	WaterBoundPathNavigation waternavigation;
	/**
	 * Result of m_20072_ on the previous server call of m_5844_; it starts false, so a mob already
	 * in water on its first call is switched to swimming at once.
	 */
	boolean prevState;

	/**
	 * Construction from a spawn packet ignores the packet and uses the registered entity type.
	 */
	public PabbitEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(HordepiggyModEntities.PABBIT.get(), world);
	}

	public PabbitEntity(EntityType<PabbitEntity> type, Level world) {
		super(type, world);
		// Sets step height 0.6, gives no experience reward, keeps the AI on and marks the mob
		// persistent, which together with m_6785_ returning false keeps it from being removed for
		// distance.
		this.m_274367_(0.6f);
		f_21364_ = 0;
		m_21557_(false);
		this.m_21530_();
		groundnavigation = new SuperOptimizedPathNavigateGround(this, world);
		waternavigation = new WaterBoundPathNavigation(this, world);
		groundMoveControl = new OptimizedMoveControl(this);
		// Turn limits of 85 and 10, speed modifiers of 0.25 in and out of water, with gravity
		// applied.
		swimMoveControl = new SmoothSwimmingMoveControl(this, 85, 10, 0.25F, 0.25F, true);
	}

	@Override
	protected PathNavigation m_6037_(Level level) {
		return new SuperOptimizedPathNavigateGround(this, level);
	}

	@Override
	public void m_7023_(Vec3 travelVector) {
		// In water and under local control, motion is handled here: accelerate along the input at
		// the mob's speed, move, then keep 90% of the velocity, so 0.5 drops to 0.45 and then
		// 0.405 once input stops. Otherwise the parent travel logic runs.
		if (this.m_6109_() && this.m_20072_()) {
			this.m_19920_(this.m_6113_(), travelVector);
			this.m_6478_(MoverType.SELF, this.m_20184_());
			this.m_20256_(this.m_20184_().m_82490_(0.9));
		} else {
			super.m_7023_(travelVector);
		}
	}

	// Swaps navigation and move control when entering or leaving water
	@Override
	 public void m_5844_() {
		 // Controllers are swapped only on the server side.
		 if (!this.m_9236_().f_46443_) {
			 // Edge detection against prevState means the swap happens once on entering water and
			 // once on leaving, not on every tick spent in water.
			 if (!prevState &&this.m_20072_()) {
				 this.f_21344_ = this.waternavigation;
				 this.f_21342_ = this.swimMoveControl;
				 // Entering water also clears the m_20260_ flag that the leap goal raises.
				 this.m_20282_(true);
				 this.m_20260_(false);
			 	} else if (prevState && !this.m_20072_()) {
					 this.f_21344_ = this.groundnavigation;
					 this.f_21342_ = this.groundMoveControl;
					 this.m_20282_(false);
				 }
			// Touching ground clears the flag raised when a leap starts, whatever the water state.
			if (this.m_20096_()) {
				this.m_20260_(false);
			}
			// Stored after the checks above so the next call compares against this call's state.
			prevState = this.m_20072_();
		 	}
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// This registered value stays in effect unless m_7378_ finds a saved one.
		this.f_19804_.m_135372_(DATA_packId, "");
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Retaliation has the top target priority; the general target goal joins at priority 2
		// later, in m_6075_.
		this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
		
		this.f_21345_.m_25352_(
				2,
				new MeleeAttackGoal(this, 1.2, false) {
					@Override
					protected double m_6639_(LivingEntity entity) {
						// Squared reach is this mob's width squared plus the target's width: a
						// width of 1.0 against a 0.6-wide target gives 1.0 + 0.6 = 1.6.
						return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
					}
				});
		// Leap with vertical strength 1; starting it raises m_20260_, which m_5844_ clears on
		// landing or on entering water.
		this.f_21345_.m_25352_(3, new LeapAtTargetGoal(this, 1f) {

			@Override
			public void m_8056_() {
				super.m_8056_();
				PabbitEntity.this.m_20260_(true);
			}
		});
		// Walks to and removes PIG_BLOCK blocks at speed 1 within a vertical search range of 3;
		// the anonymous object only returns the registry entry.
		this.f_21345_.m_25352_(4, new RemoveBlockGoal((new Object() {
			public Block getBlock() {
				return HordepiggyModBlocks.PIG_BLOCK.get();
			}
		}.getBlock()), this, 1, 3));
		this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1) {

			@Override
			public boolean m_8036_() {
				// Land wandering is blocked while in water, so it does not compete with the
				// swimming goal at the same priority.
				return super.m_8036_() && !f_25725_.m_20072_() ;
			}
		});
		// Same priority as the stroll goal, with an interval value of 120.
		this.f_21345_.m_25352_(5, new RandomSwimmingGoal(this, 1.0, 120));
		this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	/**
	 * Null until m_6075_ builds it on the second tick; only the target goal created there reads
	 * it.
	 */
	private Predicate<LivingEntity> LIVING_ENTITY_SELECTOR;

	@Override
	public SoundEvent m_7515_() {
		// Each sound is looked up in the Forge registry by its vanilla id on every call.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.zoglin.angry"));
	}

	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
		// Step sound at volume 0.15 and pitch 1.
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pig.step")), 0.15f, 1);
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.piglin_brute.angry"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.piglin_brute.converted_to_zombified"));
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		double x = this.m_20185_();
		double y = this.m_20186_();
		double z = this.m_20189_();
		Level world = this.m_9236_();
		Entity entity = this;
		Entity sourceentity = damagesource.m_7639_();
		// The hurt procedure can veto damage: when it returns false the hit is refused, and
		// because it comes first it runs even for the damage type rejected next.
		if (!QueenPigEntityIsHurtProcedure.execute(world, x, y, z, entity, sourceentity))
			return false;
		// Damage of this one type is always refused, whatever the procedure returned.
		if (damagesource.m_276093_(DamageTypes.f_268671_))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Written under the same key that m_7378_ reads back.
		compound.m_128359_("DatapackId", this.f_19804_.m_135370_(DATA_packId));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Tags without the key leave the value registered in m_8097_ in place.
		if (compound.m_128441_("DatapackId"))
			this.f_19804_.m_135381_(DATA_packId, compound.m_128461_("DatapackId"));
	}

	@Override
	public void m_5993_(Entity entity, int amount, DamageSource source) {
		super.m_5993_(entity, amount, source);
		// Runs after the parent's handling, passing the killed entity and this mob.
		LowerPigThisEntityKillsAnotherOneProcedure.execute(this.m_9236_(), entity, this);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// Client only; each state starts or stops from its procedure's condition, with f_19797_ as
		// the time value.
		if (this.m_9236_().m_5776_()) {
			this.animationState1.m_246184_(SwimIdlePlaybackConditionProcedure.execute(this), this.f_19797_);
			this.animationState3.m_246184_(JumpingPlaybackConditionProcedure.execute(this), this.f_19797_);
		}
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Happens only on the tick when f_19797_ equals 2, so the target goal is added once per
		// instance; before that only retaliation picks targets.
		if (f_19797_ == 2) {
			this.LIVING_ENTITY_SELECTOR = entity -> {
				// Entities with the same persistent "DatapackId" string are never chosen, while
				// differing ones defer to m_5789_: ids "a" and "b" reach that check, but "a" and
				// "a" return false.
				if (!(this.getPersistentData().m_128461_("DatapackId").equals(entity.getPersistentData().m_128461_("DatapackId")))) {
					return (entity.m_5789_());
				}
				return false;
			};
			// Random interval 40, requiring both sight and reachability, and filtered by the
			// selector above.
			this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 40, true, true, LIVING_ENTITY_SELECTOR) {
				@Override
				 public boolean m_8045_() {
						// Each continuation check keeps the target only with probability 0.9, so
						// about one check in ten drops it; when the roll fails, the parent check
						// is skipped.
						return Math.random() < 0.9 && super.m_8045_();
				 }
			});
		}
		// Runs on every tick on both sides, with the current position.
		PabbitOnEntityTickUpdateProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Movement speed 0.3, 30 health, no armor, 6 attack damage and a follow range of 16.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 30);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 6);
		builder = builder.m_22268_(Attributes.f_22277_, 16);
		return builder;
	}

	/**
	 * Always returns true.
	 */
	public boolean m_6040_() {
		return true;
	}
	/**
	 * Always returns false.
	 */
	public boolean m_6063_() {
		return false;
	}
}
