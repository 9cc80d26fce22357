/*
 * Defines a slower, tougher hostile land mob with no water handling: a fixed custom move control
 * and ground navigation, a melee goal, wandering and looking around. A string id in synced data is
 * saved under "DatapackId", and on the second tick a target goal is added that picks entities
 * whose persistent "DatapackId" differs from this mob's. Damage first goes through a shared hurt
 * procedure that can refuse it, kills go to a shared kill procedure, and a tick procedure runs
 * after each base tick.
 */
package net.cysano.hordepiggy.entity;

import java.util.function.Predicate;

import net.cysano.hordepiggy.OptimizedMoveControl;
import net.cysano.hordepiggy.SuperOptimizedPathNavigateGround;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.cysano.hordepiggy.procedures.LowerPigThisEntityKillsAnotherOneProcedure;
import net.cysano.hordepiggy.procedures.PavagerOnEntityTickUpdateProcedure;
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
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class PavagerEntity extends Monster {
	/**
	 * Synced id, registered in m_8097_, saved by m_7380_ and restored by m_7378_ only when
	 * present.
	 */
	public static final EntityDataAccessor<String> DATA_packId = SynchedEntityData.m_135353_(PavagerEntity.class, EntityDataSerializers.f_135030_);

	public PavagerEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(HordepiggyModEntities.PAVAGER.get(), world);
	}

	public PavagerEntity(EntityType<PavagerEntity> type, Level world) {
		super(type, world);
		// Step height 1.1, so it climbs full blocks; no experience reward; AI on and persistent,
		// which with m_6785_ returning false means it is never removed for distance.
		this.m_274367_(1.1f);
		f_21364_ = 0;
		m_21557_(false);
		this.m_21530_();
		// Replaces the default move control once; nothing in this class swaps it afterwards.
		this.f_21342_ = new OptimizedMoveControl(this);
	}

	@Override
	protected PathNavigation m_6037_(Level level) {
		// The parent constructor gets the mob's navigation through this method.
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
		// Retaliation comes first; the general target goal is added at priority 2 on the second
		// tick.
		this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
		
		this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected double m_6639_(LivingEntity entity) {
				// Squared reach is this mob's width squared plus the target's width: a width of
				// 1.5 against a 0.6-wide target gives 2.25 + 0.6 = 2.85.
				return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
			}
		});
		// Plain wandering with no water check.
		this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 1));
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

	private Predicate<LivingEntity> LIVING_ENTITY_SELECTOR;

	@Override
	public SoundEvent m_7515_() {
		// Sounds are looked up in the Forge registry by vanilla id on every call.
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.hoglin.angry"));
	}

	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
		// Step sound at volume 0.15 and pitch 1.
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.step")), 0.15f, 1);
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
		// The hurt procedure must return true for the damage to reach the parent; when it returns
		// false the hit is refused, with no other filtering.
		if (!QueenPigEntityIsHurtProcedure.execute(world, x, y, z, entity, sourceentity))
			return false;
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		// Stored under the key that m_7378_ reads back.
		compound.m_128359_("DatapackId", this.f_19804_.m_135370_(DATA_packId));
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// A missing key leaves the registered value in place.
		if (compound.m_128441_("DatapackId"))
			this.f_19804_.m_135381_(DATA_packId, compound.m_128461_("DatapackId"));
	}

	@Override
	public void m_5993_(Entity entity, int amount, DamageSource source) {
		super.m_5993_(entity, amount, source);
		// Runs after the parent's handling, with the killed entity and this mob.
		LowerPigThisEntityKillsAnotherOneProcedure.execute(this.m_9236_(), entity, this);
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// Only on the tick when f_19797_ equals 2, so the goal is built once per instance.
		if (f_19797_ == 2) {
			this.LIVING_ENTITY_SELECTOR = entity -> {
				// The same persistent "DatapackId" never makes a target; a different one defers to
				// m_5789_.
				if (!(this.getPersistentData().m_128461_("DatapackId").equals(entity.getPersistentData().m_128461_("DatapackId")))) {
					return (entity.m_5789_());
				}
				return false;
			};
			// Random interval 20, half of PabbitEntity's 40, and no random dropping of a held
			// target; sight and reachability are both required.
			this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 20, true, true, LIVING_ENTITY_SELECTOR));
		}
		// Runs on every tick on both sides, after the base tick.
		PavagerOnEntityTickUpdateProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Movement speed 0.2, 40 health, no armor, 6 attack damage and a follow range of 48.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.2);
		builder = builder.m_22268_(Attributes.f_22276_, 40);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 6);
		builder = builder.m_22268_(Attributes.f_22277_, 48);
		return builder;
	}
}
