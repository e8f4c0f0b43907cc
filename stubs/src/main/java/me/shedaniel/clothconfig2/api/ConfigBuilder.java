// Stand-in for Cloth Config's screen builder.
package me.shedaniel.clothconfig2.api;

import java.util.*;
import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {
	private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
	private Component title = Component.literal("");
	private Runnable savingRunnable = () -> {};
	public static ConfigBuilder create() { return new ConfigBuilder(); }
	/**
	 * This stub ignores the parent, whereas Cloth Config returns to it when the screen closes.
	 */
	public ConfigBuilder setParentScreen(Screen parent) { return this; }
	public ConfigBuilder setTitle(Component title) { this.title = title; return this; }
	public ConfigBuilder setSavingRunnable(Runnable savingRunnable) { this.savingRunnable = savingRunnable; return this; }
	public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }
	public ConfigCategory getOrCreateCategory(Component name) { return categories.computeIfAbsent(name.getString(), key -> new ConfigCategory(name)); }
	public Screen build() { return new ClothConfigScreen(title, List.copyOf(categories.values()), savingRunnable); }
}
