/*
 * Handles feeding a happy ghast with snowballs, ghast tears, fire charges and phantom membranes.
 * These take over the interaction and return success on both client and server, but only the
 * server heals, changes energy, or uses up the item. Snowballs heal, tears heal and restore energy
 * at once, fire charges restore energy at once, and membranes heal and queue delayed energy. Any
 * other item falls through to the vanilla interaction.
 */
package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastEnergyAccess;
import com.example.happyghastsplus.HappyGhastsConfig;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(HappyGhast.class)
public class HappyGhastInteractionMixin {
	@Unique
	private static final long TICKS_PER_SECOND = 20L;

	@Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true)
	private void happyGhastsPlus$feedHappyGhast(Player player, InteractionHand interactionHand, CallbackInfoReturnable<InteractionResult> callbackInfo) {
		ItemStack item = player.getItemInHand(interactionHand);
		HappyGhast ghast = (HappyGhast) (Object) this;
		HappyGhastsConfig.Values config = HappyGhastsConfig.get();
		if (!config.enabled) {
			return;
		}

		if (item.is(Items.SNOWBALL)) {
			// A snowball is used up only when the ghast is hurt; at full health it still returns
			// success but nothing happens.
			if (!player.level().isClientSide() && ghast.getHealth() < ghast.getMaxHealth()) {
				ghast.heal(config.snowballHealing);
				happyGhastsPlus$consumeItem(player, item);
			}
			callbackInfo.setReturnValue(InteractionResult.SUCCESS);
			return;
		}

		if (item.is(Items.GHAST_TEAR)) {
			if (!player.level().isClientSide()) {
				boolean healed = ghast.getHealth() < ghast.getMaxHealth();
				if (healed) {
					ghast.heal(config.ghastTearHealing);
				}
				boolean restoredEnergy = happyGhastsPlus$restoreEnergyImmediately(ghast, config.ghastTearEnergy);
				// A tear is used up if it did either thing, so a tear fed at full health and full
				// energy is kept.
				if (healed || restoredEnergy) {
					happyGhastsPlus$consumeItem(player, item);
				}
			}
			callbackInfo.setReturnValue(InteractionResult.SUCCESS);
			return;
		}

		if (item.is(Items.FIRE_CHARGE)) {
			if (!player.level().isClientSide()
				&& happyGhastsPlus$restoreEnergyImmediately(ghast, config.fireChargeEnergy)) {
				happyGhastsPlus$consumeItem(player, item);
			}
			callbackInfo.setReturnValue(InteractionResult.SUCCESS);
			return;
		}

		// From here on only phantom membranes are handled; anything else goes on to the vanilla
		// handling.
		if (!item.is(Items.PHANTOM_MEMBRANE)) {
			return;
		}

		if (!player.level().isClientSide()) {
			// A membrane always heals, queues energy and is used up, even at full health or with
			// the queue already long.
			ghast.heal(config.phantomMembraneHealing);
			((HappyGhastEnergyAccess) ghast).happyGhastsPlus$scheduleFireballEnergy(
				config.phantomMembraneEnergy,
				config.phantomMembraneRechargeTicks
			);
			happyGhastsPlus$consumeItem(player, item);
		}
		callbackInfo.setReturnValue(InteractionResult.SUCCESS);
	}

	@Unique
	private static boolean happyGhastsPlus$restoreEnergyImmediately(HappyGhast ghast, int amount) {
		HappyGhastEnergyAccess energy = (HappyGhastEnergyAccess) ghast;
		boolean restoredAny = false;
		// Each charge is added one at a time so the cap stops the extras: at energy 4 of max 5, an
		// amount of 3 adds one, fails twice, and returns true.
		for (int charge = 0; charge < amount; charge++) {
			restoredAny |= energy.happyGhastsPlus$addFireballEnergy();
		}
		return restoredAny;
	}

	@Unique
	private static void happyGhastsPlus$consumeItem(Player player, ItemStack item) {
		// Players with instant build keep the item.
		if (!player.getAbilities().instabuild) {
			item.shrink(1);
		}
	}
}
