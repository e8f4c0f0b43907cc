package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastsConfig;

import net.minecraft.world.entity.animal.happyghast.HappyGhast;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applies the fire and lava settings. With the mod disabled the ghast burns as vanilla decides.
 */
@Mixin(HappyGhast.class)
public class HappyGhastFireMixin {
	@Inject(method = "fireImmune", at = @At("HEAD"), cancellable = true)
	private void happyGhastsPlus$applyFireImmunity(CallbackInfoReturnable<Boolean> callbackInfo) {
		HappyGhastsConfig.Values config = HappyGhastsConfig.get();
		if (config.enabled) {
			callbackInfo.setReturnValue(config.fireImmune);
		}
	}

	@Inject(method = "tick", at = @At("TAIL"))
	private void happyGhastsPlus$clearFireOutsideLava(CallbackInfo callbackInfo) {
		HappyGhast ghast = (HappyGhast) (Object) this;
		HappyGhastsConfig.Values config = HappyGhastsConfig.get();
		if (config.enabled && config.clearFireOutsideLava && !ghast.level().isClientSide()
			&& ghast.getRemainingFireTicks() > 0 && !ghast.isInLava()) {
			ghast.clearFire();
		}
	}
}
