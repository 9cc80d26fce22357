/*
 * Defines a slow, heavily built hostile mob whose goals, sounds, saved string entry and damage
 * handling are set up here, with behaviour handed to procedure classes. The constructor installs
 * an OptimizedMoveControl, and m_6037_ supplies a SuperOptimizedPathNavigateGround. DATA_packId
 * defaults to an empty string in m_8097_ and is saved and loaded under "DatapackId". Damage first
 * passes through QueenPigEntityIsHurtProcedure, kills go to
 * LowerPigThisEntityKillsAnotherOneProcedure, and the first spawn runs
 * PigGolemOnInitialEntitySpawnProcedure. Each m_6075_ call runs
 * PigGolemOnEntityTickUpdateProcedure, after adding a nearest-target goal once when f_19797_
 * equals 2.
 */
package net.cysano.hordepiggy.entity;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.cysano.hordepiggy.OptimizedMoveControl;
import net.cysano.hordepiggy.SuperOptimizedPathNavigateGround;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.cysano.hordepiggy.procedures.LowerPigThisEntityKillsAnotherOneProcedure;
import net.cysano.hordepiggy.procedures.PigGolemOnEntityTickUpdateProcedure;
import net.cysano.hordepiggy.procedures.PigGolemOnInitialEntitySpawnProcedure;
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

public class PigGolemEntity extends Monster {
    /**
     * String entry registered against PigGolemEntity.class, so its accessor belongs to this class
     * and not to PigBruteEntity.
     */
    public static final EntityDataAccessor<String> DATA_packId = SynchedEntityData.m_135353_(PigGolemEntity.class,
            EntityDataSerializers.f_135030_);

    /**
     * Null until m_6075_ builds it; it is then passed as the nearest-target goal's filter.
     */
    private Predicate<LivingEntity> LIVING_ENTITY_SELECTOR;

    public PigGolemEntity(PlayMessages.SpawnEntity packet, Level world) {
	// Delegates to the type constructor, using the registered PIG_GOLEM type.
	this(HordepiggyModEntities.PIG_GOLEM.get(), world);
    }

    public PigGolemEntity(EntityType<PigGolemEntity> type, Level world) {
	super(type, world);
	m_274367_(2f);
	this.f_21364_ = 0;
	m_21557_(false);
	m_21530_();
	// Assigned after super returns, so it replaces the controller set by the superclass.
	this.f_21342_ = new OptimizedMoveControl(this);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
	// Each call returns a fresh navigator bound to this entity and level.
	return new SuperOptimizedPathNavigateGround(this, level);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
	return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8097_() {
	super.m_8097_();
	// Super runs first so inherited entries are defined before DATA_packId is given "".
	this.f_19804_.m_135372_(DATA_packId, "");
    }

    @Override
    protected void m_8099_() {
	super.m_8099_();
	// Reach is the square of f_25540_.m_20205_() plus the target's unsquared m_20205_(). For
	// example, 2.0 and 0.6 give 4.0 + 0.6 = 4.6.
	this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2d, false) {
	    @Override
	    protected double m_6639_(LivingEntity entity) {
		return f_25540_.m_20205_() * f_25540_.m_20205_() + entity.m_20205_();
	    }
	});
	// With no leap goal, strolling takes priority 2 here, after melee at 1.
	this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0));
	// Priority 0 puts retaliation ahead of the nearest-target goal that m_6075_ later adds at 2.
	this.f_21346_.m_25352_(0, new HurtByTargetGoal(this));
	this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
	// FloatGoal has the lowest priority of these goals, at 5.
	this.f_21345_.m_25352_(5, new FloatGoal(this));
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
	// Sounds are fetched from the Forge registry by name on each call.
	return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pig.ambient"));
    }

    @Override
    public void m_7355_(BlockPos pos, BlockState blockIn) {
	// Plays the step sound directly with arguments 0.15f and 1.
	m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pig.saddle")), 0.15f, 1);
    }

    @Override
    public SoundEvent m_7975_(DamageSource damageSource) {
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

	// A false result returns false before super is called, cancelling the damage; a true result
	// lets the superclass decide.
	if (!QueenPigEntityIsHurtProcedure.execute(world, x, y, z, entity, sourceentity)) {
	    return false;
	}
	return super.m_6469_(damagesource, amount);
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason,
	    @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
	// Super runs first and its return value is passed back unchanged; the nullable livingdata and
	// tag go straight to super.
	SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
	// Runs after super, so it sees the mob as the superclass left it.
	PigGolemOnInitialEntitySpawnProcedure.execute(this);
	return retval;
    }

    @Override
    public void m_7380_(CompoundTag compound) {
	super.m_7380_(compound);
	// The synced string is saved even when empty.
	compound.m_128359_("DatapackId", this.f_19804_.m_135370_(DATA_packId));
    }

    @Override
    public void m_7378_(CompoundTag compound) {
	super.m_7378_(compound);
	// Without the key, the value already held is kept.
	if (compound.m_128441_("DatapackId"))
	    this.f_19804_.m_135381_(DATA_packId, compound.m_128461_("DatapackId"));
    }

    @Override
    public void m_5993_(Entity entity, int score, DamageSource damageSource) {
	// The procedure is called after the superclass, with the level, the other entity and this mob.
	super.m_5993_(entity, score, damageSource);
	Level world = this.m_9236_();
	LowerPigThisEntityKillsAnotherOneProcedure.execute(world, entity, this);
    }

    public void m_6075_() {
	super.m_6075_();
	// The target goal is added only on a call where f_19797_ equals 2, so it is not added again on
	// later calls.
	if (this.f_19797_ == 2) {
	    // Targets must have a persistent "DatapackId" string different from this mob's, and
	    // m_5789_() must be true; the synced DATA_packId is not consulted.
	    LIVING_ENTITY_SELECTOR = target -> {
		return !getPersistentData().m_128461_("DatapackId")
			.equals(target.getPersistentData().m_128461_("DatapackId")) && target.m_5789_();
	    };
	    // Unlike PigBruteEntity, there is no random gate: the random interval is 20, and sight and
	    // reach checks are both on.
	    this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 20, true,
		    true, LIVING_ENTITY_SELECTOR));
	}
	// Called on every call of m_6075_, after the goal check.
	PigGolemOnEntityTickUpdateProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(),
		this);
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
	// Starts from Mob.m_21552_() and overrides seven attributes: 0.1, 75, 10, 10, 64, 0.7 and 2.
	AttributeSupplier.Builder builder = Mob.m_21552_();
	builder = builder.m_22268_(Attributes.f_22279_, 0.1);
	builder = builder.m_22268_(Attributes.f_22276_, 75);
	builder = builder.m_22268_(Attributes.f_22284_, 10);
	builder = builder.m_22268_(Attributes.f_22281_, 10);
	builder = builder.m_22268_(Attributes.f_22277_, 64);
	builder = builder.m_22268_(Attributes.f_22278_, 0.7);
	builder = builder.m_22268_(Attributes.f_22282_, 2);
	return builder;
    }
}
