/*
 * Initialises the mod by applying the configured attributes, registering the two packet types and
 * handling fire requests from clients. When a request arrives and the mod is enabled, the sender's
 * vehicle must be a happy ghast whose fireFireball call succeeds; only then is a shoot packet sent
 * back to that player.
 */
package com.example.happyghastsplus;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;

public class HappyGhasts implements ModInitializer {
	public static final String MOD_ID = "happyghastsplus";


	@Override
	public void onInitialize() {
		HappyGhastAttributes.register();
		// Payload types are registered before the receiver so the codec exists when packets
		// arrive.
		PayloadTypeRegistry.serverboundPlay().register(FireHappyGhastPayload.TYPE, FireHappyGhastPayload.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(PlayHappyGhastShootPayload.TYPE, PlayHappyGhastShootPayload.CODEC);
		ServerPlayNetworking.registerGlobalReceiver(FireHappyGhastPayload.TYPE, (payload, context) -> {
			if (!HappyGhastsConfig.get().enabled) {
				return;
			}
			Entity vehicle = context.player().getVehicle();
			if (vehicle instanceof HappyGhast ghast
					&& ((HappyGhastEnergyAccess) ghast).happyGhastsPlus$fireFireball(context.player())) {
				ServerPlayNetworking.send(context.player(), new PlayHappyGhastShootPayload());
			}
		});

		System.out.println("Happy Ghasts Rework loaded!");
	}
}
