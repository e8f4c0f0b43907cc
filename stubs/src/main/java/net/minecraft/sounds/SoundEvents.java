// Stand-in for Minecraft's sound events: their ids.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
	public static final Identifier GHAST_WARN = Identifier.withDefaultNamespace("entity.ghast.warn");
	public static final Identifier GHAST_SHOOT = Identifier.withDefaultNamespace("entity.ghast.shoot");
}
