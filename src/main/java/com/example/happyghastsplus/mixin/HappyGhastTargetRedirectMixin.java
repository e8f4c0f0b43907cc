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

/**
 * Hostile mobs near a ridden ghast that target its rider are turned onto the ghast instead.
 */
@Mixin(HappyGhast.class)
public class HappyGhastTargetRedirectMixin {
	@Inject(method = "tick", at = @At("TAIL"))
	private void happyGhastsPlus$redirectHostileTargets(CallbackInfo callbackInfo) {
		HappyGhast ghast = (HappyGhast) (Object) this;
		HappyGhastsConfig.Values config = HappyGhastsConfig.get();
		LivingEntity rider = ghast.getControllingPassenger();
		if (!config.enabled || !config.redirectHostileTargets || ghast.level().isClientSide() || rider == null) {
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
