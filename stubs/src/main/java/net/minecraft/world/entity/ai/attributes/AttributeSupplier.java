// Stand-in for Minecraft's default attributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

public final class AttributeSupplier {
	public static class Builder {
		/**
		 * Public here, while Minecraft keeps this builder's map private.
		 */
		public final Map<Attributes.Attribute, Double> values = new HashMap<>();

		public Builder add(Attributes.Attribute attribute, double value) { values.put(attribute, value); return this; }
	}
}
