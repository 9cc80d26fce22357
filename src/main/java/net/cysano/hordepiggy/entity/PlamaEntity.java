/*
 * Defines a hostile mob that uses custom movement and navigation, keeps a synced DATA_packId saved
 * under "DatapackId", and hands its hurt, kill and tick callbacks to procedures. Its wandering,
 * retaliation and looking-around goals run with no procedure gates, and it has no melee goal and
 * no animation states. Targeting comes from a nearest-target goal added in m_6075_ when f_19797_
 * equals 2, using a selector that skips entities sharing this mob's persistent "DatapackId"
 * string.
 */
package net.cysano.hordepiggy.entity;

import java.util.function.Predicate;

import net.cysano.hordepiggy.OptimizedMoveControl;
import net.cysano.hordepiggy.SuperOptimizedPathNavigateGround;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.cysano.hordepiggy.procedures.LowerPigThisEntityKillsAnotherOneProcedure;
import net.cysano.hordepiggy.procedures.PlamaOnEntityTickUpdateProcedure;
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
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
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

public class PlamaEntity extends Monster {
	/**
	 * Synced string that starts as "" in m_8097_, is written under "DatapackId" by m_7380_, and is
	 * read back by m_7378_ only when that key exists.
	 */
	public static final EntityDataAccessor<String> DATA_packId = SynchedEntityData.<String>m_135353_(PlamaEntity.class, EntityDataSerializers.f_135030_);
	private Predicate<LivingEntity> LIVING_ENTITY_SELECTOR;

	/**
	 * Counterpart of the Forge spawn packet from m_5654_. It ignores the packet and delegates to
	 * the type constructor with the registered PLAMA type.
	 */
	public PlamaEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(HordepiggyModEntities.PLAMA.get(), world);
	}

	public PlamaEntity(EntityType<PlamaEntity> type, Level world) {
		super(type, world);
		// Uses 1.1F here where the golem uses 2.0F, and the single-argument OptimizedMoveControl
		// where the golem passes 20.0F.
		m_274367_(1.1F);
		f_21364_ = 0;
		m_21557_(false);
		m_21530_();
		this.f_21342_ = new OptimizedMoveControl(this);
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
		// None of these goals checks a procedure, so the mob always wanders and looks around when
		// their own conditions allow. Retaliation is registered in f_21346_ at priority 0.
		this.f_21345_.m_25352_(1, new RandomStrollGoal(this, 1));
		this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
		this.f_21345_.m_25352_(3, new RandomLookAroundGoal(this));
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
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.piglin.angry"));
	}

	@Override
	public void m_7355_(BlockPos pos, BlockState blockIn) {
		this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.llama.step")), 0.15f, 1);
	}

	@Override
	public SoundEvent m_7975_(DamageSource ds) {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.piglin.jealous"));
	}

	@Override
	public SoundEvent m_5592_() {
		return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.piglin.celebrate"));
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		double x = this.m_20185_();
		double y = this.m_20186_();
		double z = this.m_20189_();
		Level world = this.m_9236_();
		Entity entity = this;
		Entity sourceentity = damagesource.m_7639_();
		// QueenPigEntityIsHurtProcedure runs on every hit before the single damage-type check, and
		// a false from either returns false without reaching super.m_6469_. Only
		// DamageTypes.f_268671_ is rejected here, while the golem also rejects f_268631_.
		if (!QueenPigEntityIsHurtProcedure.execute(world, x, y, z, entity, sourceentity))
			return false;
		if (damagesource.m_276093_(DamageTypes.f_268671_))
			return false;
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
		// A tag without "DatapackId" keeps the current synced value.
		if (compound.m_128441_("DatapackId"))
			this.f_19804_.m_135381_(DATA_packId, compound.m_128461_("DatapackId"));
	}

	@Override
	public void m_5993_(Entity entity, int score, DamageSource damageSource) {
		super.m_5993_(entity, score, damageSource);
		// Runs after the parent handling and passes the level, the entity given and this mob to
		// the shared kill procedure.
		LowerPigThisEntityKillsAnotherOneProcedure.execute(this.m_9236_(), entity, this);
	}

	@Override
	public void m_6075_() {
		super.m_6075_();
		// The target goal is added only on a call where f_19797_ equals 2, and each such call adds
		// one goal.
		if (this.f_19797_ == 2) {
			LIVING_ENTITY_SELECTOR = (entity) -> {
				// Accepts a candidate only when its persistent "DatapackId" string differs from
				// this mob's and its m_5789_ returns true. Mobs carrying the same id never select
				// each other.
				return !this.getPersistentData().m_128461_("DatapackId").equals(entity.getPersistentData().m_128461_("DatapackId")) && entity.m_5789_();
			};
			// Priority 2 in f_21346_, with a random check interval of 5 and must-see and
			// must-reach both true.
			this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, LivingEntity.class, 5, true, true, LIVING_ENTITY_SELECTOR));
		}
		// Runs on every call after the parent update and any goal setup, with the current
		// coordinates.
		PlamaOnEntityTickUpdateProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		// Starts from Mob.m_21552_() and sets five attribute values, reassigning the builder each
		// m_22268_ call returns.
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.15);
		builder = builder.m_22268_(Attributes.f_22276_, 20);
		builder = builder.m_22268_(Attributes.f_22284_, 0);
		builder = builder.m_22268_(Attributes.f_22281_, 7);
		builder = builder.m_22268_(Attributes.f_22277_, 48);
		return builder;
	}
}
