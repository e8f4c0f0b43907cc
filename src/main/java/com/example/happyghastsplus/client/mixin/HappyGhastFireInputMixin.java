/*
 * Turns a right-click while riding a happy ghast into a fire request sent to the server, by
 * cutting into the client's item-use handling before it starts. The vanilla use is cancelled only
 * when the mod is enabled, the player is mounted on a happy ghast, and the main-hand item has no
 * use behaviour of its own. An item counts as having its own use when it has a use duration, or
 * when its class declares its own version of one of three Item interaction methods.
 */
package com.example.happyghastsplus.client.mixin;

import com.example.happyghastsplus.FireHappyGhastPayload;
import com.example.happyghastsplus.HappyGhastsConfig;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public class HappyGhastFireInputMixin {
	/**
	 * Runs at the head of startUseItem, so cancelling here stops the normal use entirely.
	 */
	@Inject(method = "startUseItem", at = @At("HEAD"), cancellable = true)
	private void happyGhastsPlus$fireMountedHappyGhast(CallbackInfo callbackInfo) {
		Minecraft client = (Minecraft) (Object) this;
		LocalPlayer player = client.player;
		if (!HappyGhastsConfig.get().enabled
			|| player == null
			|| !(player.getVehicle() instanceof HappyGhast)
			|| happyGhastsPlus$hasRightClickFunction(player.getMainHandItem(), player)) {
			return;
		}

		// The client only asks; the server decides whether the ghast may actually fire.
		ClientPlayNetworking.send(new FireHappyGhastPayload());
		callbackInfo.cancel();
	}

	// Items with their own use behaviour keep their normal right-click instead of firing.
	@Unique
	private static boolean happyGhastsPlus$hasRightClickFunction(ItemStack stack, LocalPlayer player) {
		// An empty hand has no use of its own, so an empty-handed rider always fires.
		if (stack.isEmpty()) {
			return false;
		}

		Item item = stack.getItem();
		return stack.getUseDuration(player) > 0
			|| happyGhastsPlus$overrides(item, "use", Level.class, Player.class, InteractionHand.class)
			|| happyGhastsPlus$overrides(item, "useOn", UseOnContext.class)
			|| happyGhastsPlus$overrides(item, "interactLivingEntity", ItemStack.class, Player.class, LivingEntity.class, InteractionHand.class);
	}

	@Unique
	private static boolean happyGhastsPlus$overrides(Item item, String name, Class<?>... parameters) {
		// getMethod looks up public methods, including inherited ones; when the lookup finds the
		// method declared by some class other than Item, the item counts as overriding it.
		try {
			return item.getClass()
				.getMethod(name, parameters)
				.getDeclaringClass() != Item.class;
		} catch (NoSuchMethodException exception) {
			// When no public method with that signature is found, the item is treated as not
			// overriding it.
			return false;
		}
	}
}
