// Stand-in for Fabric API's client networking.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.function.BiConsumer;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public final class ClientPlayNetworking {
	public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, BiConsumer<T, Context> handler) {
		PayloadTypeRegistry.clientboundPlay().receivers.put(type, handler);
	}
	/**
	 * This stub delivers the payload at once to the server player, whereas Fabric sends a packet.
	 */
	public static void send(CustomPacketPayload payload) { ServerPlayNetworking.receive(Minecraft.getInstance().serverPlayer, payload); }
	public record Context(LocalPlayer player) {}
}
