package com.example.happyghastsplus;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Attributes are set by matching the registry id string, so every other entity type keeps its
 * defaults.
 */
public class HappyGhastAttributes {
    /**
     * Config values are read when Fabric applies the modification, not again when each ghast
     * spawns.
     */
    public static void register() {
        // Grab your Cloth Config values
        final var config = HappyGhastsConfig.get();

        // Hook into Fabric's attribute registry
        FabricDefaultAttributeRegistry.MODIFY.register(context -> {

            // Filter specifically for the Happy Ghast.
            context.modify(
                    entityType -> BuiltInRegistries.ENTITY_TYPE.getKey(entityType).toString().equals("minecraft:happy_ghast"),
                    (entityType, builder) -> {
                        // Add new Max Health
                        builder.add(Attributes.MAX_HEALTH, config.maxHealth);

                        // Add ground speed
                        builder.add(Attributes.MOVEMENT_SPEED, config.movementSpeed);

                        // Add flying speed
                        builder.add(Attributes.FLYING_SPEED, config.flyingSpeed);
                    }
            );
        });
    }
}
