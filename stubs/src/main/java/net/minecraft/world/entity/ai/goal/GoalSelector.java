// Stand-in for Minecraft's goal selector: a goal runs while no running goal of the same or a lower priority number holds one of its flags.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
	private final List<Wrapped> goals = new ArrayList<>();

	public void addGoal(int priority, Goal goal) {
		goals.add(new Wrapped(priority, goal));
		goals.sort(Comparator.comparingInt(wrapped -> wrapped.priority));
	}

	public void tick() {
		for (Wrapped wrapped : goals) { if (wrapped.running && !wrapped.goal.canContinueToUse()) wrapped.stop(); }
		for (Wrapped wrapped : goals) {
			if (wrapped.running || goals.stream().anyMatch(other -> other.running && other.priority <= wrapped.priority && wrapped.overlaps(other))
				|| !wrapped.goal.canUse()) continue;
			goals.stream().filter(other -> other.running && wrapped.overlaps(other)).forEach(Wrapped::stop);
			wrapped.running = true;
			wrapped.goal.start();
		}
		for (Wrapped wrapped : goals) { if (wrapped.running) wrapped.goal.tick(); }
	}

	private static final class Wrapped {
		final int priority;
		final Goal goal;
		boolean running;

		Wrapped(int priority, Goal goal) { this.priority = priority; this.goal = goal; }

		boolean overlaps(Wrapped other) { return !Collections.disjoint(goal.getFlags(), other.goal.getFlags()); }

		void stop() { running = false; goal.stop(); }
	}
}
