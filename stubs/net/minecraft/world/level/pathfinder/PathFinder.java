// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.level.pathfinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.PathNavigationRegion;

/**
 * A* over the evaluator's nodes toward the nearest of the targets, within a budget of visited
 * nodes; without reaching one, the path ends at the node that came closest.
 */
public class PathFinder {
	private final Node[] neighbors = new Node[32];
	private final int maxVisitedNodes;
	private final NodeEvaluator nodeEvaluator;
	private final BinaryHeap openSet = new BinaryHeap();

	public PathFinder(NodeEvaluator nodeEvaluator, int maxVisitedNodes) {
		this.nodeEvaluator = nodeEvaluator;
		this.maxVisitedNodes = maxVisitedNodes;
	}

	@Nullable
	public Path m_77427_(PathNavigationRegion region, Mob mob, Set<BlockPos> positions, float maxRange, int accuracy, float searchDepthMultiplier) {
		openSet.m_77081_();
		nodeEvaluator.m_6028_(region, mob);
		Node start = nodeEvaluator.m_7171_();
		if (start == null)
			return null;
		Map<Target, BlockPos> targets = new HashMap<>();
		for (BlockPos pos : positions)
			targets.put(nodeEvaluator.m_7568_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), pos);
		start.f_77275_ = 0;
		start.f_77276_ = heuristic(start, targets.keySet());
		start.f_77277_ = start.f_77276_;
		openSet.m_77084_(start);
		Target reachedTarget = null;
		int budget = (int) (maxVisitedNodes * searchDepthMultiplier);
		for (int visited = 0; !openSet.m_77092_() && visited < budget && reachedTarget == null; visited++) {
			Node current = openSet.m_77091_();
			current.f_77279_ = true;
			for (Target target : targets.keySet()) {
				if (current.m_77304_(target) <= accuracy) {
					target.m_77509_();
					reachedTarget = target;
				}
			}
			if (reachedTarget != null || current.m_77293_(start) >= maxRange)
				continue;
			int count = nodeEvaluator.m_6065_(neighbors, current);
			for (int i = 0; i < count; i++) {
				Node neighbor = neighbors[i];
				float distance = current.m_77293_(neighbor);
				neighbor.f_77280_ = current.f_77280_ + distance;
				float cost = current.f_77275_ + distance + neighbor.f_77281_;
				if (neighbor.f_77280_ < maxRange && (!neighbor.m_77303_() || cost < neighbor.f_77275_)) {
					neighbor.f_77278_ = current;
					neighbor.f_77275_ = cost;
					neighbor.f_77276_ = heuristic(neighbor, targets.keySet());
					if (neighbor.m_77303_()) {
						openSet.m_77086_(neighbor, cost + neighbor.f_77276_);
					} else {
						neighbor.f_77277_ = cost + neighbor.f_77276_;
						openSet.m_77084_(neighbor);
					}
				}
			}
		}
		// Unlike the game, which returns the path of the reached target with the fewest nodes, or
		// else the nearest unreached target's path with ties going to the fewer nodes, this stub
		// keeps only the target reached last in the map's order, and a tie in distance keeps the
		// first path found.
		Path best = null;
		for (Map.Entry<Target, BlockPos> entry : targets.entrySet()) {
			Target target = entry.getKey();
			if (reachedTarget != null && target != reachedTarget)
				continue;
			Node end = target.m_77508_() != null ? target.m_77508_() : start;
			Path path = reconstruct(reachedTarget != null ? target.m_77508_() : end, entry.getValue(), reachedTarget != null);
			if (best == null || path.m_77407_() < best.m_77407_())
				best = path;
		}
		nodeEvaluator.m_6802_();
		return best;
	}

	private float heuristic(Node node, Set<Target> targets) {
		float best = Float.MAX_VALUE;
		for (Target target : targets) {
			float distance = node.m_77293_(target);
			target.m_77503_(distance, node);
			best = Math.min(best, distance);
		}
		return best;
	}

	private Path reconstruct(Node end, BlockPos target, boolean reached) {
		ArrayList<Node> nodes = new ArrayList<>();
		for (Node node = end; node != null; node = node.f_77278_)
			nodes.add(node);
		Collections.reverse(nodes);
		return new Path(nodes, target, reached);
	}
}
