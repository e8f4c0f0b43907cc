// Stand-in for Minecraft's axis-aligned box.
package net.minecraft.world.phys;

public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
	public AABB inflate(double amount) { return new AABB(minX - amount, minY - amount, minZ - amount, maxX + amount, maxY + amount, maxZ + amount); }

	public boolean intersects(AABB other) {
		return minX < other.maxX && maxX > other.minX && minY < other.maxY && maxY > other.minY && minZ < other.maxZ && maxZ > other.minZ;
	}

	public double distanceToSqr(Vec3 point) {
		double x = Math.max(Math.max(minX - point.x(), point.x() - maxX), 0);
		double y = Math.max(Math.max(minY - point.y(), point.y() - maxY), 0);
		double z = Math.max(Math.max(minZ - point.z(), point.z() - maxZ), 0);
		return x * x + y * y + z * z;
	}
}
