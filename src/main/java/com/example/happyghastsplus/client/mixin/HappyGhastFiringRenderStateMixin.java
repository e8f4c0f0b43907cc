/*
 * Adds a firing flag to the happy ghast render state, read and written through the access
 * interface so rendering code can tell whether to show the firing pose.
 */
package com.example.happyghastsplus.client.mixin;

import com.example.happyghastsplus.client.HappyGhastFiringRenderStateAccess;

import net.minecraft.client.renderer.entity.state.HappyGhastRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(HappyGhastRenderState.class)
public class HappyGhastFiringRenderStateMixin implements HappyGhastFiringRenderStateAccess {
	@Unique
	private boolean happyGhastsPlus$firingFireball;

	@Override
	public boolean happyGhastsPlus$isFiringFireball() {
		return this.happyGhastsPlus$firingFireball;
	}

	@Override
	public void happyGhastsPlus$setFiringFireball(boolean firingFireball) {
		this.happyGhastsPlus$firingFireball = firingFireball;
	}
}
