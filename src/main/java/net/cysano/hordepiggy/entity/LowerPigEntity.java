/*
 * Defines the melee pig mob, built like LesserRangedPigEntity: custom movement and navigation,
 * Forge spawning, pig sounds, and a synced pack id saved under "DatapackId". m_8099_ gives it a
 * melee chase ranked above ungated block removal, strolling and looking around. m_6075_ adds the
 * pack-based targeting goal on the tick where f_19797_ is 2, then calls
 * LowerPigOnEntityTickUpdateProcedure on every tick. Damage goes through
 * QueenPigEntityIsHurtProcedure, which can refuse it, and m_5993_ calls the same procedure as the
 * ranged pig.
 */
package net.cysano.hordepiggy.entity;

import java.util.function.Predicate;

import net.cysano.hordepiggy.OptimizedMoveControl;
import net.cysano.hordepiggy.SuperOptimizedPathNavigateGround;
import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.cysano.hordepiggy.procedures.LowerPigOnEntityTickUpdateProcedure;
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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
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

public class LowerPigEntity extends Monster {
	/**
	 * Synced pack id with an empty default from m_8097_, copied to and from the saved tag under
	 * "DatapackId".
	 */
	public static final EntityDataAccessor<String> DATA_packId = SynchedEntityData.m_135353_(LowerPigEntity.class, EntityDataSerializers.f_135030_);
	/**
	 * Null until the tick where f_19797_ is 2; only the targeting goal built on that tick uses it.
	 */
	private Predicate<LivingEntity> LIVING_ENTITY_SELECTOR;

	/**
	 * Discards the packet and delegates with the LOWER_PIG type so both constructors share one
	 * setup.
	 */
	public LowerPigEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(HordepiggyModEntities.LOWER_PIG.get(), world);
	}

	public LowerPigEntity(EntityType<LowerPigEntity> type, Level world) {
		super(type, world);
		m_274367_(0.6f);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
		// Set after super so OptimizedMoveControl replaces the inherited f_21342_.
		this.f_21342_ = new OptimizedMoveControl(this);
	}

	@Override
	protected PathNavigation m_6037_(Level level) {
		// Navigation is SuperOptimizedPathNavigateGround for this mob and level.
		return new SuperOptimizedPathNavigateGround(this, level);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// Pairs with the PlayMessages.SpawnEntity constructor, which rebuilds the entity from this
		// packet.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		// Defined after super so the inherited entries come first.
		this.f_19804_.m_135372_(DATA_packId, "");
	}

	@Override
	protected void m_8099_() {
		super.m_8099_();
		// HurtByTargetGoal at 1 outranks the pack targeting goal added at 2 on tick 2.
		this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
		// Melee chase at speed 1.2 with false as the third argument; at priority 2 it ranks above
		// block removal.
		this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				// Returns this mob's m_20205_ squared plus the target's m_20205_: for example, 0.9
				// and 0.6 give 0.81 + 0.6 = 1.41.
				return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
			}
		});
		// Unlike the ranged pig, removal here runs at speed 1.5 with no target gate.
		this.f_21345_.m_25352_(3, new RemoveBlockGoal(HordepiggyModBlocks.PIG_BLOCK.get(), this, 1.5, 3));
		// Speed 1 with 30 as the third argument, unlike the two-argument stroll in
		// LesserRangedPigEntity.
		this.f_21345_.m_25352_(4, new RandomStrollGoal(this, 1, 30));
		this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	@Override
	public boolean m_6785_(double distanceToClosestPlayer) {
		// Returns false whatever the distance.
		return false;
	}

	@Override
	public SoundEvent m_7515_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pig.ambient"));
	}

	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
		// Hands the step sound with 0.15f and 1 to m_5496_; the position and block state go
		// unused.
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pig.step")), 0.15f, 1);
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
		// A false result from the procedure returns false before super is reached, so the
		// inherited damage handling is skipped.
		if (!QueenPigEntityIsHurtProcedure.execute(world, x, y, z, entity, sourceentity))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Uses the "DatapackId" key that m_7378_ looks for.
		compound.m_128359_("DatapackId", this.f_19804_.m_135370_(DATA_packId));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// Restores the id only when the key exists; otherwise the m_8097_ default stays.
		if (compound.m_128441_("DatapackId"))
			this.f_19804_.m_135381_(DATA_packId, compound.m_128461_("DatapackId"));
	}

	@Override
	public void m_5993_(Entity entity, int score, DamageSource damageSource) {
		super.m_5993_(entity, score, damageSource);
		// After the inherited handling, the procedure gets the level, the other entity and this
		// pig.
		LowerPigThisEntityKillsAnotherOneProcedure.execute(this.m_9236_(), entity, this);
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// The equality test adds the goal on that one tick, not on every tick.
		if (this.f_19797_ == 2) {
			// Targets living entities whose pack id differs from this pig's
			LIVING_ENTITY_SELECTOR = target -> !this.getPersistentData().m_128461_("DatapackId")
					.equals(target.getPersistentData().m_128461_("DatapackId")) && target.m_5789_();
			// Scan interval 75, against 40 for the ranged pig; here the random 0.9 gate is on the
			// start check, not the continue check.
			this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 75, true, true, LIVING_ENTITY_SELECTOR) {
				@Override
				public boolean m_8036_() {
					// Each start check goes on with chance 0.9, so about one in ten fails even when
					// super would accept.
					return Math.random() < 0.9 && super.m_8036_();
				}
			});
		}
		// Called every tick after the one-time goal setup.
		LowerPigOnEntityTickUpdateProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	/**
	 * Empty.
	 */
	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Builds on Mob.m_21552_ with 0.3, 10, 0, 3 and 32 for five attributes, against 0.2, 10,
		// 0, 1 and 48 in LesserRangedPigEntity.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 10);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 3);
		builder = builder.m_22268_(Attributes.f_22277_, 32);
		return builder;
	}
}
