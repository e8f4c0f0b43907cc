// Stand-in for Minecraft's items.
package net.minecraft.world.item;

public final class Items {
	public static final Item SNOWBALL = new Item(0);
	public static final Item GHAST_TEAR = new Item(0);
	public static final Item FIRE_CHARGE = new Item(0);
	public static final Item PHANTOM_MEMBRANE = new Item(0);
	public static final Item BREAD = new Item(32);
	public static final Item GOAT_HORN = new InstrumentItem();
}
