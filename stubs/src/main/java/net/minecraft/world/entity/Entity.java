// Stand-in for Minecraft's entity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
	private final EntityType<?> type;
	private final Level level;
	private final SynchedEntityData entityData;
	private final List<Entity> passengers = new ArrayList<>();
	private final Random random = new Random();
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot, xRot;
	private Entity vehicle;
	private int remainingFireTicks;
	private boolean inLava;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
		defineSynchedData(builder);
		entityData = builder.build();
	}
	protected void defineSynchedData(SynchedEntityData.Builder builder) { }
	protected void addAdditionalSaveData(ValueOutput output) { }
	protected void readAdditionalSaveData(ValueInput input) { }
	public void saveWithoutId(ValueOutput output) { addAdditionalSaveData(output); }
	public void load(ValueInput input) { readAdditionalSaveData(input); }

	/** Moves by the motion (or with the vehicle), applies drag; on the server, lava and fire hurt unless fire-immune. */
	public void tick() {
		// Riders sit on the vehicle's top here, while Minecraft places them at the vehicle's
		// passenger attachment point.
		if (vehicle != null) position = vehicle.position.add(0, vehicle.type.height(), 0);
		else position = position.add(deltaMovement);
		deltaMovement = deltaMovement.scale(0.91);
		if (level.isClientSide()) return;
		if (inLava && !fireImmune()) {
			remainingFireTicks = Math.max(remainingFireTicks, 300);
			hurt("lava", 4);
		}
		if (remainingFireTicks > 0 && fireImmune()) remainingFireTicks = Math.max(0, remainingFireTicks - 4);
		else if (remainingFireTicks > 0 && remainingFireTicks-- % 20 == 0 && !inLava) hurt("onFire", 1);
	}
	public boolean hurt(String cause, float amount) { return false; }
	public boolean fireImmune() { return false; }
	public int getRemainingFireTicks() { return remainingFireTicks; }
	public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }
	public void clearFire() { remainingFireTicks = 0; }
	public boolean isInLava() { return inLava; }
	public void setInLava(boolean inLava) { this.inLava = inLava; }
	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public SynchedEntityData getEntityData() { return entityData; }
	public Random getRandom() { return random; }
	public Vec3 position() { return position; }
	public void setPos(Vec3 position) { this.position = position; }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
	public void setRot(float yRot, float xRot) { this.yRot = yRot; this.xRot = xRot; }

	public Vec3 getLookAngle() {
		double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}
	public Vec3 getEyePosition() { return position.add(0, type.height() * 0.85, 0); }

	public AABB getBoundingBox() {
		double halfWidth = type.width() / 2.0;
		return new AABB(position.x() - halfWidth, position.y(), position.z() - halfWidth, position.x() + halfWidth, position.y() + type.height(), position.z() + halfWidth);
	}
	public double distanceToSqr(Vec3 point) { return position.distanceToSqr(point); }
	public double distanceToSqr(Entity other) { return distanceToSqr(other.position); }
	/**
	 * Always succeeds and leaves any earlier vehicle's passenger list as it was here, while
	 * Minecraft checks whether riding is allowed and leaves the old vehicle first.
	 */
	public boolean startRiding(Entity vehicle) { this.vehicle = vehicle; vehicle.passengers.add(this); return true; }

	public void stopRiding() { if (vehicle != null) vehicle.passengers.remove(this); vehicle = null; }
	public Entity getVehicle() { return vehicle; }
	public Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.getFirst(); }
	public LivingEntity getControllingPassenger() { return null; }
}
