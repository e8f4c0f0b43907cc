/*
 * Gives each happy ghast a fireball energy pool, a firing flag, and a queue of delayed recharges.
 * Energy and the firing flag live in synced entity data so clients can read them, while cooldown
 * and firing-end ticks stay in fields on the server side. Energy and the recharge queue are
 * written and read with the entity's save data. The server tick releases at most one due queued
 * charge per tick and clears the firing flag once its window ends. Firing spends one energy,
 * spawns a large fireball ahead of the ghast, and starts the cooldown and firing windows.
 */
package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastEnergyAccess;
import com.example.happyghastsplus.HappyGhastsConfig;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HappyGhast.class)
public abstract class HappyGhastEnergyMixin implements HappyGhastEnergyAccess {
	/**
	 * Synced data ids are registered against HappyGhast.class once, at class load, and must be
	 * given defaults in defineSynchedData before they can be read.
	 */
	@Unique
	private static final EntityDataAccessor<Integer> HAPPY_GHAST_FIREBALL_ENERGY = SynchedEntityData.defineId(
		HappyGhast.class,
		EntityDataSerializers.INT
	);
	@Unique
	private static final EntityDataAccessor<Boolean> HAPPY_GHAST_IS_FIRING_FIREBALL = SynchedEntityData.defineId(
		HappyGhast.class,
		EntityDataSerializers.BOOLEAN
	);

	/**
	 * Game tick before which the ghast may not fire again; it starts at 0 and is not included in
	 * the saved data.
	 */
	@Unique
	private long happyGhastsPlus$nextFireballTick;
	@Unique
	private long happyGhastsPlus$fireballFiringUntilTick;

	/**
	 * Game ticks at which queued charges are due, kept in ascending order so only the head needs
	 * checking.
	 */
	@Unique
	private final List<Long> happyGhastsPlus$phantomMembraneEnergyTicks = new ArrayList<>();

	@Inject(method = "defineSynchedData", at = @At("TAIL"))
	private void happyGhastsPlus$defineFireballEnergy(SynchedEntityData.Builder builder, CallbackInfo callbackInfo) {
		builder.define(HAPPY_GHAST_FIREBALL_ENERGY, 0);
		builder.define(HAPPY_GHAST_IS_FIRING_FIREBALL, false);
	}

	@Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
	private void happyGhastsPlus$saveFireballEnergy(ValueOutput output, CallbackInfo callbackInfo) {
		output.putInt("HappyGhastsPlusFireballEnergy", this.happyGhastsPlus$getFireballEnergy());
		happyGhastsPlus$saveRechargeQueue(output, "HappyGhastsPlusPhantomMembraneEnergyTicks", this.happyGhastsPlus$phantomMembraneEnergyTicks);
	}

	@Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
	private void happyGhastsPlus$loadFireballEnergy(ValueInput input, CallbackInfo callbackInfo) {
		// Loaded energy passes through the clamp, so a saved value above the current configured
		// maximum is cut down to it.
		this.happyGhastsPlus$setFireballEnergy(input.getIntOr("HappyGhastsPlusFireballEnergy", 0));
		happyGhastsPlus$loadRechargeQueue(input, "HappyGhastsPlusPhantomMembraneEnergyTicks", this.happyGhastsPlus$phantomMembraneEnergyTicks);
	}

	@Override
	public int happyGhastsPlus$getFireballEnergy() {
		HappyGhast ghast = (HappyGhast) (Object) this;
		return ghast.getEntityData().get(HAPPY_GHAST_FIREBALL_ENERGY);
	}

	@Override
	public boolean happyGhastsPlus$addFireballEnergy() {
		// Returns false rather than adding when energy is already at the maximum, which callers
		// use to decide whether anything was restored.
		int energy = this.happyGhastsPlus$getFireballEnergy();
		HappyGhastsConfig.Values config = HappyGhastsConfig.get();
		if (!config.enabled || energy >= config.maxFireballEnergy) {
			return false;
		}

		this.happyGhastsPlus$setFireballEnergy(energy + 1);
		return true;
	}

	@Override
	public boolean happyGhastsPlus$isFiringFireball() {
		HappyGhast ghast = (HappyGhast) (Object) this;
		return ghast.getEntityData().get(HAPPY_GHAST_IS_FIRING_FIREBALL);
	}

	@Override
	public void happyGhastsPlus$scheduleFireballEnergy(int amount, long durationTicks) {
		// Zero or negative amounts or durations schedule nothing.
		if (amount <= 0 || durationTicks <= 0L) {
			return;
		}

		HappyGhast ghast = (HappyGhast) (Object) this;
		long startTick = ghast.level().getGameTime();
		// New charges start after the last queued one, so a second feeding extends the queue
		// rather than overlapping it.
		if (!this.happyGhastsPlus$phantomMembraneEnergyTicks.isEmpty()) {
			startTick = Math.max(startTick, this.happyGhastsPlus$phantomMembraneEnergyTicks.get(this.happyGhastsPlus$phantomMembraneEnergyTicks.size() - 1));
		}
		for (int charge = 1; charge <= amount; charge++) {
			// Charges are spread evenly over the duration: amount 3 over 60 ticks from tick 100
			// queues ticks 120, 140 and 160.
			this.happyGhastsPlus$phantomMembraneEnergyTicks.add(startTick + durationTicks * charge / amount);
		}
	}

	@Inject(method = "tick", at = @At("TAIL"))
	private void happyGhastsPlus$restoreQueuedEnergy(CallbackInfo callbackInfo) {
		HappyGhast ghast = (HappyGhast) (Object) this;
		if (ghast.level().isClientSide() || !HappyGhastsConfig.get().enabled) {
			return;
		}

		long currentTick = ghast.level().getGameTime();
		// Releases at most one charge per tick, even when several have come due.
		this.happyGhastsPlus$restoreNextQueuedEnergy(this.happyGhastsPlus$phantomMembraneEnergyTicks, currentTick);
		// The firing flag drops on the first server tick at or after the end of the firing window.
		if (happyGhastsPlus$isFiringFireball() && currentTick >= this.happyGhastsPlus$fireballFiringUntilTick) {
			ghast.getEntityData().set(HAPPY_GHAST_IS_FIRING_FIREBALL, false);
		}
	}

	@Unique
	private void happyGhastsPlus$restoreNextQueuedEnergy(List<Long> queuedTicks, long currentTick) {
		// A due charge stays at the head of the queue while energy is full, and is released only
		// once there is room for it.
		if (!queuedTicks.isEmpty() && queuedTicks.getFirst() <= currentTick && this.happyGhastsPlus$addFireballEnergy()) {
			queuedTicks.removeFirst();
		}
	}

	@Unique
	private static void happyGhastsPlus$saveRechargeQueue(ValueOutput output, String name, List<Long> queuedTicks) {
		ValueOutput.ValueOutputList queuedCharges = output.childrenList(name);
		for (long tick : queuedTicks) {
			queuedCharges.addChild().putLong("Tick", tick);
		}
	}

	@Unique
	private static void happyGhastsPlus$loadRechargeQueue(ValueInput input, String name, List<Long> queuedTicks) {
		queuedTicks.clear();
		for (ValueInput queuedCharge : input.childrenListOrEmpty(name)) {
			// An entry with no tick defaults to Long.MAX_VALUE, so it sorts last and never comes
			// due.
			queuedTicks.add(queuedCharge.getLongOr("Tick", Long.MAX_VALUE));
		}
		queuedTicks.sort(Long::compare);
	}

	@Override
	public boolean happyGhastsPlus$fireFireball(ServerPlayer rider) {
		HappyGhast ghast = (HappyGhast) (Object) this;
		HappyGhastsConfig.Values config = HappyGhastsConfig.get();
		// Firing requires the mod to be on, the server side, the given player to be the
		// controlling rider, at least one energy, and the cooldown to have passed.
		if (!config.enabled
			|| ghast.level().isClientSide()
			|| ghast.getControllingPassenger() != rider
			|| this.happyGhastsPlus$getFireballEnergy() <= 0
			|| ghast.level().getGameTime() < this.happyGhastsPlus$nextFireballTick) {
			return false;
		}

		Vec3 direction = rider.getLookAngle().normalize();
		// The fireball is placed four blocks out from the ghast's eyes along the rider's look
		// direction.
		Vec3 mouthPosition = ghast.getEyePosition().add(direction.scale(4.0));
		LargeFireball fireball = new LargeFireball(ghast.level(), ghast, direction, config.fireballExplosionPower);
		fireball.setPos(mouthPosition);
		ghast.level().addFreshEntity(fireball);

		this.happyGhastsPlus$setFireballEnergy(this.happyGhastsPlus$getFireballEnergy() - 1);
		// Both windows are measured from the same current game tick.
		this.happyGhastsPlus$nextFireballTick = ghast.level().getGameTime() + config.fireballCooldownTicks;
		this.happyGhastsPlus$fireballFiringUntilTick = ghast.level().getGameTime() + config.firingAnimationTicks;
		ghast.getEntityData().set(HAPPY_GHAST_IS_FIRING_FIREBALL, true);
		return true;
	}

	@Unique
	private void happyGhastsPlus$setFireballEnergy(int energy) {
		HappyGhast ghast = (HappyGhast) (Object) this;
		// Every write is clamped to between 0 and the configured maximum, so energy never goes
		// negative and never exceeds the cap.
		ghast.getEntityData().set(HAPPY_GHAST_FIREBALL_ENERGY, Math.clamp(energy, 0, HappyGhastsConfig.get().maxFireballEnergy));
	}
}
