/*
 * Defines a hostile mob whose behaviour mostly lives in external procedure classes, which this
 * class hooks into the entity's goals and its damage, death, spawn, kill and tick callbacks. The
 * goals registered in m_8099_ check PigStoneGolemCanMoveProcedure or
 * PigStoneGolemSummonPlaybackConditionProcedure both before starting and while running, so those
 * procedures can halt melee, wandering and looking around. A nearest-target goal is added later,
 * from m_6075_, with a selector that skips entities whose persistent data holds the same
 * "DatapackId" string. m_8119_ drives nine animation states from condition procedures, and the
 * synced DATA_packId string is saved and loaded under the "DatapackId" tag key.
 */
package net.cysano.hordepiggy.entity;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.cysano.hordepiggy.OptimizedMoveControl;
import net.cysano.hordepiggy.SuperOptimizedPathNavigateGround;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.cysano.hordepiggy.procedures.BasicAttackPlaybackConditionProcedure;
import net.cysano.hordepiggy.procedures.LowerPigThisEntityKillsAnotherOneProcedure;
import net.cysano.hordepiggy.procedures.PigStoneGolemCanMoveProcedure;
import net.cysano.hordepiggy.procedures.PigStoneGolemChargeLeapPlaybackConditionProcedure;
import net.cysano.hordepiggy.procedures.PigStoneGolemChargeStartPlaybackConditionProcedure;
import net.cysano.hordepiggy.procedures.PigStoneGolemDeathPlaybackConditionProcedure;
import net.cysano.hordepiggy.procedures.PigStoneGolemEntityDiesProcedure;
import net.cysano.hordepiggy.procedures.PigStoneGolemIsAliveConditionProcedure;
import net.cysano.hordepiggy.procedures.PigStoneGolemOnEntityTickUpdateProcedure;
import net.cysano.hordepiggy.procedures.PigStoneGolemOnInitialEntitySpawnProcedure;
import net.cysano.hordepiggy.procedures.PigStoneGolemRevivePlaybackConditionProcedure;
import net.cysano.hordepiggy.procedures.PigStoneGolemSlapPlaybackConditionProcedure;
import net.cysano.hordepiggy.procedures.PigStoneGolemStrikePlaybackConditionProcedure;
import net.cysano.hordepiggy.procedures.PigStoneGolemSummonPlaybackConditionProcedure;
import net.cysano.hordepiggy.procedures.QueenPigEntityIsHurtProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class PigStoneGolemEntity extends Monster {
	/**
	 * Synced string registered for this class. m_8097_ gives it the starting value "", m_7380_
	 * writes it under "DatapackId", and m_7378_ restores it from that key. The target selector in
	 * m_6075_ reads "DatapackId" from persistent data rather than from this accessor.
	 */
	public static final EntityDataAccessor<String> DATA_packId = SynchedEntityData.<String>m_135353_(PigStoneGolemEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * These states are all updated together in m_8119_, each from its own condition procedure.
	 * There is no animationState1.
	 */
	public final AnimationState animationState0 = new AnimationState();
	public final AnimationState animationState2 = new AnimationState();
	public final AnimationState animationState3 = new AnimationState();
	public final AnimationState animationState4 = new AnimationState();
	public final AnimationState animationState5 = new AnimationState();
	public final AnimationState animationState6 = new AnimationState();
	public final AnimationState animationState7 = new AnimationState();
	public final AnimationState animationState8 = new AnimationState();
	public final AnimationState animationState9 = new AnimationState();
	/**
	 * Stays null until m_6075_ runs with f_19797_ equal to 2. At that point it is assigned and
	 * handed to the nearest-target goal added then.
	 */
	private Predicate<LivingEntity> LIVING_ENTITY_SELECTOR;

	/**
	 * Counterpart of the Forge spawn packet built in m_5654_. It ignores the packet's contents and
	 * builds the entity from the registered PIG_STONE_GOLEM type.
	 */
	public PigStoneGolemEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(HordepiggyModEntities.PIG_STONE_GOLEM.get(), world);
	}

	public PigStoneGolemEntity(EntityType<PigStoneGolemEntity> type, Level world) {
		super(type, world);
		m_274367_(2.0F);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
		// Passes 20.0F to OptimizedMoveControl, while PlamaEntity uses the single-argument
		// constructor.
		this.f_21342_ = new OptimizedMoveControl(this, 20.0F);
	}

	@Override
	protected PathNavigation m_6037_(Level level) {
		// Each navigation made for this mob is a SuperOptimizedPathNavigateGround bound to the
		// level passed in.
		return new SuperOptimizedPathNavigateGround(this, level);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Defines DATA_packId with "" so the entry exists before m_7378_ can overwrite it from a
		// saved tag.
		this.f_19804_.m_135372_(DATA_packId, "");
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Both the start check and the keep-running check are ANDed with
		// PigStoneGolemCanMoveProcedure. A false result therefore blocks a new attack and also
		// ends one already in progress.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				// Returns 0 for every target, whatever the target's size or distance.
				return 0;
			}

			@Override
			public boolean m_8036_() {
				Entity entity = PigStoneGolemEntity.this;
				return super.m_8036_() && PigStoneGolemCanMoveProcedure.execute(entity);
			}

			@Override
			public boolean m_8045_() {
				Entity entity = PigStoneGolemEntity.this;
				return super.m_8045_() && PigStoneGolemCanMoveProcedure.execute(entity);
			}
		});
		// Gated by the same movement procedure as the melee goal, so one false result stops both
		// goals at once.
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1) {
			@Override
			public boolean m_8036_() {
				Entity entity = PigStoneGolemEntity.this;
				return super.m_8036_() && PigStoneGolemCanMoveProcedure.execute(entity);
			}

			@Override
			public boolean m_8045_() {
				Entity entity = PigStoneGolemEntity.this;
				return super.m_8045_() && PigStoneGolemCanMoveProcedure.execute(entity);
			}
		});
		// Registered in f_21346_, unlike the movement goals. The nearest-target goal joins it
		// there at priority 2 once m_6075_ adds it.
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this) {
			@Override
			public boolean m_8036_() {
				Entity entity = PigStoneGolemEntity.this;
				// Looking around is allowed only while
				// PigStoneGolemSummonPlaybackConditionProcedure returns true, the same procedure
				// that drives animationState7 in m_8119_.
				return super.m_8036_() && PigStoneGolemSummonPlaybackConditionProcedure.execute(entity);
			}

			@Override
			public boolean m_8045_() {
				Entity entity = PigStoneGolemEntity.this;
				return super.m_8045_() && PigStoneGolemSummonPlaybackConditionProcedure.execute(entity);
			}
		});
		this.f_21345_.m_25352_(5, new FloatGoal(this));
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
		// Each sound is looked up by id in the Forge sound registry on every call rather than kept
		// in a field.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.zoglin.angry"));
	}

	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.iron_golem.step")), 0.15f, 1);
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.zoglin.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.zoglin.ambient"));
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		double x = this.m_20185_();
		double y = this.m_20186_();
		double z = this.m_20189_();
		Level world = this.m_9236_();
		Entity entity = this;
		Entity sourceentity = damagesource.m_7639_();
		// QueenPigEntityIsHurtProcedure runs first on every incoming hit, so its side effects
		// happen even when a damage-type check below then rejects the hit. A false result from any
		// of the three checks returns false without reaching super.m_6469_.
		if (!QueenPigEntityIsHurtProcedure.execute(world, x, y, z, entity, sourceentity))
			return false;
		if (damagesource.m_276093_(DamageTypes.f_268631_))
			return false;
		if (damagesource.m_276093_(DamageTypes.f_268671_))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public boolean m_5825_() {
		return true;
	}

	@Override
	public void m_6667_(DamageSource source) {
		super.m_6667_(source);
		// The parent death handling finishes before PigStoneGolemEntityDiesProcedure runs, so the
		// procedure sees the entity after that handling.
		PigStoneGolemEntityDiesProcedure.execute(this);
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		// The parent's spawn-group data is captured first and returned unchanged after
		// PigStoneGolemOnInitialEntitySpawnProcedure has run.
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
		PigStoneGolemOnInitialEntitySpawnProcedure.execute(this);
		return retval;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128359_("DatapackId", this.f_19804_.m_135370_(DATA_packId));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// A tag without a "DatapackId" key leaves the synced value as it was, which on a fresh
		// entity is the "" set in m_8097_.
		if (compound.m_128441_("DatapackId"))
			this.f_19804_.m_135381_(DATA_packId, compound.m_128461_("DatapackId"));
	}

	@Override
	public void m_5993_(Entity entity, int score, DamageSource damageSource) {
		super.m_5993_(entity, score, damageSource);
		// Runs after the parent handling and gives the procedure the level, the entity passed in
		// and this mob.
		LowerPigThisEntityKillsAnotherOneProcedure.execute(this.m_9236_(), entity, this);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// The animation states are updated only when the level's m_5776_ returns true. Each of the
		// nine calls passes its procedure's boolean plus f_19797_, so several states can be active
		// in the same tick when their conditions overlap.
		if (this.m_9236_().m_5776_()) {
			this.animationState0.m_246184_(PigStoneGolemIsAliveConditionProcedure.execute(this), this.f_19797_);
			this.animationState2.m_246184_(BasicAttackPlaybackConditionProcedure.execute(this), this.f_19797_);
			this.animationState3.m_246184_(PigStoneGolemSlapPlaybackConditionProcedure.execute(this), this.f_19797_);
			this.animationState4.m_246184_(PigStoneGolemStrikePlaybackConditionProcedure.execute(this), this.f_19797_);
			this.animationState5.m_246184_(PigStoneGolemDeathPlaybackConditionProcedure.execute(this), this.f_19797_);
			this.animationState6.m_246184_(PigStoneGolemRevivePlaybackConditionProcedure.execute(this), this.f_19797_);
			this.animationState7.m_246184_(PigStoneGolemSummonPlaybackConditionProcedure.execute(this), this.f_19797_);
			this.animationState8.m_246184_(PigStoneGolemChargeStartPlaybackConditionProcedure.execute(this), this.f_19797_);
			this.animationState9.m_246184_(PigStoneGolemChargeLeapPlaybackConditionProcedure.execute(this), this.f_19797_);
		}
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// The target goal is added here rather than in m_8099_, and only on a call where f_19797_
		// equals 2. Each such call registers one goal.
		if (this.f_19797_ == 2) {
			LIVING_ENTITY_SELECTOR = (entity) -> {
				// A candidate passes only if its persistent "DatapackId" string differs from this
				// mob's and its m_5789_ returns true. For example, two golems tagged with the same
				// id never select each other, while one with a different id can be chosen.
				return !this.getPersistentData().m_128461_("DatapackId").equals(entity.getPersistentData().m_128461_("DatapackId")) && entity.m_5789_();
			};
			// 20 is the goal's random check interval, and must-see and must-reach are both true.
			// PlamaEntity uses an interval of 5.
			this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, LivingEntity.class, 20, true, true, LIVING_ENTITY_SELECTOR));
		}
		// Runs on every call, after the parent update and any goal setup, with the mob's current
		// coordinates.
		PigStoneGolemOnEntityTickUpdateProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from Mob.m_21552_() and sets seven attribute values. Each m_22268_ call returns
		// the builder, which is reassigned before the next call.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 60);
		builder = builder.m_22268_(Attributes.f_22284_, 15);
		builder = builder.m_22268_(Attributes.f_22281_, 16);
		builder = builder.m_22268_(Attributes.f_22277_, 64);
		builder = builder.m_22268_(Attributes.f_22278_, 0.9);
		builder = builder.m_22268_(Attributes.f_22282_, 2);
		return builder;
	}
}
