// Stand-in for Minecraft's client and its integrated server.
package net.minecraft.client;

import java.util.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Minecraft {
	private static Minecraft instance;
	public final ServerLevel server = new ServerLevel();
	public final Level level = new Level(true);
	public final ServerPlayer serverPlayer = new ServerPlayer(server);
	public final LocalPlayer player = new LocalPlayer(level);
	private final Map<Entity, Entity> copies = new HashMap<>(Map.of(serverPlayer, player));
	public Minecraft() { instance = this; server.addFreshEntity(serverPlayer); level.addFreshEntity(player); }
	public static Minecraft getInstance() { return instance; }

	/** A right-click: the server uses the item in the player's main hand. */
	public void startUseItem() {
		ItemStack stack = serverPlayer.getMainHandItem();
		// Only the main hand and only the server's copy are used here, while Minecraft tries both
		// hands and runs the use on the client as well as the server.
		if (!stack.isEmpty()) stack.getItem().use(server, serverPlayer, InteractionHand.MAIN_HAND);
	}

	/** Ticks the server, syncs the client copies as the game's packets do, then ticks the client. */
	public void tick() {
		server.tick();
		for (Entity entity : List.copyOf(server.getEntities())) {
			Entity copy = clientCopy(entity);
			copy.getEntityData().assignValues(entity.getEntityData());
			copy.setPos(entity.position());
			Entity vehicle = entity.getVehicle() == null ? null : clientCopy(entity.getVehicle());
			if (copy.getVehicle() != vehicle) {
				copy.stopRiding();
				if (vehicle != null) copy.startRiding(vehicle);
			}
			if (entity instanceof Player from && copy instanceof Player to) {
				for (InteractionHand hand : InteractionHand.values()) to.setItemInHand(hand, from.getItemInHand(hand));
			}
		}
		level.tick();
	}

	public Entity clientCopy(Entity serverEntity) {
		return copies.computeIfAbsent(serverEntity, entity -> {
			Entity copy = entity.getType().create(level);
			level.addFreshEntity(copy);
			return copy;
		});
	}
}
