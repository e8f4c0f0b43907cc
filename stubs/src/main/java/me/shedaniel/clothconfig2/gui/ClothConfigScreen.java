// Stand-in for Cloth Config's screen: saving is refused while an entry has an error.
package me.shedaniel.clothconfig2.gui;

import java.util.List;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ClothConfigScreen extends Screen {
	public final List<ConfigCategory> categories;
	private final Runnable savingRunnable;

	public ClothConfigScreen(Component title, List<ConfigCategory> categories, Runnable savingRunnable) {
		super(title);
		this.categories = categories;
		this.savingRunnable = savingRunnable;
	}

	/**
	 * Returns whether it saved; Cloth Config's saveAll takes a flag and returns nothing.
	 */
	public boolean saveAll() {
		if (categories.stream().flatMap(category -> category.entries.stream()).anyMatch(entry -> entry.getError().isPresent())) return false;
		categories.forEach(category -> category.entries.forEach(entry -> entry.save()));
		savingRunnable.run();
		return true;
	}
}
