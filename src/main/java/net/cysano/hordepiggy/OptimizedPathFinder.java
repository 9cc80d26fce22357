/*
 * Runs a weighted A* search from the evaluator's start node toward several target positions and
 * builds the resulting Path. m_77427_ prepares the evaluator, maps each target to its block
 * position, hands off to findPathInternal and only then calls m_6802_. The search stops once any
 * target is within pAccuracy or the node budget runs out. The heap and neighbor buffer are
 * instance fields reused by every search.
 */
package net.cysano.hordepiggy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.util.profiling.metrics.MetricCategory;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.PathNavigationRegion;
import net.minecraft.world.level.pathfinder.BinaryHeap;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.Target;

public class OptimizedPathFinder extends PathFinder {
    /**
     * Weight on the heuristic for neighbors: a node 4 from the nearest target gets h = 6, which
     * tilts the search toward targets rather than strictly cheapest routes.
     */
    private static final float FUDGING = 1.5F;
    /**
     * Scratch array filled by m_6065_; only its first j entries are read per expansion.
     */
    private final Node[] neighbors = new Node[32];
    private final int maxVisitedNodes;
    private final NodeEvaluator nodeEvaluator;
    private static final boolean DEBUG = false;
    private final BinaryHeap openSet = new BinaryHeap();

    public OptimizedPathFinder(final NodeEvaluator pNodeEvaluator, final int pMaxVisitedNodes) {
        super(pNodeEvaluator, pMaxVisitedNodes);
        this.nodeEvaluator = pNodeEvaluator;
        this.maxVisitedNodes = pMaxVisitedNodes;
    }

    @Nullable
    public Path m_77427_(PathNavigationRegion pRegion, Mob pMob, Set<BlockPos> pPositions, float pMaxDistance, int pAccuracy, float pSearchDepthMultiplier) {
        this.openSet.m_77081_();
        // The evaluator is set up with the region and mob before the start node and targets are
        // requested, and m_6802_ runs only after the search that uses it.
        this.nodeEvaluator.m_6028_(pRegion, pMob);
        Node node = this.nodeEvaluator.m_7171_();
        if (node == null) {
            return null;
        }
        // Maps each target back to the requested block position, which becomes the end position of
        // the Path built for it.
        Map<Target, BlockPos> map = new HashMap<>(pPositions.size());
        for(BlockPos blockpos : pPositions) {
            Target target = this.nodeEvaluator.m_7568_(blockpos.m_123341_(), blockpos.m_123342_(), blockpos.m_123343_());
            map.put(target, blockpos);
        }
        Path path = findPathInternal(pRegion.m_151625_(), node, map, pMaxDistance, pAccuracy, pSearchDepthMultiplier);
        this.nodeEvaluator.m_6802_();
        return path;
    }

    @Nullable
    private Path findPathInternal(ProfilerFiller pProfiler, Node pSourceNode, Map<Target, BlockPos> pTargetPositions, float pMaxDistance, int pAccuracy, float pSearchDepthMultiplier) {
        pProfiler.m_6180_("find_path");
        pProfiler.m_142259_(MetricCategory.PATH_FINDING);
        Set<Target> set = pTargetPositions.keySet();
        // The source gets cost 0 and an unweighted heuristic, so its key equals that distance.
        pSourceNode.f_77275_ = 0.0F;
        pSourceNode.f_77276_ = this.m_77444_(pSourceNode, set);
        pSourceNode.f_77277_ = pSourceNode.f_77276_;
        this.openSet.m_77081_();
        this.openSet.m_77084_(pSourceNode);
        int i = 0;
        // The budget truncates toward zero, e.g. 200 × 1.5 = 300. Because i is incremented before
        // the test, at most 299 nodes are polled, and none if budget ≤ 1.
        int budget = (int) (this.maxVisitedNodes * pSearchDepthMultiplier);
        Set<Target> reachedTargets = new HashSet<>(set.size());
        while(!this.openSet.m_77092_()) {
            ++i;
            if (i >= budget) {
                break;
            }
            Node current = this.openSet.m_77091_();
            current.f_77279_ = true;
            for (Target target : set) {
                // Every target within pAccuracy of the polled node is marked and collected.
                // Because the loop breaks after the first such node, several targets are recorded
                // only when they are near the same node.
                if (current.m_77304_(target) <= pAccuracy) {
                    target.m_77509_();
                    reachedTargets.add(target);
                }
            }
            if (!reachedTargets.isEmpty()) {
                break;
            }
            if (current.m_77293_(pSourceNode) < pMaxDistance) {
                int j = this.nodeEvaluator.m_6065_(this.neighbors, current);
                for (int k = 0; k < j; ++k) {
                    Node neighbor = this.neighbors[k];
                    float distFromCurrent = this.m_214208_(current, neighbor);
                    neighbor.f_77280_ = current.f_77280_ + distFromCurrent;
                    // Cost g is the parent's cost plus the step distance plus the neighbor's
                    // f_77281_.
                    float newCost = current.f_77275_ + distFromCurrent + neighbor.f_77281_;
                    // A neighbor is accepted while its walked distance f_77280_ stays under
                    // pMaxDistance and either m_77303_() is false or the new cost is lower. For
                    // example, a recorded cost of 7.0 is replaced by 6.5.
                    if (neighbor.f_77280_ < pMaxDistance && (!neighbor.m_77303_() || newCost < neighbor.f_77275_)) {
                        neighbor.f_77278_ = current;
                        neighbor.f_77275_ = newCost;
                        neighbor.f_77276_ = this.m_77444_(neighbor, set) * FUDGING;
                        // When m_77303_() is true the node is re-keyed through m_77086_ with g +
                        // h; otherwise f_77277_ is stored and the node is inserted. For example, g
                        // 6.5 with the nearest target 2 away gives key 6.5 + 3 = 9.5.
                        if (neighbor.m_77303_()) {
                            this.openSet.m_77086_(neighbor, neighbor.f_77275_ + neighbor.f_77276_);
                        } else {
                            neighbor.f_77277_ = neighbor.f_77275_ + neighbor.f_77276_;
                            this.openSet.m_77084_(neighbor);
                        }
                    }
                }
            }
        }
        Optional<Path> bestPath;
        if (!reachedTargets.isEmpty()) {
            // Each reached target yields a path flagged as reaching it, and the one with the
            // smallest m_77398_ wins.
            bestPath = reachedTargets.stream().map((target) -> {
                return this.m_77434_(target.m_77508_(), pTargetPositions.get(target), true);
            }).min(Comparator.comparingInt(Path::m_77398_));
        } else {
            // Otherwise every target builds a path from m_77508_(), ranked by m_77407_ and then by
            // m_77398_. With no targets the result is null.
            bestPath = set.stream().map((target) -> {
                return this.m_77434_(target.m_77508_(), pTargetPositions.get(target), false);
            }).min(Comparator.comparingDouble(Path::m_77407_).thenComparingInt(Path::m_77398_));
        }
        pProfiler.m_7238_();
        return bestPath.orElse(null);
    }

    protected float m_214208_(Node pParent, Node pChild) {
        return pParent.m_77293_(pChild);
    }

    /**
     * Returns the smallest distance from the node to any target, so distances 3 and 5 give 3. With
     * no targets it returns Float.MAX_VALUE. Each distance is passed with the node to its target
     * through m_77503_.
     */
    private float m_77444_(Node pNode, Set<Target> pTargets) {
        float minDist = Float.MAX_VALUE;
        for (Target target : pTargets) {
            float dist = pNode.m_77293_(target);
            target.m_77503_(dist, pNode);
            if (dist < minDist) {
                minDist = dist;
            }
        }
        return minDist;
    }

    /**
     * Follows f_77278_ links from the end node until null, then reverses the list so it runs from
     * the start.
     */
    private Path m_77434_(Node pEndNode, BlockPos pEndPos, boolean pReachesTarget) {
        List<Node> nodes = new ArrayList<>();

        Node current = pEndNode;
        while (current != null) {
            nodes.add(current);
            current = current.f_77278_;
        }

        Collections.reverse(nodes);
        return new Path(nodes, pEndPos, pReachesTarget);
    }
}
