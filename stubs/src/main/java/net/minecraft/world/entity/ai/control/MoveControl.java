// Stand-in for Minecraft's flying move control.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
	private final Mob mob;
	private Vec3 wanted;
	private double speedModifier;
	public MoveControl(Mob mob) { this.mob = mob; }

	public void setWantedPosition(double x, double y, double z, double speedModifier) {
		this.wanted = new Vec3(x, y, z);
		this.speedModifier = speedModifier;
	}
	public void setWait() { wanted = null; }

	public void tick() {
		// The target persists here, while Minecraft's move control resets to waiting after each
		// move.
		if (wanted == null) return;
		Vec3 push = wanted.subtract(mob.position()).normalize().scale(speedModifier * mob.getAttributeValue(Attributes.FLYING_SPEED));
		mob.setDeltaMovement(mob.getDeltaMovement().add(push));
	}
}
