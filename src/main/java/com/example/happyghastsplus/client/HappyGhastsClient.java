/*
 * Plays the shoot sounds on the client when the server confirms a fireball. If the mod is enabled
 * and the local player rides a happy ghast, it plays the warning cry at a slightly random pitch
 * and then the shot, both at volume 8.
 */
package com.example.happyghastsplus.client;

import com.example.happyghastsplus.HappyGhastsConfig;
import com.example.happyghastsplus.PlayHappyGhastShootPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;

public class HappyGhastsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ClientPlayNetworking.registerGlobalReceiver(PlayHappyGhastShootPayload.TYPE, (payload, context) -> {
            if (!HappyGhastsConfig.get().enabled) {
                return;
            }
            Entity vehicle = context.player().getVehicle();
            if (vehicle instanceof HappyGhast ghast) {
                // Pitch spans 0.95 up to 1.05; for example nextFloat 0.5 gives 0.95 + 0.05 = 1.0.
                float pitch = 0.95F + ghast.getRandom().nextFloat() * 0.1F;
                ghast.level().playLocalSound(ghast, SoundEvents.GHAST_WARN, SoundSource.HOSTILE, 8.0F, pitch);
                ghast.level().playLocalSound(ghast, SoundEvents.GHAST_SHOOT, SoundSource.HOSTILE, 8.0F, 1.0F);
            }
        });
    }
}
