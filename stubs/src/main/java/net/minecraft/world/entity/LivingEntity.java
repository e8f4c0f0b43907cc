// Stand-in for Minecraft's living entity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
	private final Map<Attributes.Attribute, Double> attributes;
	private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
	private float health;

	protected LivingEntity(EntityType<?> type, Level level) {
		super(type, level);
		attributes = new HashMap<>(type.attributes().values);
		health = getMaxHealth();
	}
	public double getAttributeValue(Attributes.Attribute attribute) { return attributes.getOrDefault(attribute, attribute.defaultValue()); }
	public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
	public float getHealth() { return health; }
	public void setHealth(float health) { this.health = Math.clamp(health, 0, getMaxHealth()); }
	public void heal(float amount) { if (isAlive()) setHealth(health + amount); }
	public boolean isAlive() { return health > 0; }

	@Override public boolean hurt(String cause, float amount) {
		if (!isAlive() || amount <= 0) return false;
		// The full amount is taken at once here, while Minecraft also applies armor, resistance
		// and a short invulnerability after each hit.
		setHealth(health - amount);
		return true;
	}
	public ItemStack getItemInHand(InteractionHand hand) { return hands[hand.ordinal()]; }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }
	public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
}
