// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.profiling.InactiveProfiler;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The part of the level a path search may read: outside it everything is air.
 */
public class PathNavigationRegion implements BlockGetter {
	private final Level level;
	private final BlockPos from;
	private final BlockPos to;

	public PathNavigationRegion(Level level, BlockPos from, BlockPos to) {
		this.level = level;
		this.from = from;
		this.to = to;
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		boolean inside = pos.m_123341_() >= from.m_123341_() && pos.m_123341_() <= to.m_123341_() && pos.m_123342_() >= from.m_123342_() && pos.m_123342_() <= to.m_123342_() && pos.m_123343_() >= from.m_123343_()
				&& pos.m_123343_() <= to.m_123343_();
		return inside ? level.m_8055_(pos) : Blocks.f_50016_.m_49966_();
	}

	public ProfilerFiller m_151625_() {
		return InactiveProfiler.f_18554_;
	}
}
