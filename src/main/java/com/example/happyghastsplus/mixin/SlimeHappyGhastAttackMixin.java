/*
 * After every slime tick on the server, a slime that targets a happy ghast hurts it through
 * doHurtTarget. This happens once the ghast's bounding box is within slimeAttackRange of the slime
 * and this slime's cooldown has run out.
 */
package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastsConfig;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.monster.Slime;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Slimes hurt only players and iron golems by touch, so one that targets a happy ghast attacks here.
 */
@Mixin(Slime.class)
public class SlimeHappyGhastAttackMixin {
	/**
	 * Game time of this slime's next allowed hit. It starts at 0, so the first hit is never held
	 * back.
	 */
	@Unique
	private long happyGhastsPlus$nextHappyGhastAttackTick;

	@Inject(method = "tick", at = @At("TAIL"))
	private void happyGhastsPlus$attackTargetedHappyGhast(CallbackInfo callbackInfo) {
		Slime slime = (Slime) (Object) this;
		HappyGhastsConfig.Values config = HappyGhastsConfig.get();
		if (!config.enabled
			|| !(slime.level() instanceof ServerLevel level)
			|| !(slime.getTarget() instanceof HappyGhast ghast)
			|| level.getGameTime() < this.happyGhastsPlus$nextHappyGhastAttackTick
			|| ghast.getBoundingBox().distanceToSqr(slime.position()) > config.slimeAttackRange * config.slimeAttackRange) {
			return;
		}

		slime.doHurtTarget(level, ghast);
		// With the default of 20, a hit at tick 100 allows the next one from tick 120.
		this.happyGhastsPlus$nextHappyGhastAttackTick = level.getGameTime() + config.slimeAttackCooldownTicks;
	}
}
