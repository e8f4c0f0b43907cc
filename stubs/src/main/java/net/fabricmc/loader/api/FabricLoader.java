// Stand-in for Fabric Loader: the config folder and the mods' entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.nio.file.Path;
import java.util.*;
import net.fabricmc.api.*;

public final class FabricLoader {
	private static final FabricLoader INSTANCE = new FabricLoader();
	private final Map<String, List<String>> entrypoints = new HashMap<>();
	public static FabricLoader getInstance() { return INSTANCE; }

	/** The game folder is the working directory, as in a launcher's instance folder. */
	public Path getConfigDir() { return Path.of("config").toAbsolutePath(); }

	public <T> List<T> getEntrypoints(String key, Class<T> type) {
		List<T> instances = new ArrayList<>();
		for (String name : entrypoints.getOrDefault(key, List.of())) {
			try {
				instances.add(type.cast(Class.forName(name).getConstructor().newInstance()));
			} catch (ReflectiveOperationException exception) { throw new IllegalStateException("Cannot create entrypoint " + name, exception); }
		}
		return instances;
	}

	/** Called once by the agent: records every mod's entrypoints, then runs main and client. */
	public void load(List<JsonObject> mods) {
		for (JsonObject mod : mods) {
			if (!mod.has("entrypoints")) continue;
			for (var entry : mod.getAsJsonObject("entrypoints").entrySet()) {
				for (JsonElement name : entry.getValue().getAsJsonArray()) {
					entrypoints.computeIfAbsent(entry.getKey(), key -> new ArrayList<>()).add(name.getAsString());
				}
			}
		}
		getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
		getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
	}
}
