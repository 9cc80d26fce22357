// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.entity.Entity;

/**
 * Values keyed by accessor id. Ids are given per entity class, counting on from the highest id of
 * its superclasses, as the host assigns them; a value must be defined before it is read or set.
 */
public class SynchedEntityData {
	private static final Map<Class<?>, Integer> ID_POOL = new HashMap<>();
	private final Entity entity;
	private final Map<Integer, Object> items = new TreeMap<>();

	public SynchedEntityData(Entity entity) {
		this.entity = entity;
	}

	public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
		synchronized (ID_POOL) {
			int id = 0;
			if (ID_POOL.containsKey(clazz)) {
				id = ID_POOL.get(clazz) + 1;
			} else {
				for (Class<?> parent = clazz.getSuperclass(); parent != null; parent = parent.getSuperclass()) {
					if (ID_POOL.containsKey(parent)) {
						id = ID_POOL.get(parent) + 1;
						break;
					}
				}
			}
			ID_POOL.put(clazz, id);
			return serializer.m_135021_(id);
		}
	}

	public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
		if (items.containsKey(accessor.m_135015_()))
			throw new IllegalArgumentException("Data id " + accessor.m_135015_() + " is defined twice in " + entity.getClass().getSimpleName());
		items.put(accessor.m_135015_(), value);
	}

	@SuppressWarnings("unchecked")
	public <T> T m_135370_(EntityDataAccessor<T> accessor) {
		if (!items.containsKey(accessor.m_135015_()))
			throw new IllegalStateException("Unknown data accessor " + accessor.m_135015_() + " in " + entity.getClass().getSimpleName());
		return (T) items.get(accessor.m_135015_());
	}

	public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
		m_135370_(accessor);
		items.put(accessor.m_135015_(), value);
	}

	/**
	 * The string values, as the host lists them.
	 */
	public java.util.List<String> strings() {
		return items.values().stream().filter(value -> value instanceof String).map(String.class::cast).toList();
	}

	/**
	 * The host's sync to a client copy: every value is handed on under its id.
	 */
	public void copyTo(SynchedEntityData other) {
		other.items.putAll(items);
	}
}
