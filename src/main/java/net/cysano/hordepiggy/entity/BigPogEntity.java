/*
 * Defines a hostile pig mob that swaps between ground and water movement, and hands its hurt,
 * death, spawn, kill and per-tick behaviour to procedure classes. A string pack id is synced to
 * clients, saved under "DatapackId" and read back on load. At its second tick the mob adds a
 * targeting goal that picks living targets whose persistent "DatapackId" differs from its own.
 * Navigation and move controls for both media are built once and swapped on the server when water
 * contact changes, while clients only drive two animation states.
 */
package net.cysano.hordepiggy.entity;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.cysano.hordepiggy.OptimizedMoveControl;
import net.cysano.hordepiggy.SuperOptimizedPathNavigateGround;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.cysano.hordepiggy.procedures.BigPogOnEntityTickUpdateProcedure;
import net.cysano.hordepiggy.procedures.BigPogOnInitialEntitySpawnProcedure;
import net.cysano.hordepiggy.procedures.JumpingPlaybackConditionProcedure;
import net.cysano.hordepiggy.procedures.LowerPigThisEntityKillsAnotherOneProcedure;
import net.cysano.hordepiggy.procedures.QueenPigEntityDiesProcedure;
import net.cysano.hordepiggy.procedures.QueenPigEntityIsHurtProcedure;
import net.cysano.hordepiggy.procedures.SwimIdlePlaybackConditionProcedure;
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
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class BigPogEntity extends Monster {
    /**
     * Built in the constructor and installed by m_5844_ whenever the mob enters water.
     */
    MoveControl swimMoveControl;
    OptimizedMoveControl groundMoveControl;
    SuperOptimizedPathNavigateGround groundnavigation;
    WaterBoundPathNavigation waternavigation;
    /**
     * Water contact seen on the previous server update; m_5844_ compares it with the current state
     * to act only on transitions.
     */
    boolean prevState;
    /**
     * Synced string pack id; it is written to the save under "DatapackId" and feeds the ranged
     * brute's tint in its renderer.
     */
    public static final EntityDataAccessor<String> DATA_packId = SynchedEntityData.m_135353_(BigPogEntity.class, EntityDataSerializers.f_135030_);
    public final AnimationState animationState1 = new AnimationState();
    public final AnimationState animationState3 = new AnimationState();
    /**
     * Built at tick 2 in m_6075_; it stays null until then.
     */
    private Predicate<LivingEntity> LIVING_ENTITY_SELECTOR;

    public BigPogEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(HordepiggyModEntities.BIG_POG.get(), world);
    }

    public BigPogEntity(EntityType<BigPogEntity> type, Level world) {
        super(type, world);
        this.m_274367_(1.1f);
        this.f_21364_ = 0;
        this.m_21557_(false);
        this.m_21530_();
        // Both navigations and move controls are built up front so m_5844_ only reassigns fields
        // instead of allocating on every transition.
        this.groundnavigation = new SuperOptimizedPathNavigateGround(this, world);
        this.waternavigation = new WaterBoundPathNavigation(this, world);
        this.groundMoveControl = new OptimizedMoveControl(this);
        // Swim control arguments are turn limits and speed factors; the final true is passed
        // straight to SmoothSwimmingMoveControl.
        this.swimMoveControl = new SmoothSwimmingMoveControl(this, 85, 10, 0.25F, 0.25F, true);
    }

    @Override
    protected PathNavigation m_6037_(Level worldIn) {
        // This instance is separate from groundnavigation, and it stays in use until the mob first
        // leaves water and m_5844_ installs groundnavigation.
        return new SuperOptimizedPathNavigateGround(this, worldIn);
    }

    public void m_7023_(Vec3 travelVector) {
        // In water the mob moves itself: it applies input at its speed, moves, then damps velocity
        // by 0.9 per tick, so a speed of 1.0 falls to 0.9 and then 0.81 without new input.
        if (this.m_6109_() && this.m_20072_()) {
            this.m_19920_(this.m_6113_(), travelVector);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.9D));
        } else {
            super.m_7023_(travelVector);
        }
    }

    public void m_5844_() {
        // Runs only on the server, so clients never swap navigation or move control.
        if (!this.m_9236_().f_46443_) {
            // On entering water the water navigation and swim control are installed; on leaving,
            // the ground pair returns. If neither transition happens, nothing is swapped.
            if (!this.prevState && this.m_20072_()) {
                this.f_21344_ = this.waternavigation;
                this.f_21342_ = this.swimMoveControl;
                this.m_20282_(true);
                this.m_20260_(false);
            } else if (this.prevState && !this.m_20072_()) {
                this.f_21344_ = this.groundnavigation;
                this.f_21342_ = this.groundMoveControl;
                this.m_20282_(false);
            }

            // Any flag cleared on entering water is also cleared whenever the mob is on the
            // ground, even with no transition.
            if (this.m_20096_()) {
                this.m_20260_(false);
            }

            // Updated last, so the next call compares against this call's water state.
            this.prevState = this.m_20072_();
        }
    }

    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    protected void m_8097_() {
        super.m_8097_();
        // The pack id starts as an empty string until a spawn procedure or a saved tag sets it.
        this.f_19804_.m_135372_(DATA_packId, "");
    }

    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.2, false) {
            protected double m_6639_(LivingEntity entity) {
                // Reach grows with the square of the mob's own width plus the target's width: a
                // width of 2.0 against a target of width 0.6 gives 4 + 0.6 = 4.6.
                return this.f_25540_.m_20205_() * this.f_25540_.m_20205_() + entity.m_20205_();
            }
        });
        this.f_21345_.m_25352_(2, new RandomStrollGoal(this, 1.0));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this));
        this.f_21345_.m_25352_(4, new RandomLookAroundGoal(this));
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    public SoundEvent m_7515_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.hoglin.angry"));
    }

    public void m_7355_(BlockPos pos, BlockState blockIn) {
        this.m_5496_(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.pig.step")), 0.15f, 1);
    }

    public SoundEvent m_7975_(DamageSource ds) {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.hoglin.hurt"));
    }

    public SoundEvent m_5592_() {
        return ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.hoglin.converted_to_zombified"));
    }

    @Override
    public boolean m_6469_(DamageSource damagesource, float amount) {
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        Level world = this.m_9236_();
        Entity entity = this;
        Entity sourceentity = damagesource.m_7639_();
        // The hurt procedure can veto damage before anything else; a false result cancels the hit
        // without calling super.
        if (!QueenPigEntityIsHurtProcedure.execute(world, x, y, z, entity, sourceentity)) {
            return false;
        }
        // Damage of this one type is dropped entirely, after the procedure has already run.
        if (damagesource.m_276093_(DamageTypes.f_268671_)) {
            return false;
        }
        return super.m_6469_(damagesource, amount);
    }

    @Override
    public void m_6667_(DamageSource source) {
        // The parent death handling runs first, then the procedure receives the death position.
        super.m_6667_(source);
        QueenPigEntityDiesProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor world, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData livingdata, @Nullable CompoundTag tag) {
        SpawnGroupData retval = super.m_6518_(world, difficulty, reason, livingdata, tag);
        // The procedure runs after the parent has set up the spawn, and the parent's group data is
        // returned unchanged.
        BigPogOnInitialEntitySpawnProcedure.execute(this);
        return retval;
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // The synced pack id is saved under the same key that m_7378_ reads back.
        compound.m_128359_("DatapackId", this.f_19804_.m_135370_(DATA_packId));
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // Older saves without the key keep the default pack id rather than failing.
        if (compound.m_128441_("DatapackId")) {
            this.f_19804_.m_135381_(DATA_packId, compound.m_128461_("DatapackId"));
        }
    }

    @Override
    public void m_5993_(Entity entity, int score, DamageSource damageSource) {
        super.m_5993_(entity, score, damageSource);
        // The kill procedure runs after the parent's kill scoring, with the victim and this mob.
        LowerPigThisEntityKillsAnotherOneProcedure.execute(this.m_9236_(), entity, this);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Animation states are driven only on the client, each from its procedure condition and
        // the tick count.
        if (this.m_9236_().m_5776_()) {
            this.animationState1.m_246184_(SwimIdlePlaybackConditionProcedure.execute(this), this.f_19797_);
            this.animationState3.m_246184_(JumpingPlaybackConditionProcedure.execute(this), this.f_19797_);
        }
    }

    public void m_6075_() {
        super.m_6075_();
        // Runs once per loaded instance, at tick 2. The target selector compares Forge
        // persistent-data "DatapackId" strings, which are separate from the synced DATA_packId,
        // and also requires the target to pass m_5789_.
        if (this.f_19797_ == 2) {
            this.LIVING_ENTITY_SELECTOR = target -> !this.getPersistentData().m_128461_("DatapackId").equals(target.getPersistentData().m_128461_("DatapackId")) && target.m_5789_();
            // The goal sits at priority 2 in the target selector, ahead of the hurt-by-target goal
            // at 3. The 20 is the random interval passed to NearestAttackableTargetGoal.
            this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, LivingEntity.class, 20, true, true, this.LIVING_ENTITY_SELECTOR));
        }

        // The tick procedure runs on every base tick, on both sides, after the parent's base tick.
        BigPogOnEntityTickUpdateProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this);
    }

    public boolean m_6040_() {
        return true;
    }

    public boolean m_6063_() {
        return false;
    }

    public static void init() {
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the shared mob attribute builder and sets five base values on it; each call
        // returns the builder, which is reassigned.
        AttributeSupplier.Builder builder = Mob.m_21552_();
        builder = builder.m_22268_(Attributes.f_22279_, 0.2);
        builder = builder.m_22268_(Attributes.f_22276_, 90.0);
        builder = builder.m_22268_(Attributes.f_22284_, 0.0);
        builder = builder.m_22268_(Attributes.f_22281_, 8.0);
        builder = builder.m_22268_(Attributes.f_22277_, 64.0);
        return builder;
    }
}
