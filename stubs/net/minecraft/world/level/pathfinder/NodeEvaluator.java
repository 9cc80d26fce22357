// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.level.pathfinder;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.PathNavigationRegion;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Gives a path search its nodes: one per block cell, made once per search.
 */
public abstract class NodeEvaluator {
	protected PathNavigationRegion f_77312_;
	protected Mob f_77313_;
	protected final Map<Long, Node> f_77314_ = new HashMap<>();
	protected int f_77315_;
	protected int f_77316_;
	protected boolean f_77318_;
	protected boolean f_77320_;

	public void m_6028_(PathNavigationRegion region, Mob mob) {
		this.f_77312_ = region;
		this.f_77313_ = mob;
		this.f_77314_.clear();
		this.f_77315_ = Mth.m_14107_(mob.m_20205_() + 1.0F);
		this.f_77316_ = Math.max(1, Mth.m_14107_(Math.ceil(mob.m_20206_())));
	}

	public void m_6802_() {
		this.f_77312_ = null;
		this.f_77313_ = null;
	}

	protected Node m_5676_(int x, int y, int z) {
		return f_77314_.computeIfAbsent((x & 0x3FFFFFFL) << 38 | (z & 0x3FFFFFFL) << 12 | (y & 0xFFFL), key -> new Node(x, y, z));
	}

	public abstract Node m_7171_();

	public Target m_7568_(double x, double y, double z) {
		return new Target(m_5676_(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z)));
	}

	public abstract int m_6065_(Node[] neighbors, Node node);

	public abstract BlockPathTypes m_8086_(BlockGetter level, int x, int y, int z);

	public void m_77351_(boolean canPassDoors) {
		this.f_77318_ = canPassDoors;
	}

	public void m_77355_(boolean canFloat) {
		this.f_77320_ = canFloat;
	}

	/**
	 * The kind of one cell: solid is blocked, water is water, air over a solid block or water is
	 * walkable, other air is open.
	 */
	protected static BlockPathTypes cellType(BlockGetter level, int x, int y, int z) {
		BlockState state = level.m_8055_(new BlockPos(x, y, z));
		if (state.blocksMotion())
			return BlockPathTypes.BLOCKED;
		if (state.m_60713_(Blocks.f_49990_))
			return BlockPathTypes.WATER;
		BlockState below = level.m_8055_(new BlockPos(x, y - 1, z));
		return below.blocksMotion() || below.m_60713_(Blocks.f_49990_) ? BlockPathTypes.WALKABLE : BlockPathTypes.OPEN;
	}
}
