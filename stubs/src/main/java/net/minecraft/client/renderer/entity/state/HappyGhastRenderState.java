// Stand-in for Minecraft's happy ghast render state.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.phys.Vec3;

public class HappyGhastRenderState { public Vec3 position = Vec3.ZERO; }
