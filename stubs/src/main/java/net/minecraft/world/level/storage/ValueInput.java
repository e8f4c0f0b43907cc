// Stand-in for Minecraft's save input.
package net.minecraft.world.level.storage;

import java.util.*;

public record ValueInput(Map<String, Object> values) {
	public int getIntOr(String name, int fallback) { return values.get(name) instanceof Integer value ? value : fallback; }
	public long getLongOr(String name, long fallback) { return values.get(name) instanceof Long value ? value : fallback; }

	/**
	 * Gives a plain List; Minecraft's version returns a ValueInputList instead.
	 */
	@SuppressWarnings("unchecked") public List<ValueInput> childrenListOrEmpty(String name) {
		return values.get(name) instanceof List<?> children
			? ((List<Map<String, Object>>) children).stream().map(ValueInput::new).toList() : List.of();
	}
}
