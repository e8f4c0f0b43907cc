// Stand-in for Minecraft's HUD; it draws no vehicle hearts.
package net.minecraft.client.gui;

public class Hud { public void extractVehicleHealth(GuiGraphicsExtractor graphics) { } }
