// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.level.pathfinder;

import net.minecraft.util.Mth;
import net.minecraft.world.level.BlockGetter;

/**
 * Walking nodes: the four sides of a node, a block up where the mob can step or jump, and down a
 * drop of at most three blocks; every cell of the mob's width, width and height from the node's
 * corner must be free.
 */
public class WalkNodeEvaluator extends NodeEvaluator {
	private static final int[][] SIDES = {{0, 1}, {-1, 0}, {1, 0}, {0, -1}};

	@Override
	public Node m_7171_() {
		// The node nearest the mob's corner cell: a path is walked at node + half its width in cells.
		double offset = (int) (f_77313_.m_20205_() + 1.0F) * 0.5 - 0.5;
		int x = Mth.m_14107_(f_77313_.m_20185_() - offset);
		int y = Mth.m_14107_(f_77313_.m_20186_() + 0.5);
		int z = Mth.m_14107_(f_77313_.m_20189_() - offset);
		while (y > f_77313_.m_9236_().m_141937_() && typeFor(x, y, z) == BlockPathTypes.OPEN)
			y--;
		Node start = m_5676_(x, y, z);
		start.f_77282_ = typeFor(x, y, z);
		start.f_77281_ = Math.max(0, start.f_77282_.m_77124_());
		return start;
	}

	@Override
	public int m_6065_(Node[] neighbors, Node node) {
		int count = 0;
		boolean headroom = typeFor(node.f_77271_, node.f_77272_ + 1, node.f_77273_) != BlockPathTypes.BLOCKED;
		for (int[] side : SIDES) {
			Node next = accepted(node.f_77271_ + side[0], node.f_77272_, node.f_77273_ + side[1], headroom);
			if (next != null && !next.f_77279_)
				neighbors[count++] = next;
		}
		return count;
	}

	private Node accepted(int x, int y, int z, boolean canStepUp) {
		BlockPathTypes type = typeFor(x, y, z);
		if (type == BlockPathTypes.BLOCKED && canStepUp) {
			y++;
			type = typeFor(x, y, z);
		}
		for (int drop = 0; type == BlockPathTypes.OPEN && drop < 3; drop++)
			type = typeFor(x, --y, z);
		if (type != BlockPathTypes.WALKABLE && type != BlockPathTypes.WATER)
			return null;
		Node node = m_5676_(x, y, z);
		node.f_77282_ = type;
		node.f_77281_ = type.m_77124_();
		return node;
	}

	private BlockPathTypes typeFor(int x, int y, int z) {
		for (int up = 0; up < f_77316_; up++)
			for (int dx = 0; dx < f_77315_; dx++)
				for (int dz = 0; dz < f_77315_; dz++)
					if (cellType(f_77312_, x + dx, y + up, z + dz) == BlockPathTypes.BLOCKED)
						return BlockPathTypes.BLOCKED;
		return m_8086_(f_77312_, x, y, z);
	}

	@Override
	public BlockPathTypes m_8086_(BlockGetter level, int x, int y, int z) {
		return cellType(level, x, y, z);
	}
}
