// Stand-in for Cloth Config's entry builder.
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
	/**
	 * Returns the finished entry, unlike Cloth Config, whose builders need build().
	 */
	public AbstractConfigListEntry<Boolean> startBooleanToggle(Component name, boolean value) { return new AbstractConfigListEntry<>(name, value); }
	public AbstractConfigListEntry<Integer> startIntField(Component name, int value) { return new AbstractConfigListEntry<>(name, value); }
	public AbstractConfigListEntry<Double> startDoubleField(Component name, double value) { return new AbstractConfigListEntry<>(name, value); }
}
