// Stand-in for Minecraft's zombie.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * No goals, no sunburn.
 */
public class Zombie extends Mob implements Enemy { public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); } }
