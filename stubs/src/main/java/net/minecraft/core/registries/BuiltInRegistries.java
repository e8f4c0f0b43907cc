// Stand-in for Minecraft's built-in registries: entity types.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;

public final class BuiltInRegistries {
	public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();

	/** Registers the game's content, as the game's bootstrap does. */
	public static void bootstrap() throws ClassNotFoundException { Class.forName(EntityType.class.getName()); }
}
