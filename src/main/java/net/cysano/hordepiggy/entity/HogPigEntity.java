/*
 * Defines a second hostile mob that shares BitingPigBruteEntity's datapack-id targeting, hurt
 * gate, kill hook, tick procedure and DATA_packId save handling, but uses hoglin sounds. Unlike
 * that class, its goals have no IsAliveStateProcedure checks, and it has no animation states and
 * no death or spawn hooks. Its melee goal's overridden value depends on entity widths.
 * HurtByTargetGoal sits at 0 in f_21346_, ahead of the id-based goal that m_6075_ adds at 2 when
 * f_19797_ reaches 2.
 */
package net.cysano.hordepiggy.entity;

import java.util.function.Predicate;

import net.cysano.hordepiggy.OptimizedMoveControl;
import net.cysano.hordepiggy.SuperOptimizedPathNavigateGround;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.cysano.hordepiggy.procedures.HogPigOnEntityTickUpdateProcedure;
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
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class HogPigEntity extends Monster {
	/**
	 * Synced string that gets its starting value in m_8097_ and is saved and loaded under
	 * "DatapackId". The selector in m_6075_ reads persistent data instead.
	 */
	public static final EntityDataAccessor<String> DATA_packId = SynchedEntityData.m_135353_(HogPigEntity.class,
			EntityDataSerializers.f_135030_);
	/**
	 * Null until m_6075_ runs with f_19797_ equal to 2; after that it is kept for the target goal.
	 */
	private Predicate<LivingEntity> LIVING_ENTITY_SELECTOR;

	/**
	 * Ignores the packet and takes the type from the HOG_PIG registry entry.
	 */
	public HogPigEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(HordepiggyModEntities.HOG_PIG.get(), world);
	}

	public HogPigEntity(EntityType<HogPigEntity> type, Level world) {
		super(type, world);
		m_274367_(1.6F);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
		// Uses the one-argument OptimizedMoveControl, unlike the 20.0F form in
		// BitingPigBruteEntity.
		f_21342_ = new OptimizedMoveControl(this);
	}

	@Override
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
		// None of these goals is gated by IsAliveStateProcedure, so each runs whenever its base
		// checks allow.
		this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				// Own width squared plus the target's unsquared width. For example, an own width
				// of 1.4 and a target width of 0.6 give 1.96 + 0.6 = 2.56.
				return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
			}
		});
		this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1));
		// Priority 0 in f_21346_, ahead of the id-based target goal that m_6075_ adds at 2.
		this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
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
		// The ambient sound reuses the hoglin zombification key. Every sound here is looked up by
		// key on each call.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.hoglin.converted_to_zombified"));
	}

	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
		// Plays the hoglin step sound with the fixed floats 0.15f and 1, whatever block is stepped
		// on.
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.hoglin.step")), 0.15f, 1);
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.hoglin.hurt"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.hoglin.death"));
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		double x = this.m_20185_();
		double y = this.m_20186_();
		double z = this.m_20189_();
		Level world = this.m_9236_();
		Entity entity = this;
		Entity sourceentity = damagesource.m_7639_();
		// If QueenPigEntityIsHurtProcedure returns false, this returns false and super.m_6469_ is
		// skipped, so no base damage handling happens.
		if (!QueenPigEntityIsHurtProcedure.execute(world, x, y, z, entity, sourceentity))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Saves DATA_packId, which is separate from the persistent-data "DatapackId" that the
		// selector compares.
		compound.m_128359_("DatapackId", this.f_19804_.m_135370_(DATA_packId));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// DATA_packId is replaced only when the tag passes this key check; otherwise the value
		// from m_8097_ stays.
		if (compound.m_128441_("DatapackId"))
			this.f_19804_.m_135381_(DATA_packId, compound.m_128461_("DatapackId"));
	}

	@Override
	public void m_5993_(Entity entity, int score, DamageSource damageSource) {
		super.m_5993_(entity, score, damageSource);
		// Called after super, passing the level, the other entity and this entity.
		LowerPigThisEntityKillsAnotherOneProcedure.execute(this.m_9236_(), entity, this);
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// True on a single call, so the selector and target goal are created once per instance.
		if (this.f_19797_ == 2) {
			// targets any living entity whose datapack id differs from this one
			this.LIVING_ENTITY_SELECTOR = (target) -> {
				// A target with an equal persistent "DatapackId" is rejected. A target with a
				// different one is accepted only if its m_5789_ is true.
				if (!this.getPersistentData().m_128461_("DatapackId").equals(target.getPersistentData().m_128461_("DatapackId")) && target.m_5789_())
					return true;
				return false;
			};
			this.f_21346_.m_25352_(2,
					new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 20, true, true, LIVING_ENTITY_SELECTOR));
		}
		// Runs on every call, after the one-time setup above, with the current coordinates.
		HogPigOnEntityTickUpdateProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	/**
	 * Empty; calling it has no effect.
	 */
	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Sets seven base values, including f_22282_ at 2, which BitingPigBruteEntity does not
		// set. Each m_22268_ result is reassigned to builder.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.1);
		builder = builder.m_22268_(Attributes.f_22276_, 20);
		builder = builder.m_22268_(Attributes.f_22284_, 15);
		builder = builder.m_22268_(Attributes.f_22281_, 8);
		builder = builder.m_22268_(Attributes.f_22277_, 48);
		builder = builder.m_22268_(Attributes.f_22278_, 0.9);
		builder = builder.m_22268_(Attributes.f_22282_, 2);
		return builder;
	}
}
