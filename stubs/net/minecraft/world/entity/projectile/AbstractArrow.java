// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.entity.projectile;

import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Flies with drag and gravity; the first entity (not its owner) or solid block on its way is hit.
 * An entity takes the base damage times the speed, with the owner as the attacker; a block stops it
 * in the ground, where it stays until it is old.
 */
public abstract class AbstractArrow extends Projectile {
	public boolean f_36703_;
	private double baseDamage = 2.0;
	private int knockback;
	private byte pierceLevel;
	private int life;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
	}

	@Override
	protected void m_8097_() {
	}

	protected abstract ItemStack m_7941_();

	public void m_36781_(double baseDamage) {
		this.baseDamage = baseDamage;
	}

	public void m_36735_(int knockback) {
		this.knockback = knockback;
	}

	public void m_36767_(byte pierceLevel) {
		this.pierceLevel = pierceLevel;
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (f_36703_) {
			if (++life >= 1200)
				m_146870_();
			return;
		}
		Vec3 motion = m_20184_();
		Vec3 from = m_20182_();
		Vec3 to = from.m_82549_(motion);
		int steps = Math.max(1, (int) Math.ceil(motion.m_82553_() * 4));
		for (int step = 1; step <= steps; step++) {
			Vec3 point = from.m_82549_(motion.m_82490_((double) step / steps));
			BlockPos pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
			if (m_9236_().m_8055_(pos).blocksMotion()) {
				to = from.m_82549_(motion.m_82490_((double) (step - 1) / steps));
				m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
				m_8060_(new BlockHitResult(point, pos));
				return;
			}
		}
		AABB swept = m_20191_().m_82369_(motion.f_82479_, motion.f_82480_, motion.f_82481_).m_82400_(0.3);
		// The game ignores the owner only until the arrow has left it; here the owner is never
		// hit.
		Entity hit = m_9236_().m_6443_(Entity.class, swept, entity -> entity != this && entity != m_19749_() && entity instanceof LivingEntity && entity.m_6084_()).stream()
				.min(Comparator.comparingDouble(entity -> entity.m_20238_(from))).orElse(null);
		if (hit != null && !m_9236_().m_5776_()) {
			m_5790_(new EntityHitResult(hit));
			if (m_213877_())
				return;
		}
		m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
		double drag = m_20072_() ? 0.6 : 0.99;
		m_20256_(m_20184_().m_82490_(drag).m_82520_(0, m_20068_() ? 0 : -0.05, 0));
	}

	protected void m_5790_(EntityHitResult result) {
		Entity target = result.m_82443_();
		Entity owner = m_19749_();
		// There is no random bonus for critical arrows as in the game.
		int damage = Mth.m_14107_(Math.ceil(Math.max(m_20184_().m_82553_() * baseDamage, 0)));
		if (target.m_6469_(m_9236_().m_269425_().m_269418_(this, owner == null ? this : owner), damage)) {
			// The target's knockback resistance is not applied, unlike the game.
			Vec3 push = new Vec3(m_20184_().f_82479_, 0, m_20184_().f_82481_).m_82541_().m_82490_(knockback * 0.6);
			if (knockback > 0 && push.m_82556_() > 0)
				target.m_5997_(push.f_82479_, 0.1, push.f_82481_);
			if (pierceLevel <= 0)
				m_146870_();
		} else {
			m_20256_(m_20184_().m_82490_(-0.1));
			m_146922_(m_146908_() + 180.0F);
		}
	}

	protected void m_8060_(BlockHitResult result) {
		this.f_36703_ = true;
		m_20256_(Vec3.f_82478_);
	}

	@Override
	protected void m_7380_(CompoundTag compound) {
		super.m_7380_(compound);
		compound.m_128347_("damage", baseDamage);
		compound.m_128379_("inGround", f_36703_);
	}

	@Override
	protected void m_7378_(CompoundTag compound) {
		super.m_7378_(compound);
		// A missing key reads as 0 here; the game keeps 2.0 when the tag has no damage.
		this.baseDamage = compound.m_128459_("damage");
		this.f_36703_ = compound.m_128471_("inGround");
	}
}
