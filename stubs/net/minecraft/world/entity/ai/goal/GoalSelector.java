// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Runs goals by priority: a goal starts when it can be used and every flag it needs is free or
 * held by an interruptible goal of a higher priority number, which it then stops.
 */
public class GoalSelector {
	private final List<WrappedGoal> goals = new ArrayList<>();
	private final Map<Goal.Flag, WrappedGoal> locked = new EnumMap<>(Goal.Flag.class);

	public void m_25352_(int priority, Goal goal) {
		goals.add(new WrappedGoal(priority, goal));
	}

	/**
	 * Stops the goals that can't go on, starts those that can, then ticks the running ones.
	 */
	public void m_25373_() {
		for (WrappedGoal goal : new ArrayList<>(goals)) {
			if (goal.m_7620_() && !goal.m_8045_())
				goal.m_8041_();
		}
		locked.values().removeIf(goal -> !goal.m_7620_());
		for (WrappedGoal goal : new ArrayList<>(goals)) {
			if (goal.m_7620_() || !canReplaceAll(goal) || !goal.m_8036_())
				continue;
			for (Goal.Flag flag : goal.m_7684_()) {
				WrappedGoal previous = locked.get(flag);
				if (previous != null && previous.m_7620_())
					previous.m_8041_();
				locked.put(flag, goal);
			}
			goal.m_8056_();
		}
		m_186081_(true);
	}

	public void m_186081_(boolean force) {
		for (WrappedGoal goal : new ArrayList<>(goals)) {
			if (goal.m_7620_() && (force || goal.m_183429_()))
				goal.m_8037_();
		}
	}

	private boolean canReplaceAll(WrappedGoal goal) {
		for (Goal.Flag flag : goal.m_7684_()) {
			WrappedGoal current = locked.get(flag);
			if (current != null && current.m_7620_() && !current.m_26002_(goal))
				return false;
		}
		return true;
	}
}
