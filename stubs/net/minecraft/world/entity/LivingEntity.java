// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Attributes, health, hurt and death, effects, and the plain walking and swimming physics.
 */
public abstract class LivingEntity extends Entity {
	private static final EntityDataAccessor<Float> DATA_HEALTH_ID = SynchedEntityData.m_135353_(LivingEntity.class, EntityDataSerializers.f_135029_);
	private final AttributeMap attributes;
	private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
	private final RandomSource random = RandomSource.m_216327_();
	public final WalkAnimationState f_267362_ = new WalkAnimationState();
	public float f_20883_;
	public float f_20884_;
	public float f_20885_;
	public float f_20886_;
	public int f_20916_;
	public int f_20919_;
	public int f_19802_;
	protected boolean f_20890_;
	protected boolean f_20899_;
	public float f_20900_;
	public float f_20901_;
	public float f_20902_;
	public boolean f_20911_;
	public int f_20913_;
	private float speed;
	private float lastHurt;
	private int noJumpDelay;
	@Nullable
	private LivingEntity lastHurtByMob;
	private int lastHurtByMobTimestamp;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
		m_21153_(m_21233_());
	}

	@Override
	protected void m_8097_() {
		this.f_19804_.m_135372_(DATA_HEALTH_ID, 1.0F);
	}

	public static AttributeSupplier.Builder m_21183_() {
		return AttributeSupplier.m_22244_().m_22266_(Attributes.f_22276_).m_22266_(Attributes.f_22278_).m_22266_(Attributes.f_22279_).m_22266_(Attributes.f_22284_).m_22266_(Attributes.f_22285_);
	}

	public RandomSource m_217043_() {
		return random;
	}

	public AttributeMap m_21204_() {
		return attributes;
	}

	@Nullable
	public AttributeInstance m_21051_(Attribute attribute) {
		return attributes.m_22146_(attribute);
	}

	public double m_21133_(Attribute attribute) {
		return attributes.m_22181_(attribute);
	}

	public float m_21223_() {
		return this.f_19804_.m_135370_(DATA_HEALTH_ID);
	}

	public void m_21153_(float health) {
		this.f_19804_.m_135381_(DATA_HEALTH_ID, Mth.m_14036_(health, 0.0F, m_21233_()));
	}

	public float m_21233_() {
		return (float) m_21133_(Attributes.f_22276_);
	}

	public void m_5634_(float amount) {
		if (m_21223_() > 0)
			m_21153_(m_21223_() + amount);
	}

	public boolean m_21224_() {
		return m_21223_() <= 0.0F;
	}

	@Override
	public boolean m_6084_() {
		return !m_213877_() && m_21223_() > 0.0F;
	}

	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	public boolean m_5789_() {
		return true;
	}

	public boolean m_6779_(LivingEntity target) {
		return target.m_5789_();
	}

	public boolean m_6040_() {
		return false;
	}

	public boolean m_6109_() {
		return !m_9236_().m_5776_();
	}

	@Nullable
	public LivingEntity m_21188_() {
		return lastHurtByMob;
	}

	public int m_21213_() {
		return lastHurtByMobTimestamp;
	}

	public void m_6703_(@Nullable LivingEntity attacker) {
		this.lastHurtByMob = attacker;
		this.lastHurtByMobTimestamp = this.f_19797_;
	}

	public void m_7292_(MobEffectInstance effect) {
		MobEffectInstance old = activeEffects.get(effect.m_19544_());
		// An instance with a lower amplifier, or the same amplifier and no longer duration, is
		// dropped; the game keeps a weaker but longer one hidden under the stronger one.
		if (old != null && (old.m_19564_() > effect.m_19564_() || old.m_19564_() == effect.m_19564_() && old.m_19557_() >= effect.m_19557_()))
			return;
		if (old != null)
			old.m_19544_().removeModifiers(this);
		activeEffects.put(effect.m_19544_(), effect);
		effect.m_19544_().addModifiers(this, effect.m_19564_());
	}

	@Nullable
	public MobEffectInstance m_21124_(MobEffect effect) {
		return activeEffects.get(effect);
	}

	public Map<MobEffect, MobEffectInstance> m_21221_() {
		return activeEffects;
	}

	public void m_21011_(InteractionHand hand, boolean updateSelf) {
		this.f_20911_ = true;
		this.f_20913_ = 0;
	}

	public SoundEvent m_7975_(DamageSource source) {
		// This and the death sound below are null, so nothing plays unless a subclass gives a
		// sound; the game's LivingEntity returns the generic hurt and death sounds.
		return null;
	}

	public SoundEvent m_5592_() {
		return null;
	}

	/**
	 * Refused while invulnerable, on a client, when dead, for fire on a fire-immune entity, or
	 * within the cooldown unless it hits harder. Armour, toughness and resistance lower the
	 * damage; an attacker is remembered and pushes the entity away.
	 */
	@Override
	public boolean m_6469_(DamageSource source, float amount) {
		if (m_20147_() || m_9236_().m_5776_() || m_213877_() || m_21224_())
			return false;
		if (m_5825_() && source.m_276093_(DamageTypes.f_268631_))
			return false;
		if (f_19802_ > 10) {
			if (amount <= lastHurt)
				return false;
			actuallyHurt(amount - lastHurt);
			this.lastHurt = amount;
		} else {
			this.lastHurt = amount;
			this.f_19802_ = 20;
			this.f_20916_ = 10;
			actuallyHurt(amount);
		}
		Entity attacker = source.m_7639_();
		if (attacker instanceof LivingEntity living)
			m_6703_(living);
		if (attacker != null)
			m_147240_(0.4, attacker.m_20185_() - m_20185_(), attacker.m_20189_() - m_20189_());
		if (m_21224_()) {
			SoundEvent death = m_5592_();
			if (death != null)
				m_5496_(death, 1.0F, 1.0F);
			m_6667_(source);
		} else {
			SoundEvent hurt = m_7975_(source);
			if (hurt != null)
				m_5496_(hurt, 1.0F, 1.0F);
		}
		return true;
	}

	private void actuallyHurt(float amount) {
		// Armour and resistance reduce every source here; in the game, sources such as falls that
		// bypass armour skip that step, and absorption and shields also apply.
		float armor = (float) m_21133_(Attributes.f_22284_);
		float toughness = (float) m_21133_(Attributes.f_22285_);
		float reduction = Mth.m_14036_(armor - amount / (2.0F + toughness / 4.0F), armor * 0.2F, 20.0F);
		amount = amount * (1.0F - reduction / 25.0F);
		MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
		if (resistance != null)
			amount = Math.max(amount * (1.0F - (resistance.m_19564_() + 1) * 0.2F), 0.0F);
		m_21153_(m_21223_() - amount);
	}

	public void m_147240_(double strength, double x, double z) {
		strength *= 1.0 - m_21133_(Attributes.f_22278_);
		if (strength <= 0 || x * x + z * z < 1.0E-5)
			return;
		Vec3 push = new Vec3(x, 0, z).m_82541_().m_82490_(strength);
		Vec3 motion = m_20184_();
		m_20256_(new Vec3(motion.f_82479_ / 2 - push.f_82479_, m_20096_() ? Math.min(0.4, motion.f_82480_ / 2 + strength) : motion.f_82480_, motion.f_82481_ / 2 - push.f_82481_));
	}

	/**
	 * Once per death: the killer (the last living attacker) gets its kill hook.
	 */
	public void m_6667_(DamageSource source) {
		if (m_213877_() || f_20890_)
			return;
		LivingEntity killer = source.m_7639_() instanceof LivingEntity living ? living : lastHurtByMob;
		if (killer != null)
			killer.m_5993_(this, 0, source);
		this.f_20890_ = true;
	}

	@Override
	protected void causeFallDamage(float distance) {
		MobEffectInstance jump = m_21124_(MobEffects.f_19603_);
		int damage = Mth.m_14107_(Math.ceil(distance - 3.0F - (jump == null ? 0 : jump.m_19564_() + 1)));
		if (damage > 0)
			m_6469_(m_9236_().m_269425_().m_268989_(), damage);
	}

	@Override
	public void m_6075_() {
		this.f_20884_ = f_20883_;
		this.f_20886_ = f_20885_;
		super.m_6075_();
		if (f_20916_ > 0)
			f_20916_--;
		if (f_19802_ > 0)
			f_19802_--;
		tickEffects();
		if (m_21224_()) {
			if (++f_20919_ >= 20 && !m_9236_().m_5776_())
				m_146870_();
		}
	}

	private void tickEffects() {
		Iterator<MobEffectInstance> iterator = activeEffects.values().iterator();
		while (iterator.hasNext()) {
			MobEffectInstance effect = iterator.next();
			effect.m_19544_().applyEffectTick(this, effect.m_19564_(), effect.m_19557_());
			if (!effect.tick()) {
				effect.m_19544_().removeModifiers(this);
				iterator.remove();
			}
		}
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		m_8107_();
		double dx = m_20185_() - f_19854_;
		double dz = m_20189_() - f_19856_;
		// The body snaps to the yaw after more than 0.05 blocks of horizontal movement since the
		// old position (0.0025 squared); the game turns it gradually toward the direction of
		// movement.
		if (dx * dx + dz * dz > 0.0025F)
			this.f_20883_ = m_146908_();
		this.f_267362_.m_267771_(Math.min((float) Math.sqrt(dx * dx + dz * dz) * 4.0F, 1.0F), 0.4F);
		if (f_20911_ && ++f_20913_ >= 6)
			this.f_20911_ = false;
	}

	protected boolean m_6107_() {
		return m_21224_();
	}

	public void m_8107_() {
		if (noJumpDelay > 0)
			noJumpDelay--;
		if (m_6107_()) {
			this.f_20899_ = false;
			this.f_20900_ = 0;
			this.f_20902_ = 0;
		} else if (m_6109_()) {
			m_6140_();
		}
		if (f_20899_) {
			if (m_20072_()) {
				m_20256_(m_20184_().m_82520_(0, 0.04, 0));
			} else if (m_20096_() && noJumpDelay == 0) {
				m_6135_();
				this.noJumpDelay = 10;
			}
		} else {
			this.noJumpDelay = 0;
		}
		this.f_20900_ *= 0.98F;
		this.f_20902_ *= 0.98F;
		if (m_6109_())
			m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
	}

	protected void m_6140_() {
	}

	protected void m_6135_() {
		MobEffectInstance jump = m_21124_(MobEffects.f_19603_);
		Vec3 motion = m_20184_();
		m_20256_(new Vec3(motion.f_82479_, 0.42 + (jump == null ? 0 : 0.1 * (jump.m_19564_() + 1)), motion.f_82481_));
	}

	/**
	 * In water: slow, damped movement with light sinking. On land: ground friction 0.6, walking at
	 * the entity's speed, gravity 0.08 and air drag 0.98.
	 */
	public void m_7023_(Vec3 input) {
		double gravity = m_20068_() ? 0 : 0.08;
		if (m_20072_()) {
			m_19920_(0.02F, input);
			m_6478_(MoverType.SELF, m_20184_());
			Vec3 motion = m_20184_().m_82542_(0.8, 0.8, 0.8);
			// The game lifts by 0.3 when blocked sideways and the space just above is free, not
			// when on the ground.
			m_20256_(f_19862_ && m_20096_() ? new Vec3(motion.f_82479_, 0.3, motion.f_82481_) : motion.m_82520_(0, -gravity / 16, 0));
		} else {
			// Block friction is fixed at 0.6 here; the game reads the block under the entity, so
			// ice or slime change it.
			float friction = m_20096_() ? 0.6F * 0.91F : 0.91F;
			m_19920_(m_20096_() ? speed * (0.21600002F / (friction * friction * friction)) : 0.02F, input);
			m_6478_(MoverType.SELF, m_20184_());
			Vec3 motion = m_20184_();
			m_20256_(new Vec3(motion.f_82479_ * friction, (motion.f_82480_ - gravity) * 0.98, motion.f_82481_ * friction));
		}
	}

	public float m_6113_() {
		return speed;
	}

	public void m_7910_(float speed) {
		this.speed = speed;
	}

	public void m_21564_(float zza) {
		this.f_20902_ = zza;
	}

	public void m_21570_(float xxa) {
		this.f_20900_ = xxa;
	}

	public void m_21567_(float yya) {
		this.f_20901_ = yya;
	}

	public void m_6862_(boolean jumping) {
		this.f_20899_ = jumping;
	}

	@Override
	public void m_5618_(float yBodyRot) {
		this.f_20883_ = yBodyRot;
	}

	@Override
	public void m_5616_(float yHeadRot) {
		this.f_20885_ = yHeadRot;
	}

	@Override
	public void m_7380_(CompoundTag compound) {
		// Active effects are neither saved nor loaded here, unlike the game's ActiveEffects list.
		compound.m_128350_("Health", m_21223_());
		compound.m_128405_("HurtTime", f_20916_);
		compound.m_128405_("DeathTime", f_20919_);
		compound.m_128365_("Attributes", attributes.save());
	}

	@Override
	public void m_7378_(CompoundTag compound) {
		if (compound.m_128441_("Attributes"))
			attributes.load(compound.m_128469_("Attributes"));
		if (compound.m_128441_("Health"))
			m_21153_(compound.m_128457_("Health"));
		this.f_20916_ = compound.m_128451_("HurtTime");
		this.f_20919_ = compound.m_128451_("DeathTime");
	}

	@Override
	public void syncFrom(Entity server) {
		super.syncFrom(server);
		if (server instanceof LivingEntity living) {
			living.attributes.copySyncableTo(attributes);
			this.f_20883_ = living.f_20883_;
			this.f_20885_ = living.f_20885_;
			this.f_20916_ = living.f_20916_;
			this.f_20919_ = living.f_20919_;
		}
	}
}
