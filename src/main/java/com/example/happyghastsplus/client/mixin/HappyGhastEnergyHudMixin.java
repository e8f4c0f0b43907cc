/*
 * Draws a fireball-energy meter on the HUD while the local player rides a happy ghast, after the
 * vanilla vehicle health bar has been drawn. Each frame it reads the ghast's synced energy through
 * the energy access interface and draws one slot per point of the configured maximum. It then
 * draws a black outline around the row of slots. Nothing is drawn when the mod or the HUD option
 * is off, or when the player is not mounted on a happy ghast.
 */
package com.example.happyghastsplus.client.mixin;

import com.example.happyghastsplus.HappyGhastEnergyAccess;
import com.example.happyghastsplus.HappyGhastsConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Hud.class)
public class HappyGhastEnergyHudMixin {
	/**
	 * Width and height of each slot texture in pixels; the whole image is drawn, so these also
	 * serve as the texture size in the blit call.
	 */
	@Unique
	private static final int ENERGY_TEXTURE_WIDTH = 4;
	@Unique
	private static final int ENERGY_TEXTURE_HEIGHT = 8;
	/**
	 * Equal to the texture width, so the slots sit edge to edge with no gap.
	 */
	@Unique
	private static final int ENERGY_SLOT_SPACING = 4;
	@Unique
	private static final Identifier FILLED_ENERGY_TEXTURE = Identifier.fromNamespaceAndPath("happy-ghasts", "textures/gui/fireball_meter_filled.png");

	@Unique
	private static final Identifier EMPTY_ENERGY_TEXTURE = Identifier.fromNamespaceAndPath("happy-ghasts", "textures/gui/fireball_meter_empty.png");

	@Inject(method = "extractVehicleHealth", at = @At("TAIL"))
	private void happyGhastsPlus$renderEnergyCounter(GuiGraphicsExtractor graphics, CallbackInfo callbackInfo) {
		LocalPlayer player = Minecraft.getInstance().player;
		HappyGhastsConfig.Values config = HappyGhastsConfig.get();
		if (!config.enabled || !config.showEnergyHud
			|| player == null
			|| !(player.getVehicle() instanceof HappyGhast happyGhast)) {
			return;
		}

		int energy = ((HappyGhastEnergyAccess) happyGhast).happyGhastsPlus$getFireballEnergy();
		// The meter is anchored to the screen centre and bottom; on a 320-wide, 240-high GUI it
		// starts at x 171, y 179.
		int x = graphics.guiWidth() / 2 + 11;
		int y = graphics.guiHeight() - 61;

		// Slots with an index below the current energy are drawn filled, so energy 2 of max 5
		// fills slots 0 and 1 and leaves 2 to 4 empty.
		for (int slot = 0; slot < config.maxFireballEnergy; slot++) {
			happyGhastsPlus$drawEnergySlot(graphics, x + slot * ENERGY_SLOT_SPACING, y, slot < energy);
		}
		// The outline is the slot row plus a one-pixel border on each side: max 5 gives 5 * 4 + 2
		// = 22 wide, and 8 + 2 = 10 high.
		graphics.outline(x, y, config.maxFireballEnergy * ENERGY_SLOT_SPACING + 2, 10, 0xFF000000);
	}

	@Unique
	private static void happyGhastsPlus$drawEnergySlot(GuiGraphicsExtractor graphics, int x, int y, boolean filled) {
		Identifier texture = filled ? FILLED_ENERGY_TEXTURE : EMPTY_ENERGY_TEXTURE;
		graphics.blit(
			RenderPipelines.GUI_TEXTURED,
			texture,
			x + 1,
			y + 1,
			0.0F,
			0.0F,
			ENERGY_TEXTURE_WIDTH,
			ENERGY_TEXTURE_HEIGHT,
			ENERGY_TEXTURE_WIDTH,
			ENERGY_TEXTURE_HEIGHT
		);
	}
}
