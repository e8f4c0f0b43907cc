// Stand-in for Minecraft's HUD: only the vehicle-health step, which draws no hearts here.
package net.minecraft.client.gui;

public class Hud { public void extractVehicleHealth(GuiGraphicsExtractor graphics) { } }
