/*
 * Empty holder class; the private constructor keeps it from being instantiated.
 */
package com.example.happyghastsplus;

public final class HappyGhastEnergy {
    private HappyGhastEnergy() {
    }
}
