/*
 * Defines a hostile mob that picks targets by comparing the "DatapackId" string in its own
 * persistent data with the target's, and passes its hurt, death, kill, spawn and tick events to
 * procedure classes. The constructor installs a custom move control, and m_6037_ supplies a custom
 * navigation. Goals are registered in m_8099_, but the id-based target goal is only added from
 * m_6075_ once f_19797_ reaches 2. A synced string, DATA_packId, gets its starting value in
 * m_8097_ and is copied to and from the "DatapackId" NBT key by m_7380_ and m_7378_. m_8119_
 * updates three animation states from procedure results.
 */
package net.cysano.hordepiggy.entity;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.cysano.hordepiggy.OptimizedMoveControl;
import net.cysano.hordepiggy.SuperOptimizedPathNavigateGround;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.cysano.hordepiggy.procedures.BasicAttackPlaybackConditionProcedure;
import net.cysano.hordepiggy.procedures.BitingPigBruteEntityDiesProcedure;
import net.cysano.hordepiggy.procedures.BitingPigBruteOnEntityTickUpdateProcedure;
import net.cysano.hordepiggy.procedures.BitingPigBruteOnInitialEntitySpawnProcedure;
import net.cysano.hordepiggy.procedures.DeathPlaybackConditionProcedure;
import net.cysano.hordepiggy.procedures.IsAliveStateProcedure;
import net.cysano.hordepiggy.procedures.LowerPigThisEntityKillsAnotherOneProcedure;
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

public class BitingPigBruteEntity extends Monster {
	/**
	 * Synced string registered for this class. m_8097_ gives it its starting value, and m_7380_
	 * and m_7378_ copy it to and from the "DatapackId" tag. The target selector in m_6075_ never
	 * reads it; the selector reads persistent data instead.
	 */
	public static final EntityDataAccessor<String> DATA_packId = SynchedEntityData.m_135353_(BitingPigBruteEntity.class,
			EntityDataSerializers.f_135030_);
	/**
	 * Updated from m_8119_: animationState0 with a constant true, and animationState2 and
	 * animationState3 with procedure results.
	 */
	public final AnimationState animationState0 = new AnimationState();
	public final AnimationState animationState2 = new AnimationState();
	public final AnimationState animationState3 = new AnimationState();
	/**
	 * Stays null until m_6075_ runs with f_19797_ equal to 2. It is then set once and passed to
	 * the target goal.
	 */
	private Predicate<LivingEntity> LIVING_ENTITY_SELECTOR;

	/**
	 * The packet argument is not read; the entity type always comes from the HordepiggyModEntities
	 * registry entry.
	 */
	public BitingPigBruteEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(HordepiggyModEntities.BITING_PIG_BRUTE.get(), world);
	}

	public BitingPigBruteEntity(EntityType<BitingPigBruteEntity> type, Level world) {
		super(type, world);
		m_274367_(2.0F);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
		// Replaces the inherited f_21342_ with an OptimizedMoveControl built with 20.0F, whereas
		// HogPigEntity uses the one-argument form.
		f_21342_ = new OptimizedMoveControl(this, 20.0F);
	}

	@Override
	protected PathNavigation m_6037_(Level level) {
		// Builds a new SuperOptimizedPathNavigateGround on each call, bound to this entity and the
		// given level.
		return new SuperOptimizedPathNavigateGround(this, level);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Starting value for DATA_packId, which m_7378_ replaces only when a saved tag carries
		// "DatapackId".
		this.f_19804_.m_135372_(DATA_packId, "");
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// Every goal here except FloatGoal overrides both of its checks to also require
		// IsAliveStateProcedure. Whenever that procedure returns false, these goals can neither
		// start nor keep running, while FloatGoal at 5 is unaffected.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				// Returns 0 for any target, whatever its size or this entity's width.
				return 0;
			}

			@Override
			public boolean m_8036_() {
				Entity entity = BitingPigBruteEntity.this;
				return super.m_8036_() && IsAliveStateProcedure.execute(entity);
			}

			@Override
			public boolean m_8045_() {
				Entity entity = BitingPigBruteEntity.this;
				return super.m_8045_() && IsAliveStateProcedure.execute(entity);
			}
		});
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1) {
			@Override
			public boolean m_8036_() {
				Entity entity = BitingPigBruteEntity.this;
				return super.m_8036_() && IsAliveStateProcedure.execute(entity);
			}

			@Override
			public boolean m_8045_() {
				Entity entity = BitingPigBruteEntity.this;
				return super.m_8045_() && IsAliveStateProcedure.execute(entity);
			}
		});
		// HurtByTargetGoal goes into f_21346_ at 3. The datapack-id target goal joins the same
		// selector at 2 later, from m_6075_.
		this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this) {
			@Override
			public boolean m_8036_() {
				Entity entity = BitingPigBruteEntity.this;
				return super.m_8036_() && IsAliveStateProcedure.execute(entity);
			}

			@Override
			public boolean m_8045_() {
				Entity entity = BitingPigBruteEntity.this;
				return super.m_8045_() && IsAliveStateProcedure.execute(entity);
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
		// Returns false for every distance passed in.
		return false;
	}

	@Override
	public SoundEvent m_7515_() {
		// Each sound is looked up in ForgeRegistries.SOUND_EVENTS by a vanilla key on every call,
		// not cached.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.piglin_brute.ambient"));
	}

	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
		// Plays the pig step sound with the fixed floats 0.15f and 1, ignoring pos and blockIn.
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pig.step")), 0.15f, 1);
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.piglin_brute.hurt"));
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
		// QueenPigEntityIsHurtProcedure acts as a gate. When it returns false, this method returns
		// false and super.m_6469_ never runs, so the base damage handling is skipped. The amount
		// is passed on only when the procedure returns true.
		if (!QueenPigEntityIsHurtProcedure.execute(world, x, y, z, entity, sourceentity))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public void m_6667_(DamageSource source) {
		// super runs first, so BitingPigBruteEntityDiesProcedure runs after the base handling of
		// the damage source.
		super.m_6667_(source);
		BitingPigBruteEntityDiesProcedure.execute(this);
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData entityData, @Nullable CompoundTag dataTag) {
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, entityData, dataTag);
		// The procedure runs after the base spawn setup, and its result is not used; retval from
		// super is returned unchanged.
		BitingPigBruteOnInitialEntitySpawnProcedure.execute(this);
		return retval;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Writes the synced DATA_packId value, not the persistent-data value that the selector in
		// m_6075_ compares.
		compound.m_128359_("DatapackId", this.f_19804_.m_135370_(DATA_packId));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Because of this guard, a tag saved without "DatapackId" leaves the value from m_8097_ in
		// place.
		if (compound.m_128441_("DatapackId"))
			this.f_19804_.m_135381_(DATA_packId, compound.m_128461_("DatapackId"));
	}

	@Override
	public void m_5993_(Entity entity, int score, DamageSource damageSource) {
		super.m_5993_(entity, score, damageSource);
		// Runs after super, passing the level, the other entity, and this entity last.
		LowerPigThisEntityKillsAnotherOneProcedure.execute(this.m_9236_(), entity, this);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// The states are touched only when m_5776_ on the level is true. Each state gets the same
		// f_19797_ counter.
		if (this.m_9236_().m_5776_()) {
			this.animationState0.m_246184_(true, this.f_19797_);
			this.animationState2.m_246184_(BasicAttackPlaybackConditionProcedure.execute(this), this.f_19797_);
			this.animationState3.m_246184_(DeathPlaybackConditionProcedure.execute(this), this.f_19797_);
		}
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// f_19797_ equals 2 on a single call, so the selector and target goal are created once per
		// instance rather than every tick.
		if (this.f_19797_ == 2) {
			// targets any living entity whose datapack id differs from this one
			this.LIVING_ENTITY_SELECTOR = (target) -> {
				// Example: this entity has "north" and the target has "south" under "DatapackId"
				// in persistent data. They differ, so the result is the target's m_5789_. Two
				// entities that both have "north" never select each other.
				if (!this.getPersistentData().m_128461_("DatapackId").equals(target.getPersistentData().m_128461_("DatapackId")) && target.m_5789_())
					return true;
				return false;
			};
			this.f_21346_.m_25352_(2,
					new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 20, true, true, LIVING_ENTITY_SELECTOR));
		}
		// Runs on every call, after the base handling and the one-time goal setup, with the
		// current coordinates.
		BitingPigBruteOnEntityTickUpdateProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	/**
	 * Empty; calling it has no effect.
	 */
	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from Mob.m_21552_() and sets six base values. m_22268_ returns the builder, which
		// is reassigned at each step. HogPigEntity sets lower values for most of these and also
		// sets f_22282_.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 45);
		builder = builder.m_22268_(Attributes.f_22284_, 15);
		builder = builder.m_22268_(Attributes.f_22281_, 16);
		builder = builder.m_22268_(Attributes.f_22277_, 64);
		builder = builder.m_22268_(Attributes.f_22278_, 0.75);
		return builder;
	}
}
