/*
 * Defines a hostile mob that targets living entities whose persistent "DatapackId" string differs
 * from its own, moves with its own move control and navigation, and passes much of its behavior to
 * procedure classes. The constructor sets up movement, and m_8099_ installs most of the goals. The
 * targeting goal is added later, from m_6075_, once f_19797_ equals 2, and every m_6075_ call then
 * runs RangedPigBruteOnEntityTickUpdateProcedure. Incoming damage first goes through
 * QueenPigEntityIsHurtProcedure, kills go to LowerPigThisEntityKillsAnotherOneProcedure, and the
 * synced DATA_packId value is saved and loaded under the "DatapackId" tag.
 */
package net.cysano.hordepiggy.entity;

import java.util.function.Predicate;

import net.cysano.hordepiggy.OptimizedMoveControl;
import net.cysano.hordepiggy.SuperOptimizedPathNavigateGround;
import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.cysano.hordepiggy.procedures.HasNoTargetProcedure;
import net.cysano.hordepiggy.procedures.LowerPigThisEntityKillsAnotherOneProcedure;
import net.cysano.hordepiggy.procedures.QueenPigEntityIsHurtProcedure;
import net.cysano.hordepiggy.procedures.RangedPigBruteOnEntityTickUpdateProcedure;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.RemoveBlockGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class RangedPigBruteEntity extends Monster {
	/**
	 * A synced string slot created once per class; m_8097_ gives it a starting value, and m_7380_
	 * and m_7378_ carry it through saved data.
	 */
	public static final EntityDataAccessor<String> DATA_packId = SynchedEntityData.m_135353_(RangedPigBruteEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * Stays null until m_6075_ sees f_19797_ equal to 2; it is assigned then and handed to the
	 * targeting goal added on that same call.
	 */
	private Predicate<LivingEntity> LIVING_ENTITY_SELECTOR;

	/**
	 * Used by the client factory registered in HordepiggyModEntities; the packet is never read,
	 * and the type always comes from the RANGED_PIG_BRUTE registry object, so that object must
	 * already be registered when this runs.
	 */
	public RangedPigBruteEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(HordepiggyModEntities.RANGED_PIG_BRUTE.get(), world);
	}

	/**
	 * The base constructor runs first and these settings are applied on top of it; assigning
	 * OptimizedMoveControl last replaces whatever f_21342_ the base constructor left there.
	 */
	public RangedPigBruteEntity(EntityType<RangedPigBruteEntity> type, Level world) {
		super(type, world);
		this.m_274367_(0.6F);
		this.f_21364_ = 0;
		this.m_21557_(false);
		this.m_21530_();
		this.f_21342_ = new OptimizedMoveControl(this);
	}

	/**
	 * Returns a SuperOptimizedPathNavigateGround bound to this entity and the given level, so
	 * pathing goes through that class instead of the default one.
	 */
	@Override
	protected PathNavigation m_6037_(Level level) {
		return new SuperOptimizedPathNavigateGround(this, level);
	}

	/**
	 * Uses the Forge spawning packet, so clients rebuild the entity through the custom client
	 * factory and the packet constructor above.
	 */
	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * super must run first so the inherited synced values are defined before DATA_packId is added,
	 * and the slot must be defined before m_7380_ or m_7378_ reads or writes it.
	 */
	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_packId, "");
	}

	/**
	 * Goal priorities are taken from low to high. The target goal at 1 outranks the one added at 2
	 * in m_6075_, and in f_21345_ block removal at 2 comes before strolling at 3 and looking
	 * around at 4.
	 */
	@Override
	protected void m_8099_() {
		super.m_8099_();
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		// Seeks PIG_BLOCK at speed 1.0 within a vertical search range of 3. Both the start check
		// and the continue check also require HasNoTargetProcedure to return true, so gaining a
		// target stops this goal partway through.
		this.f_21345_.m_25352_(2, new RemoveBlockGoal(HordepiggyModBlocks.PIG_BLOCK.get(), this, 1.0D, 3) {
			@Override
			public boolean m_8036_() {
				Entity entity = RangedPigBruteEntity.this;
				return super.m_8036_() && HasNoTargetProcedure.execute(entity);
			}

			@Override
			public boolean m_8045_() {
				Entity entity = RangedPigBruteEntity.this;
				return super.m_8045_() && HasNoTargetProcedure.execute(entity);
			}
		});
		// Unlike the goals on either side, strolling has no HasNoTargetProcedure check, so it can
		// still start while a target is held.
		this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.0D));
		// Gated the same way as the block goal: looking around starts and continues only while
		// HasNoTargetProcedure returns true.
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this) {
			@Override
			public boolean m_8036_() {
				Entity entity = RangedPigBruteEntity.this;
				return super.m_8036_() && HasNoTargetProcedure.execute(entity);
			}

			@Override
			public boolean m_8045_() {
				Entity entity = RangedPigBruteEntity.this;
				return super.m_8045_() && HasNoTargetProcedure.execute(entity);
			}
		});
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	/**
	 * Returns false for any distance, so the argument is never read.
	 */
	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		return false;
	}

	@Override
	public SoundEvent m_7515_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.piglin_brute.angry"));
	}

	/**
	 * Looks up the step sound by its resource location on each call and passes it to m_5496_ with
	 * 0.15F and 1.
	 */
	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
		m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.piglin_brute.step")), 0.15F, 1);
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.piglin_brute.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.piglin_brute.death"));
	}

	/**
	 * The position, the level and the source entity from m_7639_ go to
	 * QueenPigEntityIsHurtProcedure first. When it returns false, the hit is dropped before super
	 * is reached, so none of the base handling runs for that hit.
	 */
	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		double x = this.m_20185_();
		double y = this.m_20186_();
		double z = this.m_20189_();
		Level world = this.m_9236_();
		Entity entity = this;
		Entity sourceentity = damagesource.m_7639_();
		if (!QueenPigEntityIsHurtProcedure.execute(world, x, y, z, entity, sourceentity))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	/**
	 * Copies the synced DATA_packId string into the compound under "DatapackId" after the base
	 * fields are written.
	 */
	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128359_("DatapackId", this.f_19804_.m_135370_(DATA_packId));
	}

	/**
	 * The key is read only when m_128441_ reports it; otherwise DATA_packId keeps the value set in
	 * m_8097_.
	 */
	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		if (compound.m_128441_("DatapackId"))
			this.f_19804_.m_135381_(DATA_packId, compound.m_128461_("DatapackId"));
	}

	/**
	 * The base handling runs first; then the procedure receives the level, the entity passed in,
	 * and this entity, in that order.
	 */
	@Override
	public void m_5993_(Entity entity, int score, DamageSource damageSource) {
		super.m_5993_(entity, score, damageSource);
		LowerPigThisEntityKillsAnotherOneProcedure.execute(this.m_9236_(), entity, this);
	}

	/**
	 * super runs first, then the one-time setup of the target goal, then the tick procedure with
	 * the current position on every call.
	 */
	@Override
	public void m_6075_() {
		super.m_6075_();
		// The test matches a single value, so the goal is added only on the call where f_19797_ is
		// exactly 2; if that field never equals 2 at this point, this mob never gains the goal.
		if (f_19797_ == 2) {
			// Target only living entities belonging to a different datapack id
			LIVING_ENTITY_SELECTOR = target -> !getPersistentData().m_128461_("DatapackId").equals(target.getPersistentData().m_128461_("DatapackId")) && target.m_5789_();
			// The arguments 5, true, true are the random check interval and the must-see and
			// must-reach flags of NearestAttackableTargetGoal, and priority 2 places it after
			// HurtByTargetGoal at 1. Example: a target whose "DatapackId" is "a", seen by this mob
			// holding "b", passes the selector only if target.m_5789_() is also true.
			this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 5, true, true, LIVING_ENTITY_SELECTOR) {
				@Override
				public boolean m_8036_() {
					// Each start check goes on only with probability 0.3, so a target is taken
					// later; once taken, it is held.
					return Math.random() < 0.3 && super.m_8036_();
				}
			});
		}
		// Receives the level, x, y, z and this entity on every call, including the call that adds
		// the target goal.
		RangedPigBruteOnEntityTickUpdateProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	/**
	 * HordepiggyModEntities.init calls this inside its enqueued common-setup work.
	 */
	public static void init() {
	}

	/**
	 * Starts from Mob.m_21552_() and sets five attributes to 0.1, 25, 0, 3 and 48;
	 * HordepiggyModEntities.registerAttributes finishes the result with m_22265_ and stores it for
	 * RANGED_PIG_BRUTE.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.1);
		builder = builder.m_22268_(Attributes.f_22276_, 25);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 48);
		return builder;
	}
}
