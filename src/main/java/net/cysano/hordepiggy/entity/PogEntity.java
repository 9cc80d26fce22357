/*
 * Defines a hostile monster with pig sounds that switches between ground and water movement,
 * fights entities whose persistent "DatapackId" string differs from its own, and removes PIG_BLOCK
 * blocks. The constructor builds two navigations and two move controls up front. m_5844_ swaps the
 * active pair only when the in-water state changes, which it tracks in prevState, while m_7023_
 * applies its own damped water movement. Most goals are registered in m_8099_, but the
 * nearest-target goal is added by m_6075_ on the second tick, before the per-tick procedure runs.
 * Hurt and kill events go through shared procedures, and DATA_packId is synced, saved and loaded
 * under "DatapackId".
 */
package net.cysano.hordepiggy.entity;

import java.util.function.Predicate;

import net.cysano.hordepiggy.OptimizedMoveControl;
import net.cysano.hordepiggy.SuperOptimizedPathNavigateGround;
import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.cysano.hordepiggy.procedures.JumpingPlaybackConditionProcedure;
import net.cysano.hordepiggy.procedures.LowerPigThisEntityKillsAnotherOneProcedure;
import net.cysano.hordepiggy.procedures.PogOnEntityTickUpdateProcedure;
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
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RemoveBlockGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class PogEntity extends Monster {
	/**
	 * Synced string that starts empty in m_8097_ and round-trips through the "DatapackId" key in
	 * m_7380_ and m_7378_.
	 */
	public static final EntityDataAccessor<String> DATA_packId = SynchedEntityData.m_135353_(PogEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * Driven only on the m_5776_ side in m_8119_: animationState1 follows
	 * SwimIdlePlaybackConditionProcedure and animationState3 follows
	 * JumpingPlaybackConditionProcedure.
	 */
	public final AnimationState animationState1 = new AnimationState();
	public final AnimationState animationState3 = new AnimationState();
	/**
	 * Both navigations and both move controls are built once and reused on every water transition
	 * rather than recreated.
	 */
	MoveControl swimMoveControl;
	OptimizedMoveControl groundMoveControl;
	SuperOptimizedPathNavigateGround groundnavigation;
	WaterBoundPathNavigation waternavigation;
	/**
	 * In-water state from the previous m_5844_ call. It starts false, so a pog first seen in water
	 * switches to water control on its first call, while one spawned on land keeps its starting
	 * navigation and move control until it has entered water and left it again.
	 */
	boolean prevState;

	public PogEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(HordepiggyModEntities.POG.get(), world);
	}

	public PogEntity(EntityType<PogEntity> type, Level world) {
		super(type, world);
		m_274367_(1.1F);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
		// This is a separate instance from the navigation m_6037_ returns, so the ground
		// navigation restored after leaving water is not the one in use before any swap.
		groundnavigation = new SuperOptimizedPathNavigateGround(this, world);
		waternavigation = new WaterBoundPathNavigation(this, world);
		groundMoveControl = new OptimizedMoveControl(this);
		swimMoveControl = new SmoothSwimmingMoveControl(this, 85, 10, 0.25f, 0.25f, true);
	}

	protected PathNavigation m_6037_(Level level) {
		return new SuperOptimizedPathNavigateGround(this, level);
	}

	@Override
	public void m_7023_(Vec3 travelVector) {
		if (this.m_6109_() && this.m_20072_()) {
			this.m_19920_(this.m_6113_(), travelVector);
			this.m_6478_(MoverType.SELF, this.m_20184_());
			// Velocity is scaled by 0.9 on every such call, so with no further input a speed of
			// 1.0 falls to 0.9, then 0.81, and the swim decays.
			this.m_20256_(this.m_20184_().m_82490_(0.9D));
		} else {
			super.m_7023_(travelVector);
		}
	}

	public void m_5844_() {
		// Swapping and the prevState update happen only where f_46443_ is false.
		if (!this.m_9236_().f_46443_) {
			// swap navigation and move control when entering or leaving water
			if (!prevState && this.m_20072_()) {
				f_21344_ = waternavigation;
				f_21342_ = swimMoveControl;
				m_20282_(true);
				m_20260_(false);
			} else if (prevState && !this.m_20072_()) {
				f_21344_ = groundnavigation;
				f_21342_ = groundMoveControl;
				m_20282_(false);
			}
			// m_20260_(false) is applied on every ground contact as well as on entering water,
			// independent of the swap branches.
			if (this.m_20096_()) {
				m_20260_(false);
			}
			// Recorded last so the next call compares against this call's state; recording it
			// before the branches would hide every transition.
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
		this.f_19804_.m_135372_(DATA_packId, "");
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		// Reach test is the attacker's width squared plus the target's width; for example, width
		// 0.9 against a 0.6-wide target gives 0.81 + 0.6 = 1.41.
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, false) {
			protected double m_6639_(LivingEntity entity) {
				return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
			}
		});
		// Priority 3 places block removal below the melee attack and above strolling.
		this.f_21345_.m_25352_(3, new RemoveBlockGoal(HordepiggyModBlocks.PIG_BLOCK.get(), this, 1.0D, 3));
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1.0D));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public SoundEvent m_7515_() {
		// Each sound is looked up in the Forge registry by name on every call rather than cached.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pig.ambient"));
	}

	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pig.step")), 0.15f, 1.0f);
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pig.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pig.death"));
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		double x = this.m_20185_();
		double y = this.m_20186_();
		double z = this.m_20189_();
		Level world = this.m_9236_();
		Entity entity = this;
		Entity sourceentity = damagesource.m_7639_();
		damagesource.m_7640_();
		// The shared procedure is consulted first and can veto the hit, in which case neither the
		// damage-type check nor the base handling runs.
		if (!QueenPigEntityIsHurtProcedure.execute(world, x, y, z, entity, sourceentity))
			return false;
		// Damage of type f_268671_ is always refused for the pog, unlike the queen.
		if (damagesource.m_276093_(DamageTypes.f_268671_)) {
			return false;
		}
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128359_("DatapackId", this.f_19804_.m_135370_(DATA_packId));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("DatapackId"))
			this.f_19804_.m_135381_(DATA_packId, compound.m_128461_("DatapackId"));
	}

	@Override
	public void m_5993_(Entity entity, int score, DamageSource damageSource) {
		super.m_5993_(entity, score, damageSource);
		// Runs after the base kill handling, receiving the level, the killed entity and this pog
		// as the killer.
		LowerPigThisEntityKillsAnotherOneProcedure.execute(this.m_9236_(), entity, this);
	}

	/**
	 * Assigned only in m_6075_ on the second tick; null before then.
	 */
	private Predicate<LivingEntity> LIVING_ENTITY_SELECTOR;

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.m_9236_().m_5776_()) {
			// f_19797_ is passed as the timestamp, so each state starts from the tick on which its
			// condition became true.
			this.animationState1.m_246184_(SwimIdlePlaybackConditionProcedure.execute(this), this.f_19797_);
			this.animationState3.m_246184_(JumpingPlaybackConditionProcedure.execute(this), this.f_19797_);
		}
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// targeting is set up once the persistent data has been assigned
		if (f_19797_ == 2) {
			this.LIVING_ENTITY_SELECTOR = (target) -> {
				// A target qualifies only if its persistent "DatapackId" differs from this pog's
				// and m_5789_ holds for it, so entities with equal strings never pick each other.
				return !this.getPersistentData().m_128461_("DatapackId").equals(target.getPersistentData().m_128461_("DatapackId")) && target.m_5789_();
			};
			// Target priority 2 ranks below HurtByTargetGoal. The interval of 75 makes searches
			// start less often than the queen's 40.
			this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 75, true, true, this.LIVING_ENTITY_SELECTOR) {
				@Override
				public boolean m_8036_() {
					// Every can-use check must first pass a 90% random gate, so about one check in
					// ten fails whatever targets are near.
					return Math.random() < 0.9D && super.m_8036_();
				}
			});
		}
		// Runs on every call, after the one-time goal setup.
		PogOnEntityTickUpdateProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	public boolean m_6040_() {
		return true;
	}

	public boolean m_6063_() {
		return false;
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		// Values are 0.3, 10, 0, 3 and 32, against the queen's 0.1, 100, 0, 3 and 64 for the same
		// attributes.
		builder = builder.m_22268_(Attributes.f_22279_, 0.3D);
		builder = builder.m_22268_(Attributes.f_22276_, 10D);
		builder = builder.m_22268_(Attributes.f_22284_, 0D);
		builder = builder.m_22268_(Attributes.f_22281_, 3D);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		return builder;
	}
}
