/*
 * Getter and setter for a firing-fireball flag kept on a render state.
 */
package com.example.happyghastsplus.client;

public interface HappyGhastFiringRenderStateAccess {
    boolean happyGhastsPlus$isFiringFireball();

    void happyGhastsPlus$setFiringFireball(boolean firingFireball);
}
