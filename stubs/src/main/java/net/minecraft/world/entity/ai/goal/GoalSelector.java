// Stand-in for Minecraft's goal selector: a goal waits while a running goal of the same or a lower priority number holds one of its flags.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
	private final List<Map.Entry<Integer, Goal>> goals = new ArrayList<>();
	private final Set<Goal> running = new HashSet<>();

	public void addGoal(int priority, Goal goal) { goals.add(Map.entry(priority, goal)); goals.sort(Map.Entry.comparingByKey()); }

	public void tick() {
		running.removeIf(goal -> !goal.canContinueToUse() && stop(goal));
		for (var entry : goals) {
			Goal goal = entry.getValue();
			if (running.contains(goal) || goals.stream().anyMatch(other -> running.contains(other.getValue()) && other.getKey() <= entry.getKey() && overlap(goal, other.getValue()))
				|| !goal.canUse()) continue;
			running.removeIf(other -> overlap(goal, other) && stop(other));
			running.add(goal);
			goal.start();
		}
		running.forEach(Goal::tick);
	}
	private static boolean overlap(Goal goal, Goal other) { return !Collections.disjoint(goal.getFlags(), other.getFlags()); }
	private static boolean stop(Goal goal) { goal.stop(); return true; }
}
