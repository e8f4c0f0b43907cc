// Stand-in for Minecraft's happy ghast; an empty hand mounts it.
package net.minecraft.world.entity.animal.happyghast;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;

public class HappyGhast extends Mob {
	public HappyGhast(EntityType<? extends HappyGhast> type, Level level) { super(type, level); }
	@Override public void tick() { super.tick(); }
	@Override protected void registerGoals() { }

	/**
	 * Any empty hand mounts it here, unlike Minecraft, which first needs a harness on the ghast.
	 */
	public InteractionResult mobInteract(Player player, InteractionHand hand) {
		if (!player.getItemInHand(hand).isEmpty()) return InteractionResult.PASS;
		if (!level().isClientSide()) player.startRiding(this);
		return InteractionResult.SUCCESS;
	}
	@Override protected void defineSynchedData(SynchedEntityData.Builder builder) { }
	@Override protected void addAdditionalSaveData(ValueOutput output) { }
	@Override protected void readAdditionalSaveData(ValueInput input) { }
	@Override public boolean fireImmune() { return super.fireImmune(); }
	@Override public LivingEntity getControllingPassenger() { return getFirstPassenger() instanceof Player player ? player : null; }
}
