// Stand-in for Minecraft's packet buffer; payloads here carry no fields.
package net.minecraft.network;

public class RegistryFriendlyByteBuf { }
