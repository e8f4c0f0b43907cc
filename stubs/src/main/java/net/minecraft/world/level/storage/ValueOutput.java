// Stand-in for Minecraft's save output: a tree of named values.
package net.minecraft.world.level.storage;

import java.util.*;

public class ValueOutput {
	public final Map<String, Object> values = new LinkedHashMap<>();
	public void putInt(String name, int value) { values.put(name, value); }
	public void putLong(String name, long value) { values.put(name, value); }

	public ValueOutputList childrenList(String name) {
		List<Map<String, Object>> children = new ArrayList<>();
		values.put(name, children);
		return new ValueOutputList(children);
	}

	public record ValueOutputList(List<Map<String, Object>> children) {
		public ValueOutput addChild() { ValueOutput child = new ValueOutput(); children.add(child.values); return child; }
	}
}
