// Stand-in for Minecraft's happy ghast renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.HappyGhastRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;

public class HappyGhastRenderer {
	private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/entity/ghast/happy_ghast.png");
	public HappyGhastRenderState createRenderState() { return new HappyGhastRenderState(); }
	/**
	 * Fills nothing here, while Minecraft copies the ghast's state into it.
	 */
	public void extractRenderState(HappyGhast ghast, HappyGhastRenderState state, float partialTick) { }
	public Identifier getTextureLocation(HappyGhastRenderState state) { return TEXTURE; }
}
