// Stand-in for Fabric Loader: config folder and entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.api.*;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	private final Map<String, List<String>> entrypoints = new HashMap<>();
	public static FabricLoader getInstance() { return INSTANCE; }

	public Path getConfigDir() { return Path.of("config").toAbsolutePath(); }

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		return entrypoints.getOrDefault(key, List.of()).stream().map(name -> {
			try {
				// Each call builds fresh instances through the public no-arg constructor, unlike
				// Fabric Loader, which creates each entrypoint once and reuses it.
				return type.cast(Class.forName(name).getConstructor().newInstance());
			} catch (ReflectiveOperationException exception) { throw new IllegalStateException(exception); }
		}).toList();
	}

	/** Called once by the agent: records every mod's entrypoints, then runs main and client. */
	public void load(List<JsonObject> mods) {
		for (JsonObject mod : mods) mod.getAsJsonObject("entrypoints").asMap().forEach((key, names) ->
			names.getAsJsonArray().forEach(name -> entrypoints.computeIfAbsent(key, k -> new ArrayList<>()).add(name.getAsString())));
		getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
	}
}
