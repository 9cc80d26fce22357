// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Nodes from start to end, with the index of the next one to walk to.
 */
public class Path {
	private final List<Node> nodes;
	private final float distToTarget;
	private int nextNodeIndex;

	public Path(List<Node> nodes, BlockPos target, boolean reached) {
		this.nodes = nodes;
		this.distToTarget = nodes.isEmpty() ? Float.MAX_VALUE : nodes.get(nodes.size() - 1).m_77304_(new Node(target.m_123341_(), target.m_123342_(), target.m_123343_()));
	}

	public int m_77398_() {
		return nodes.size();
	}

	public float m_77407_() {
		return distToTarget;
	}

	@Nullable
	public Node m_77395_() {
		return nodes.isEmpty() ? null : nodes.get(nodes.size() - 1);
	}

	public void m_77374_() {
		nextNodeIndex++;
	}

	public boolean m_77392_() {
		return nextNodeIndex >= nodes.size();
	}

	public Node m_77401_() {
		return nodes.get(nextNodeIndex);
	}

	public Vec3 m_77380_(Entity entity) {
		Node node = m_77401_();
		double offset = (int) (entity.m_20205_() + 1.0F) * 0.5;
		return new Vec3(node.f_77271_ + offset, node.f_77272_, node.f_77273_ + offset);
	}
}
