// Stand-in for Fabric API's default-attribute modification event.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public final class FabricDefaultAttributeRegistry {
	public static final FabricDefaultAttributeRegistry MODIFY = new FabricDefaultAttributeRegistry();
	private final List<Consumer<Context>> listeners = new ArrayList<>();
	public void register(Consumer<Context> listener) { listeners.add(listener); }

	/** Called once by the loader after the entrypoints: changes the defaults of the types each listener picks. */
	public void apply() throws ClassNotFoundException {
		BuiltInRegistries.bootstrap();
		for (Consumer<Context> listener : listeners) {
			listener.accept((selector, modifier) -> {
				for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE.keySet()) { if (selector.test(type)) modifier.accept(type, type.attributes()); }
			});
		}
	}
	public interface Context { void modify(Predicate<EntityType<?>> selector, BiConsumer<EntityType<?>, AttributeSupplier.Builder> modifier); }
}
