// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/**
 * From the ground, leaps at a target 2 to 4 blocks away.
 */
public class LeapAtTargetGoal extends Goal {
	private final Mob mob;
	private LivingEntity target;
	private final float yd;

	public LeapAtTargetGoal(Mob mob, float yd) {
		this.mob = mob;
		this.yd = yd;
		m_7021_(EnumSet.of(Goal.Flag.JUMP, Goal.Flag.MOVE));
	}

	@Override
	public boolean m_8036_() {
		this.target = mob.m_5448_();
		if (target == null)
			return false;
		double distance = mob.m_20280_(target);
		if (distance < 4.0 || distance > 16.0 || !mob.m_20096_())
			return false;
		return mob.m_217043_().m_188503_(m_186073_(5)) == 0;
	}

	@Override
	public boolean m_8045_() {
		return !mob.m_20096_();
	}

	@Override
	public void m_8056_() {
		Vec3 motion = mob.m_20184_();
		Vec3 leap = new Vec3(target.m_20185_() - mob.m_20185_(), 0, target.m_20189_() - mob.m_20189_());
		if (leap.m_82556_() > 1.0E-7)
			leap = leap.m_82541_().m_82490_(0.4).m_82549_(motion.m_82490_(0.2));
		mob.m_20256_(new Vec3(leap.f_82479_, yd, leap.f_82481_));
	}
}
