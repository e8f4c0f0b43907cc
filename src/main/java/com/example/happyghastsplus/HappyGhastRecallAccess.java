package com.example.happyghastsplus;

import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * The goat horn casts a HappyGhast to this type, so the entity must implement it.
 */
public interface HappyGhastRecallAccess {
    void happyGhastsPlus$recallTo(Vec3 target, long expiresAt);

    @Nullable Vec3 happyGhastsPlus$getRecallTarget();

    long happyGhastsPlus$getRecallExpiry();

    void happyGhastsPlus$clearRecall();
}
