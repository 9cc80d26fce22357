// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/**
 * Walks to the nearest such block with air above it and breaks it after standing there 60 ticks.
 */
public class RemoveBlockGoal extends MoveToBlockGoal {
	private final Block blockToRemove;
	private final PathfinderMob removerMob;
	private int ticksSinceReachedGoal;

	public RemoveBlockGoal(Block blockToRemove, PathfinderMob mob, double speedModifier, int verticalSearchRange) {
		super(mob, speedModifier, 24, verticalSearchRange);
		this.blockToRemove = blockToRemove;
		this.removerMob = mob;
	}

	@Override
	public boolean m_8036_() {
		// The game first checks the mob-griefing rule through Forge; this stub may always break
		// blocks.
		if (f_25600_ > 0) {
			f_25600_--;
			return false;
		}
		if (m_25626_()) {
			this.f_25600_ = m_186073_(20);
			return true;
		}
		this.f_25600_ = m_6099_(f_25598_);
		return false;
	}

	@Override
	public void m_8041_() {
		super.m_8041_();
		removerMob.f_19789_ = 1.0F;
	}

	@Override
	public void m_8056_() {
		super.m_8056_();
		this.ticksSinceReachedGoal = 0;
	}

	@Override
	public void m_8037_() {
		super.m_8037_();
		Level level = removerMob.m_9236_();
		BlockPos pos = getPosWithBlock(removerMob.m_20183_(), level);
		if (m_25625_() && pos != null) {
			// There are no crack sounds or particles as in the game; the block just vanishes after
			// 60 ticks.
			if (ticksSinceReachedGoal > 60) {
				level.m_7471_(pos, false);
				this.f_25602_ = pos;
			}
			ticksSinceReachedGoal++;
		}
	}

	@Nullable
	private BlockPos getPosWithBlock(BlockPos pos, Level level) {
		for (BlockPos candidate : new BlockPos[]{pos, pos.m_7495_(), pos.m_7918_(-1, 0, 0), pos.m_7918_(1, 0, 0), pos.m_7918_(0, 0, -1), pos.m_7918_(0, 0, 1), pos.m_7918_(0, -1, -1), pos.m_7918_(0, -1, 1),
				pos.m_7918_(-1, -1, 0), pos.m_7918_(1, -1, 0)}) {
			if (level.m_8055_(candidate).m_60713_(blockToRemove))
				return candidate;
		}
		return null;
	}

	@Override
	protected boolean m_6465_(Level level, BlockPos pos) {
		return level.m_8055_(pos).m_60713_(blockToRemove) && level.m_8055_(pos.m_7494_()).m_60795_() && level.m_8055_(pos.m_7494_().m_7494_()).m_60795_();
	}
}
