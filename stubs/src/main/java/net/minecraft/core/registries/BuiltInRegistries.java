// Stand-in for Minecraft's built-in registries: entity types, under their ids in registration order.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;

public final class BuiltInRegistries {
	public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();

	public static void bootstrap() throws ClassNotFoundException { Class.forName(EntityType.class.getName()); }

	public static class Registry<T> extends LinkedHashMap<T, Identifier> {
		public <V extends T> V register(Identifier id, V value) { put(value, id); return value; }
		public Identifier getKey(T value) { return get(value); }
	}
}
