// Stand-in for Cloth Config's entries and their builders (one type): a value, its bounds, its save.
package me.shedaniel.clothconfig2.api;

import java.util.Optional;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;

public class AbstractConfigListEntry<T extends Comparable<T>> {
	private final Component fieldName;
	private T value, min, max;
	private Consumer<T> saveConsumer = value -> {};
	public AbstractConfigListEntry(Component fieldName, T value) { this.fieldName = fieldName; this.value = value; }

	/**
	 * This stub ignores the reset value, whereas Cloth Config keeps it as the value the entry's
	 * reset button restores.
	 */
	public AbstractConfigListEntry<T> setDefaultValue(T reset) { return this; }
	public AbstractConfigListEntry<T> setMin(T min) { this.min = min; return this; }

	public AbstractConfigListEntry<T> setMax(T max) { this.max = max; return this; }
	public AbstractConfigListEntry<T> setSaveConsumer(Consumer<T> saveConsumer) { this.saveConsumer = saveConsumer; return this; }
	public AbstractConfigListEntry<T> build() { return this; }
	public Component getFieldName() { return fieldName; }
	public T getValue() { return value; }

	public void setValue(T value) { this.value = value; }

	public Optional<Component> getError() {
		if (min != null && value.compareTo(min) < 0) return Optional.of(Component.literal("Min " + min));
		if (max != null && value.compareTo(max) > 0) return Optional.of(Component.literal("Max " + max));
		return Optional.empty();
	}
	public void save() { saveConsumer.accept(value); }
}
