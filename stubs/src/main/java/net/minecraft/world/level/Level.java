// Stand-in for Minecraft's level; it records local sounds.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Level {
	public final List<Identifier> sounds = new ArrayList<>();
	private final List<Entity> entities = new ArrayList<>();
	private final boolean clientSide;
	private long gameTime;
	public Level(boolean clientSide) { this.clientSide = clientSide; }
	public boolean isClientSide() { return clientSide; }
	public long getGameTime() { return gameTime; }
	public List<Entity> getEntities() { return entities; }
	/**
	 * Adds even duplicates; Minecraft refuses an entity whose UUID is already present.
	 */
	public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return entities.stream().filter(type::isInstance).map(type::cast)
			.filter(entity -> box.intersects(entity.getBoundingBox()) && filter.test(entity)).toList();
	}
	/**
	 * Volume, pitch and source are dropped.
	 */
	public void playLocalSound(Entity entity, Identifier sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }
	public void tick() { gameTime++; for (Entity entity : List.copyOf(entities)) entity.tick(); }
}
