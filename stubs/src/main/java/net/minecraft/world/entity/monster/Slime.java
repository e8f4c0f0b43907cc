// Stand-in for Minecraft's slime.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Has no size or splitting.
 */
public class Slime extends Mob implements Enemy {
	public Slime(EntityType<? extends Slime> type, Level level) { super(type, level); }
	@Override public void tick() { super.tick(); }
}
