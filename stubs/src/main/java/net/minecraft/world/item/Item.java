// Stand-in for Minecraft's item.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class Item {
	private final int useDuration;
	/**
	 * Use duration is fixed per item here; Minecraft derives it from the stack.
	 */
	public Item(int useDuration) { this.useDuration = useDuration; }
	public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.PASS; }
	public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

	public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
		return InteractionResult.PASS;
	}
	public int getUseDuration(ItemStack stack, LivingEntity entity) { return useDuration; }
}
