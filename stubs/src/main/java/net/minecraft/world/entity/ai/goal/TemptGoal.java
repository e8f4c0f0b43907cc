// Stand-in for Minecraft's tempt goal.
package net.minecraft.world.entity.ai.goal;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class TemptGoal extends Goal {
	private final Mob mob;
	private final double speedModifier;
	private final Predicate<ItemStack> items;
	private final double stopDistance;
	private Player player;

	private TemptGoal(Mob mob, double speedModifier, Predicate<ItemStack> items, double stopDistance) {
		this.mob = mob;
		this.speedModifier = speedModifier;
		this.items = items;
		this.stopDistance = stopDistance;
		setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	@Override public boolean canUse() {
		player = mob.level().getEntitiesOfClass(Player.class, mob.getBoundingBox().inflate(10),
				candidate -> items.test(candidate.getMainHandItem()) || items.test(candidate.getItemInHand(InteractionHand.OFF_HAND)))
			.stream().min(Comparator.comparingDouble(mob::distanceToSqr)).orElse(null);
		return player != null;
	}

	@Override public void tick() {
		if (mob.distanceToSqr(player) < stopDistance * stopDistance) mob.getMoveControl().setWait();
		else mob.getMoveControl().setWantedPosition(player.position().x(), player.position().y(), player.position().z(), speedModifier);
	}
	/**
	 * Unlike Minecraft, no cooldown starts here.
	 */
	@Override public void stop() { player = null; mob.getMoveControl().setWait(); }

	public static class ForNonPathfinders extends TemptGoal {
		/**
		 * canScare is dropped here, unlike Minecraft, where a player who moves fast can scare the
		 * mob off.
		 */
		public ForNonPathfinders(Mob mob, double speedModifier, Predicate<ItemStack> items, boolean canScare, double stopDistance) {
			super(mob, speedModifier, items, stopDistance);
		}
	}
}
