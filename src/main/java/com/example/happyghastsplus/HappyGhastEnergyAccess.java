/*
 * Fireball energy operations on a happy ghast; the server casts a ridden HappyGhast to this type
 * to fire.
 */
package com.example.happyghastsplus;

import net.minecraft.server.level.ServerPlayer;

public interface HappyGhastEnergyAccess {
    int happyGhastsPlus$getFireballEnergy();

    boolean happyGhastsPlus$addFireballEnergy();

    boolean happyGhastsPlus$isFiringFireball();

    void happyGhastsPlus$scheduleFireballEnergy(int amount, long durationTicks);

    boolean happyGhastsPlus$fireFireball(ServerPlayer shooter);
}
