// Stand-in for Minecraft's happy ghast render state.
package net.minecraft.client.renderer.entity.state;

public class HappyGhastRenderState { }
