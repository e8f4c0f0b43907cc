// Stand-in for Minecraft's large fireball; it does not explode.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LargeFireball extends Entity {
	public int explosionPower = 1;
	public LargeFireball(EntityType<LargeFireball> type, Level level) { super(type, level); }

	/**
	 * Records no owner, unlike Minecraft, which keeps the shooter as the fireball's owner.
	 */
	public LargeFireball(Level level, LivingEntity owner, Vec3 direction, int explosionPower) {
		this(EntityType.FIREBALL, level);
		this.explosionPower = explosionPower;
		setPos(owner.position());
		setDeltaMovement(direction.normalize());
	}
}
