// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.level.pathfinder;

/**
 * A goal node that remembers the searched node nearest to it.
 */
public class Target extends Node {
	private float bestHeuristic = Float.MAX_VALUE;
	private Node bestNode;
	private boolean reached;

	public Target(Node node) {
		super(node.f_77271_, node.f_77272_, node.f_77273_);
	}

	public void m_77503_(float heuristic, Node node) {
		if (heuristic < bestHeuristic) {
			this.bestHeuristic = heuristic;
			this.bestNode = node;
		}
	}

	public Node m_77508_() {
		return bestNode;
	}

	public void m_77509_() {
		this.reached = true;
	}
}
