// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/**
 * Walks onto the nearest block that m_6465_ accepts within the search ranges.
 */
public abstract class MoveToBlockGoal extends Goal {
	protected final PathfinderMob f_25598_;
	public final double f_25599_;
	protected int f_25600_;
	protected int f_25601_;
	protected BlockPos f_25602_ = new BlockPos(0, 0, 0);
	private boolean reachedTarget;
	private final int searchRange;
	private final int verticalSearchRange;

	public MoveToBlockGoal(PathfinderMob mob, double speedModifier, int searchRange, int verticalSearchRange) {
		this.f_25598_ = mob;
		this.f_25599_ = speedModifier;
		this.searchRange = searchRange;
		this.verticalSearchRange = verticalSearchRange;
		m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.JUMP));
	}

	@Override
	public boolean m_8036_() {
		if (f_25600_ > 0) {
			f_25600_--;
			return false;
		}
		this.f_25600_ = m_6099_(f_25598_);
		return m_25626_();
	}

	protected int m_6099_(PathfinderMob mob) {
		return m_186073_(200 + mob.m_217043_().m_188503_(200));
	}

	@Override
	public boolean m_8045_() {
		// The game also ends the goal after a random stay limit; this stub has none.
		return f_25601_ <= 1200 && m_6465_(f_25598_.m_9236_(), f_25602_);
	}

	@Override
	public void m_8056_() {
		moveMobToBlock();
		this.f_25601_ = 0;
	}

	protected void moveMobToBlock() {
		f_25598_.m_21573_().m_26519_(f_25602_.m_123341_() + 0.5, f_25602_.m_123342_() + 1, f_25602_.m_123343_() + 0.5, f_25599_);
	}

	@Override
	public boolean m_183429_() {
		return true;
	}

	@Override
	public void m_8037_() {
		BlockPos target = f_25602_.m_7494_();
		double dx = target.m_123341_() + 0.5 - f_25598_.m_20185_();
		double dy = target.m_123342_() + 0.5 - f_25598_.m_20186_();
		double dz = target.m_123343_() + 0.5 - f_25598_.m_20189_();
		if (dx * dx + dy * dy + dz * dz >= 1.0) {
			this.reachedTarget = false;
			f_25601_++;
			if (f_25601_ % 40 == 0)
				moveMobToBlock();
		} else {
			this.reachedTarget = true;
			f_25601_--;
		}
	}

	protected boolean m_25625_() {
		return reachedTarget;
	}

	/**
	 * Picks the least squared offset in the whole box; the game takes the first match walking
	 * outward and also checks the mob's restriction.
	 */
	protected boolean m_25626_() {
		BlockPos origin = f_25598_.m_20183_();
		BlockPos best = null;
		double bestDistance = Double.MAX_VALUE;
		for (int y = -verticalSearchRange; y <= verticalSearchRange; y++) {
			for (int x = -searchRange; x <= searchRange; x++) {
				for (int z = -searchRange; z <= searchRange; z++) {
					BlockPos pos = origin.m_7918_(x, y, z);
					double distance = x * x + y * y + z * z;
					if (distance < bestDistance && m_6465_(f_25598_.m_9236_(), pos)) {
						best = pos;
						bestDistance = distance;
					}
				}
			}
		}
		if (best != null)
			this.f_25602_ = best;
		return best != null;
	}

	protected abstract boolean m_6465_(Level level, BlockPos pos);
}
