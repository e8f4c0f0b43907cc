// Stand-in for Minecraft's synced entity data.
package net.minecraft.network.syncher;

import java.util.*;

public class SynchedEntityData {
	private static int nextId;
	private final Map<EntityDataAccessor<?>, Object> values;
	private SynchedEntityData(Map<EntityDataAccessor<?>, Object> values) { this.values = values; }
	/**
	 * Ids count up across every class here, while Minecraft numbers them per entity class, after
	 * those of its superclasses.
	 */
	public static <T> EntityDataAccessor<T> defineId(Class<?> owner, Class<T> serializer) { return new EntityDataAccessor<>(nextId++, serializer); }

	public <T> T get(EntityDataAccessor<T> key) {
		if (!values.containsKey(key)) throw new IllegalArgumentException("Unknown data id " + key.id());
		return key.serializer().cast(values.get(key));
	}
	public <T> void set(EntityDataAccessor<T> key, T value) { get(key); values.put(key, value); }
	public void assignValues(SynchedEntityData source) { values.putAll(source.values); }

	public static class Builder {
		private final Map<EntityDataAccessor<?>, Object> values = new HashMap<>();
		public <T> Builder define(EntityDataAccessor<T> key, T value) { values.put(key, value); return this; }
		public SynchedEntityData build() { return new SynchedEntityData(values); }
	}
}
