// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Now and then walks to a random standing place within 10 blocks across and 7 up or down.
 */
public class RandomStrollGoal extends Goal {
	protected final PathfinderMob f_25725_;
	protected double f_25726_;
	protected double f_25727_;
	protected double f_25728_;
	protected final double f_25729_;
	protected int f_25730_;

	public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
		this(mob, speedModifier, 120);
	}

	public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval) {
		this.f_25725_ = mob;
		this.f_25729_ = speedModifier;
		this.f_25730_ = interval;
		m_7021_(EnumSet.of(Goal.Flag.MOVE));
	}

	@Override
	public boolean m_8036_() {
		// The game also refuses while the mob is ridden or, by default, after it has been idle for
		// 100 ticks or more; this stub skips both.
		if (f_25725_.m_217043_().m_188503_(m_186073_(f_25730_)) != 0)
			return false;
		Vec3 position = m_7037_();
		if (position == null)
			return false;
		this.f_25726_ = position.f_82479_;
		this.f_25727_ = position.f_82480_;
		this.f_25728_ = position.f_82481_;
		return true;
	}

	@Nullable
	protected Vec3 m_7037_() {
		Level level = f_25725_.m_9236_();
		for (int attempt = 0; attempt < 10; attempt++) {
			// The spot comes from a plain block scan, not from the game's weighted random position
			// search.
			BlockPos pos = f_25725_.m_20183_().m_7918_(f_25725_.m_217043_().m_188503_(21) - 10, 7, f_25725_.m_217043_().m_188503_(21) - 10);
			for (int down = 0; down <= 14; down++, pos = pos.m_7495_()) {
				if (level.m_8055_(pos).m_60795_() && !level.m_8055_(pos.m_7495_()).m_60795_())
					return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
			}
		}
		return null;
	}

	@Override
	public boolean m_8045_() {
		return !f_25725_.m_21573_().m_26571_();
	}

	@Override
	public void m_8056_() {
		f_25725_.m_21573_().m_26519_(f_25726_, f_25727_, f_25728_, f_25729_);
	}

	@Override
	public void m_8041_() {
		f_25725_.m_21573_().m_26573_();
	}
}
