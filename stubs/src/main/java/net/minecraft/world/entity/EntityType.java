// Stand-in for Minecraft's entity types.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(BiFunction<EntityType<T>, Level, T> factory, float width, float height, AttributeSupplier.Builder attributes) {
	public static final EntityType<HappyGhast> HAPPY_GHAST = register("happy_ghast", HappyGhast::new, 4, 4,
		new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH, 20).add(Attributes.FLYING_SPEED, 0.05));
	public static final EntityType<Slime> SLIME = register("slime", Slime::new, 1, 1, new AttributeSupplier.Builder().add(Attributes.ATTACK_DAMAGE, 3));
	public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, 0.6F, 1.95F, new AttributeSupplier.Builder());
	public static final EntityType<LargeFireball> FIREBALL = register("fireball", LargeFireball::new, 1, 1, new AttributeSupplier.Builder());
	/**
	 * Creating a player throws NullPointerException here, while Minecraft's create gives null for
	 * it.
	 */
	public static final EntityType<Player> PLAYER = register("player", null, 0.6F, 1.8F, new AttributeSupplier.Builder());

	private static <T extends Entity> EntityType<T> register(String id, BiFunction<EntityType<T>, Level, T> factory, float width, float height, AttributeSupplier.Builder attributes) {
		return BuiltInRegistries.ENTITY_TYPE.register(Identifier.withDefaultNamespace(id), new EntityType<>(factory, width, height, attributes));
	}
	public T create(Level level) { return factory.apply(this, level); }
}
