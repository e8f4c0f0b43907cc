// Stand-in for Minecraft's mob.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	private final GoalSelector goalSelector = new GoalSelector();
	private final MoveControl moveControl = new MoveControl(this);
	private LivingEntity target;
	protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); if (!level.isClientSide()) registerGoals(); }
	protected void registerGoals() { }

	@Override public void tick() {
		if (!level().isClientSide()) {
			goalSelector.tick();
			moveControl.tick();
		}
		super.tick();
	}
	/**
	 * Deals just the attack damage attribute here, while Minecraft adds enchantment damage,
	 * knockback and post-attack effects.
	 */
	public boolean doHurtTarget(ServerLevel level, Entity target) { return target.hurt("mob", (float) getAttributeValue(Attributes.ATTACK_DAMAGE)); }
	public GoalSelector getGoalSelector() { return goalSelector; }
	public MoveControl getMoveControl() { return moveControl; }
	public LivingEntity getTarget() { return target; }
	public void setTarget(LivingEntity target) { this.target = target; }
}
