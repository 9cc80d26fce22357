// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

/**
 * Walking navigation: paths only from the ground or water, to the standing place at the target.
 */
public class GroundPathNavigation extends PathNavigation {
	public GroundPathNavigation(Mob mob, Level level) {
		super(mob, level);
	}

	@Override
	protected PathFinder m_5532_(int maxVisitedNodes) {
		this.f_26508_ = new WalkNodeEvaluator();
		this.f_26508_.m_77351_(true);
		return new PathFinder(this.f_26508_, maxVisitedNodes);
	}

	@Override
	protected boolean m_7632_() {
		return f_26494_.m_20096_() || f_26494_.m_20072_();
	}

	@Override
	@Nullable
	public Path m_7864_(BlockPos pos, int accuracy) {
		if (f_26495_.m_8055_(pos).m_60795_()) {
			while (pos.m_123342_() > f_26495_.m_141937_() && f_26495_.m_8055_(pos.m_7495_()).m_60795_())
				pos = pos.m_7495_();
		} else {
			while (pos.m_123342_() < 320 && !f_26495_.m_8055_(pos).m_60795_() && f_26495_.m_8055_(pos).blocksMotion())
				pos = pos.m_7494_();
		}
		return super.m_7864_(pos, accuracy);
	}
}
