/*
 * Bends a happy ghast's fire and target handling to the config. While the mod is enabled,
 * fireImmune returns the configured value in place of the vanilla one. At the end of each server
 * tick the ghast's fire is cleared when it burns outside lava. When the ghast has a controlling
 * rider, hostile mobs in range that target that rider switch to the ghast.
 */
package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastsConfig;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.monster.Enemy;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fire and lava settings, and hostile mobs turned from the rider onto the ghast.
 */
@Mixin(HappyGhast.class)
public class HappyGhastProtectionMixin {
	@Inject(method = "fireImmune", at = @At("HEAD"), cancellable = true)
	private void happyGhastsPlus$applyFireImmunity(CallbackInfoReturnable<Boolean> callbackInfo) {
		HappyGhastsConfig.Values config = HappyGhastsConfig.get();
		if (config.enabled) {
			callbackInfo.setReturnValue(config.fireImmune);
		}
	}

	@Inject(method = "tick", at = @At("TAIL"))
	private void happyGhastsPlus$protectMount(CallbackInfo callbackInfo) {
		HappyGhast ghast = (HappyGhast) (Object) this;
		HappyGhastsConfig.Values config = HappyGhastsConfig.get();
		// Client copies are skipped, so fire and targets change only on the server.
		if (!config.enabled || ghast.level().isClientSide()) {
			return;
		}
		if (config.clearFireOutsideLava && ghast.getRemainingFireTicks() > 0 && !ghast.isInLava()) {
			ghast.clearFire();
		}

		LivingEntity rider = ghast.getControllingPassenger();
		// Only the controlling rider is covered; mobs targeting other passengers are left alone.
		if (!config.redirectHostileTargets || rider == null) {
			return;
		}
		// The box query covers a cube, so the predicate trims it to a sphere of the detection range.
		double range = config.targetDetectionRange;
		for (Mob mob : ghast.level().getEntitiesOfClass(Mob.class, ghast.getBoundingBox().inflate(range),
			mob -> mob instanceof Enemy && mob.getTarget() == rider && mob.distanceToSqr(ghast) <= range * range)) {
			mob.setTarget(ghast);
		}
	}
}
