/*
 * Defines a monster with pig sounds that shares the pog's hurt veto, kill hook and targeting rule.
 * It walks only by ground navigation, has no water switching or animation states, and reports
 * dimensions scaled by 2 for every pose. Spawning and death each hand off to their own procedure:
 * the spawn one runs after base initialization, the death one after base death handling. The
 * nearest-target goal is added in m_6075_ on the second tick with a shorter interval than the
 * pog's, and the per-tick procedure runs on every call. DATA_packId is synced and persisted under
 * "DatapackId" the same way as in PogEntity.
 */
package net.cysano.hordepiggy.entity;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.cysano.hordepiggy.OptimizedMoveControl;
import net.cysano.hordepiggy.SuperOptimizedPathNavigateGround;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.cysano.hordepiggy.procedures.LowerPigThisEntityKillsAnotherOneProcedure;
import net.cysano.hordepiggy.procedures.QueenPigEntityDiesProcedure;
import net.cysano.hordepiggy.procedures.QueenPigEntityIsHurtProcedure;
import net.cysano.hordepiggy.procedures.QueenPigOnEntityTickUpdateProcedure;
import net.cysano.hordepiggy.procedures.QueenPigOnInitialEntitySpawnProcedure;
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
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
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

public class QueenPigEntity extends Monster {
	/**
	 * Synced string, empty by default, written and read under the "DatapackId" key.
	 */
	public static final EntityDataAccessor<String> DATA_packId = SynchedEntityData.m_135353_(QueenPigEntity.class, EntityDataSerializers.f_135030_);

	public QueenPigEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(HordepiggyModEntities.QUEEN_PIG.get(), world);
	}

	public QueenPigEntity(EntityType<QueenPigEntity> type, Level world) {
		super(type, world);
		m_274367_(0.6f);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
		m_6210_();
		// The move control is set once here; unlike PogEntity there is no water counterpart to
		// switch to.
		this.f_21342_ = new OptimizedMoveControl(this);
	}

	protected PathNavigation m_6037_(Level level) {
		return new SuperOptimizedPathNavigateGround(this, level);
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
		// Same reach formula as the pog, so doubled width raises reach sharply; for example, width
		// 1.8 gives 3.24 plus the target's width.
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2D, false) {
			protected double m_6639_(LivingEntity entity) {
				return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
			}
		});
		// With no block-removal goal, strolling and looking around take priorities 3 and 4.
		this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.0D));
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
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
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pig.ambient"));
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
		// The shared hurt procedure can veto the hit. Unlike the pog, no damage type is filtered
		// afterwards, so every other hit reaches the base handling.
		if (!QueenPigEntityIsHurtProcedure.execute(world, x, y, z, entity, sourceentity))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public void m_6667_(DamageSource source) {
		// Base death handling runs first; the procedure then gets only the level and the death
		// position, not the source.
		super.m_6667_(source);
		QueenPigEntityDiesProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
	}

	@Override
	public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
		// The base result is kept and returned unchanged once the spawn procedure has run on this
		// entity.
		SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
		QueenPigOnInitialEntitySpawnProcedure.execute(this);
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
		// A tag without the key leaves the synced default in place.
		if (compound.m_128441_("DatapackId"))
			this.f_19804_.m_135381_(DATA_packId, compound.m_128461_("DatapackId"));
	}

	@Override
	public void m_5993_(Entity entity, int score, DamageSource damageSource) {
		super.m_5993_(entity, score, damageSource);
		LowerPigThisEntityKillsAnotherOneProcedure.execute(this.m_9236_(), entity, this);
	}

	/**
	 * Assigned only in m_6075_ on the second tick; null before then.
	 */
	private Predicate<LivingEntity> LIVING_ENTITY_SELECTOR;

	@Override
	public void m_6075_() {
		super.m_6075_();
		// targeting is set up once the persistent data has been assigned
		if (f_19797_ == 2) {
			this.LIVING_ENTITY_SELECTOR = (target) -> {
				// Same rule as the pog: only entities whose persistent "DatapackId" differs and
				// for which m_5789_ holds can be chosen, so queens and pogs sharing a string leave
				// each other alone.
				return !this.getPersistentData().m_128461_("DatapackId").equals(target.getPersistentData().m_128461_("DatapackId")) && target.m_5789_();
			};
			// An interval of 40 instead of the pog's 75 means target searches begin more often.
			this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 40, true, true, this.LIVING_ENTITY_SELECTOR) {
				@Override
				public boolean m_8036_() {
					// Every can-use check passes the same 90% random gate as the pog's.
					return Math.random() < 0.9D && super.m_8036_();
				}
			});
		}
		QueenPigOnEntityTickUpdateProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) {
		// Every pose takes the base dimensions scaled by 2, so the size still follows the entity
		// type's registered size.
		return super.m_6972_(pose).m_20388_(2);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		// Compared with the pog, the values are 0.1 instead of 0.3, 100 instead of 10 and 64
		// instead of 32; the 0 and the 3 match.
		builder = builder.m_22268_(Attributes.f_22279_, 0.1);
		builder = builder.m_22268_(Attributes.f_22276_, 100);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 64);
		return builder;
	}
}
