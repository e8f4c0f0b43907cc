/*
 * Makes a happy ghast fly toward a recall point until it arrives or the recall expires, using a
 * target and expiry set through the recall access interface. A recall goal is registered with the
 * ghast's goal selector, and each server tick adds a push toward the target. When the ghast comes
 * within three blocks, or the expiry tick has passed, the recall is cleared. While a passenger
 * controls the ghast, no push is added, but the recall remains set.
 */
package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastRecallAccess;
import com.example.happyghastsplus.HappyGhastRecallGoal;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HappyGhast.class)
public class HappyGhastRecallMixin implements HappyGhastRecallAccess {
	@Unique
	private static final double ARRIVAL_DISTANCE_SQUARED = 3.0 * 3.0;
	@Unique
	private static final double STEERING_FACTOR = 0.25;

	@Unique
	private @Nullable Vec3 happyGhastsPlus$recallTarget;

	@Unique
	private long happyGhastsPlus$recallExpiry;

	@Inject(method = "registerGoals", at = @At("TAIL"))
	private void happyGhastsPlus$addRecallGoal(CallbackInfo callbackInfo) {
		HappyGhast ghast = (HappyGhast) (Object) this;
		// Priority 1 puts the recall goal ahead of goals with higher numbers; the goal receives
		// this mixin as its access to the recall state.
		ghast.getGoalSelector().addGoal(1, new HappyGhastRecallGoal(ghast, this));
	}

	@Inject(method = "tick", at = @At("TAIL"))
	private void happyGhastsPlus$steerTowardHorn(CallbackInfo callbackInfo) {
		HappyGhast ghast = (HappyGhast) (Object) this;
		if (ghast.level().isClientSide() || this.happyGhastsPlus$recallTarget == null) {
			return;
		}
		// The check uses greater-than, so the recall stays active through its expiry tick and
		// clears on the tick after.
		if (ghast.level().getGameTime() > this.happyGhastsPlus$recallExpiry) {
			this.happyGhastsPlus$clearRecall();
			return;
		}

		Vec3 offset = this.happyGhastsPlus$recallTarget.subtract(ghast.position());
		if (offset.lengthSqr() <= ARRIVAL_DISTANCE_SQUARED) {
			this.happyGhastsPlus$clearRecall();
			return;
		}

		// A controlled ghast gets no push, but its target and expiry are kept, so steering resumes
		// if the rider dismounts before expiry.
		if (ghast.getControllingPassenger() != null) {
			return;
		}

		// Scales the ghast's flying-speed attribute: a flying speed of 0.06 gives 0.06 * 5 / 3 *
		// 0.25 = 0.025 added along the direction to the target each tick.
		double acceleration = ghast.getAttributeValue(Attributes.FLYING_SPEED) * 5.0 / 3.0 * STEERING_FACTOR;
		// Adds to the current motion instead of replacing it, so the ghast turns gradually toward
		// the target.
		ghast.setDeltaMovement(ghast.getDeltaMovement().add(offset.normalize().scale(acceleration)));
	}

	@Override
	public void happyGhastsPlus$recallTo(Vec3 target, long expiresAt) {
		this.happyGhastsPlus$recallTarget = target;
		this.happyGhastsPlus$recallExpiry = expiresAt;
	}

	@Override
	public @Nullable Vec3 happyGhastsPlus$getRecallTarget() {
		return this.happyGhastsPlus$recallTarget;
	}

	@Override
	public long happyGhastsPlus$getRecallExpiry() {
		return this.happyGhastsPlus$recallExpiry;
	}

	@Override
	public void happyGhastsPlus$clearRecall() {
		this.happyGhastsPlus$recallTarget = null;
		// An expiry of 0 marks that no recall is active.
		this.happyGhastsPlus$recallExpiry = 0L;
	}
}
