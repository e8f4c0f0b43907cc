// Stand-in for Fabric API's server networking; only the integrated client's player can be sent to.
package net.fabricmc.fabric.api.networking.v1;

import java.util.function.BiConsumer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
	public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, BiConsumer<T, Context> handler) {
		PayloadTypeRegistry.serverboundPlay().receivers.put(type, handler);
	}

	public static void send(ServerPlayer player, CustomPacketPayload payload) {
		// Payloads to any other player are dropped here, unlike Fabric API, which sends them to
		// that player's connection.
		if (player == Minecraft.getInstance().serverPlayer) PayloadTypeRegistry.clientboundPlay().deliver(payload, new ClientPlayNetworking.Context(Minecraft.getInstance().player));
	}

	public static void receive(ServerPlayer player, CustomPacketPayload payload) { PayloadTypeRegistry.serverboundPlay().deliver(payload, new Context(player)); }
	public record Context(ServerPlayer player) {}
}
