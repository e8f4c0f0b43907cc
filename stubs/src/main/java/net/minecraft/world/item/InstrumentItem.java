// Stand-in for Minecraft's goat horn item: no instrument, so no sound and no use duration.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class InstrumentItem extends Item {
	public InstrumentItem() { super(0); }
	@Override public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.CONSUME; }
}
