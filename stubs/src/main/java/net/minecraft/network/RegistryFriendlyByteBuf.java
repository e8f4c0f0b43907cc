// Stand-in for Minecraft's packet buffer; the payloads sent here carry no fields, so nothing is written to it.
package net.minecraft.network;

public class RegistryFriendlyByteBuf { }
