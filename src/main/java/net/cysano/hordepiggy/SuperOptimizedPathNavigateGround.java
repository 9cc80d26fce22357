/*
 * Ground navigation that supplies its own path finder: when asked for one, it stores a fresh walk
 * evaluator in the inherited evaluator field and wraps that evaluator in OptimizedPathFinder with
 * the same node budget.
 */
package net.cysano.hordepiggy;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.level.pathfinder.WalkNodeEvaluator;

/**
 * Ground navigation whose paths come from OptimizedPathFinder, with door passing on.
 */
public class SuperOptimizedPathNavigateGround extends GroundPathNavigation {
	public SuperOptimizedPathNavigateGround(Mob mob, Level level) {
		super(mob, level);
	}

	/**
	 * The maxVisitedNodes budget passes through unchanged to OptimizedPathFinder.
	 */
	@Override
	protected PathFinder m_5532_(int maxVisitedNodes) {
		// The evaluator goes into the inherited field so that the navigation and the finder share
		// one evaluator.
		this.f_26508_ = new WalkNodeEvaluator();
		this.f_26508_.m_77351_(true);
		return new OptimizedPathFinder(this.f_26508_, maxVisitedNodes);
	}
}
