/*
 * Defines a hostile mob whose goals, sounds, saved string entry and damage handling are set up
 * here, while most game behaviour is handed to procedure classes. The constructor installs an
 * OptimizedMoveControl, and m_6037_ supplies a SuperOptimizedPathNavigateGround. m_8097_ registers
 * DATA_packId with an empty default, and the save and load overrides copy it under the
 * "DatapackId" key. Incoming damage first passes through QueenPigEntityIsHurtProcedure and kills
 * go to LowerPigThisEntityKillsAnotherOneProcedure. Each m_6075_ call runs
 * PigBruteOnEntityTickUpdateProcedure, after adding a nearest-target goal once when f_19797_
 * equals 2.
 */
package net.cysano.hordepiggy.entity;

import java.util.function.Predicate;

import net.cysano.hordepiggy.OptimizedMoveControl;
import net.cysano.hordepiggy.SuperOptimizedPathNavigateGround;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.cysano.hordepiggy.procedures.LowerPigThisEntityKillsAnotherOneProcedure;
import net.cysano.hordepiggy.procedures.PigBruteOnEntityTickUpdateProcedure;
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
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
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

public class PigBruteEntity extends Monster {
    /**
     * String entry registered against PigBruteEntity.class; m_8097_ gives it an empty default, and
     * m_7380_ and m_7378_ copy it to and from the "DatapackId" tag key.
     */
    public static final EntityDataAccessor<String> DATA_packId = SynchedEntityData.m_135353_(PigBruteEntity.class,
            EntityDataSerializers.f_135030_);

    /**
     * Null until m_6075_ builds it; its only use is as the filter of the nearest-target goal added
     * there.
     */
    private Predicate<LivingEntity> LIVING_ENTITY_SELECTOR;

    /**
     * Delegates to the type constructor, using the registered PIG_BRUTE type.
     */
    public PigBruteEntity(PlayMessages.SpawnEntity packet, Level world) {
	this(HordepiggyModEntities.PIG_BRUTE.get(), world);
    }

    public PigBruteEntity(EntityType<PigBruteEntity> type, Level world) {
	super(type, world);
	m_274367_(1.6f);
	this.f_21364_ = 0;
	m_21557_(false);
	m_21530_();
	// Set after the superclass constructor has run, so the OptimizedMoveControl replaces whatever
	// controller super assigned.
	this.f_21342_ = new OptimizedMoveControl(this);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
	// A new navigator is built on each call, from this entity and the given level.
	return new SuperOptimizedPathNavigateGround(this, level);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
	// Builds the spawn packet through Forge's NetworkHooks.
	return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    protected void m_8097_() {
	super.m_8097_();
	// Calls super first so the inherited entries exist before DATA_packId gets its empty-string
	// default.
	this.f_19804_.m_135372_(DATA_packId, "");
    }

    @Override
    protected void m_8099_() {
	super.m_8099_();
	// Custom reach test: the square of f_25540_.m_20205_() plus the target's m_20205_(), which is
	// not squared. For example, 1.4 and 0.6 give 1.96 + 0.6 = 2.56.
	this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2d, false) {
	    @Override
	    protected double m_6639_(LivingEntity entity) {
		return f_25540_.m_20205_() * f_25540_.m_20205_() + entity.m_20205_();
	    }
	});
	// A lower priority number wins, so the melee goal at 1 is preferred over leaping at 2 and
	// strolling at 3.
	this.f_21345_.m_25352_(2, new LeapAtTargetGoal(this, 0.5f));
	this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.0));
	// HurtByTargetGoal sits in the target selector at 4, behind the nearest-target goal that
	// m_6075_ later adds there at 2.
	this.f_21346_.m_25352_(4, new HurtByTargetGoal(this));
	this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
    }

    @Override
    public MobType m_6336_() {
	return MobType.f_21640_;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
	// Returns false for every distance.
	return false;
    }

    @Override
    public SoundEvent m_7515_() {
	// Each sound is looked up in the Forge registry by name on every call.
	return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.piglin_brute.angry"));
    }

    @Override
    public void m_7355_(BlockPos pos, BlockState blockIn) {
	// The step sound is played here with arguments 0.15f and 1, not returned.
	m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.piglin_brute.step")),
		0.15f, 1);
    }

    @Override
    public SoundEvent m_7975_(DamageSource damageSource) {
	return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.piglin_brute.hurt"));
    }

    @Override
    public SoundEvent m_5592_() {
	return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.piglin_brute.death"));
    }

    @Override
    public boolean m_6469_(DamageSource damagesource, float amount) {
	double x = this.m_20185_();
	double y = this.m_20186_();
	double z = this.m_20189_();
	Level world = this.m_9236_();
	Entity entity = this;
	Entity sourceentity = damagesource.m_7639_();

	// When the procedure returns false, false is returned and the superclass handler is never
	// reached, so the damage is dropped; otherwise super decides the result.
	if (!QueenPigEntityIsHurtProcedure.execute(world, x, y, z, entity, sourceentity)) {
	    return false;
	}
	return super.m_6469_(damagesource, amount);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
	super.m_7380_(compound);
	// Writes the synced string even when it is still the empty default.
	compound.m_128359_("DatapackId", this.f_19804_.m_135370_(DATA_packId));
    }

    @Override
    public void m_7378_(CompoundTag compound) {
	super.m_7378_(compound);
	// A missing key leaves the current value unchanged.
	if (compound.m_128441_("DatapackId"))
	    this.f_19804_.m_135381_(DATA_packId, compound.m_128461_("DatapackId"));
    }

    @Override
    public void m_5993_(Entity entity, int score, DamageSource damageSource) {
	// The superclass runs first; then the procedure receives the level, the other entity and this
	// mob.
	super.m_5993_(entity, score, damageSource);
	Level world = this.m_9236_();
	LowerPigThisEntityKillsAnotherOneProcedure.execute(world, entity, this);
    }

    public void m_6075_() {
	super.m_6075_();
	// The goal is added only on a call where f_19797_ equals 2, so it is added a single time
	// rather than on every call.
	if (this.f_19797_ == 2) {
	    // Accepts targets whose persistent "DatapackId" string differs from this mob's and for
	    // which m_5789_() is true; it reads persistent data, not DATA_packId.
	    LIVING_ENTITY_SELECTOR = target -> {
		return !getPersistentData().m_128461_("DatapackId")
			.equals(target.getPersistentData().m_128461_("DatapackId")) && target.m_5789_();
	    };
	    // 40 is the goal's random interval, and the two true flags turn on its sight and reach
	    // checks.
	    this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<LivingEntity>(this, LivingEntity.class, 40, true,
		    true, LIVING_ENTITY_SELECTOR) {
		@Override
		public boolean m_8036_() {
		    // Math.random() must first be below 0.9; at 0.9 or above, super is never evaluated and
		    // this attempt fails, so about one attempt in ten is skipped.
		    return Math.random() < 0.9 && super.m_8036_();
		}
	    });
	}
	// Runs on every call, including the one that adds the goal.
	PigBruteOnEntityTickUpdateProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(),
		this);
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
	// Starts from Mob.m_21552_() and overrides five attributes with 0.3, 30, 0, 8 and 32.
	AttributeSupplier.Builder builder = Mob.m_21552_();
	builder = builder.m_22268_(Attributes.f_22279_, 0.3);
	builder = builder.m_22268_(Attributes.f_22276_, 30);
	builder = builder.m_22268_(Attributes.f_22284_, 0);
	builder = builder.m_22268_(Attributes.f_22281_, 8);
	builder = builder.m_22268_(Attributes.f_22277_, 32);
	return builder;
    }
}
