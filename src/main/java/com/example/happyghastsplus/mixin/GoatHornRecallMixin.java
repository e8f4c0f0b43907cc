/*
 * Lets a goat horn call nearby happy ghasts to the player on the server. The hook runs at the head
 * of InstrumentItem.use and does not cancel it, so the horn's normal use still follows. Each
 * living happy ghast within the radius is given the player's current position and an expiry tick
 * through the recall access interface.
 */
package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastRecallAccess;
import com.example.happyghastsplus.HappyGhastsConfig;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.InstrumentItem;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(InstrumentItem.class)
public class GoatHornRecallMixin {
	@Unique
	private static final double RECALL_RADIUS = 120.0D;
	/**
	 * 30 seconds at 20 ticks per second, which is 600 ticks.
	 */
	@Unique
	private static final long RECALL_DURATION_TICKS = 30L * 20L;

	@Inject(method = "use", at = @At("HEAD"))
	private void happyGhastsPlus$recallHappyGhasts(Level level, Player player, InteractionHand usedHand, CallbackInfoReturnable<InteractionResult> callbackInfo) {
		if (!HappyGhastsConfig.get().enabled
			|| level.isClientSide()
			|| !player.getItemInHand(usedHand).is(Items.GOAT_HORN)
			|| !(level instanceof ServerLevel serverLevel)) {
			return;
		}

		long expiresAt = serverLevel.getGameTime() + RECALL_DURATION_TICKS;
		List<HappyGhast> happyGhasts = serverLevel.getEntitiesOfClass(
			HappyGhast.class,
			player.getBoundingBox().inflate(RECALL_RADIUS),
			happyGhast -> happyGhast.isAlive() && happyGhast.distanceToSqr(player) <= RECALL_RADIUS * RECALL_RADIUS
		);
		for (HappyGhast happyGhast : happyGhasts) {
			((HappyGhastRecallAccess) happyGhast).happyGhastsPlus$recallTo(player.position(), expiresAt);
		}
	}
}
