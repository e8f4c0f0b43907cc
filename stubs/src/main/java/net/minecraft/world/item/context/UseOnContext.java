// Stand-in for Minecraft's use-on-block context; no item here uses it.
package net.minecraft.world.item.context;

public class UseOnContext { }
