// Stand-in for Minecraft's stream codec.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {
	void encode(B buffer, V value);

	V decode(B buffer);

	static <B, V> StreamCodec<B, V> unit(V instance) {
		return new StreamCodec<>() {
			@Override public void encode(B buffer, V value) {
				if (!value.equals(instance)) throw new IllegalStateException("Can't encode " + value + ", expected " + instance);
			}

			@Override public V decode(B buffer) { return instance; }
		};
	}
}
