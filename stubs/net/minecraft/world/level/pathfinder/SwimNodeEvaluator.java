// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.level.pathfinder;

import net.minecraft.util.Mth;
import net.minecraft.world.level.BlockGetter;

/**
 * Swimming nodes: the six water cells around a node.
 */
public class SwimNodeEvaluator extends NodeEvaluator {
	private static final int[][] SIDES = {{0, 0, 1}, {-1, 0, 0}, {1, 0, 0}, {0, 0, -1}, {0, 1, 0}, {0, -1, 0}};

	public SwimNodeEvaluator(boolean allowBreaching) {
	}

	@Override
	public Node m_7171_() {
		Node start = m_5676_(Mth.m_14107_(f_77313_.m_20185_()), Mth.m_14107_(f_77313_.m_20186_() + 0.5), Mth.m_14107_(f_77313_.m_20189_()));
		start.f_77282_ = BlockPathTypes.WATER;
		return start;
	}

	@Override
	public int m_6065_(Node[] neighbors, Node node) {
		int count = 0;
		for (int[] side : SIDES) {
			int x = node.f_77271_ + side[0];
			int y = node.f_77272_ + side[1];
			int z = node.f_77273_ + side[2];
			if (m_8086_(f_77312_, x, y, z) != BlockPathTypes.WATER)
				continue;
			Node next = m_5676_(x, y, z);
			next.f_77282_ = BlockPathTypes.WATER;
			if (!next.f_77279_)
				neighbors[count++] = next;
		}
		return count;
	}

	@Override
	public BlockPathTypes m_8086_(BlockGetter level, int x, int y, int z) {
		return cellType(level, x, y, z) == BlockPathTypes.WATER ? BlockPathTypes.WATER : BlockPathTypes.BLOCKED;
	}
}
