/*
 * Copies the entity's firing flag into the render state at the end of extractRenderState.
 * getTextureLocation, entered at its head, reads that copy back and returns the firing texture
 * early; when the flag is clear, the method runs unchanged. The copy has to come before the lookup
 * in each frame, because the texture is chosen from the render state alone and not from the
 * entity.
 */
package com.example.happyghastsplus.client.mixin;

import com.example.happyghastsplus.HappyGhastEnergyAccess;
import com.example.happyghastsplus.client.HappyGhastFiringRenderStateAccess;

import net.minecraft.client.renderer.entity.HappyGhastRenderer;
import net.minecraft.client.renderer.entity.state.HappyGhastRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * While the synced firing flag is set, the ghast is drawn with its firing face.
 */
@Mixin(HappyGhastRenderer.class)
public class HappyGhastFiringRendererMixin {
	@Unique
	private static final Identifier FIRING_TEXTURE = Identifier.fromNamespaceAndPath("happy-ghasts", "textures/entity/happy_ghast_firing.png");

	@Inject(method = "extractRenderState", at = @At("TAIL"))
	private void happyGhastsPlus$extractFiringFlag(HappyGhast ghast, HappyGhastRenderState state, float partialTick, CallbackInfo callbackInfo) {
		((HappyGhastFiringRenderStateAccess) state).happyGhastsPlus$setFiringFireball(((HappyGhastEnergyAccess) ghast).happyGhastsPlus$isFiringFireball());
	}

	@Inject(method = "getTextureLocation", at = @At("HEAD"), cancellable = true)
	private void happyGhastsPlus$useFiringTexture(HappyGhastRenderState state, CallbackInfoReturnable<Identifier> callbackInfo) {
		if (((HappyGhastFiringRenderStateAccess) state).happyGhastsPlus$isFiringFireball()) {
			// Setting a return value on the cancellable callback ends the method at once with this
			// texture.
			callbackInfo.setReturnValue(FIRING_TEXTURE);
		}
	}
}
