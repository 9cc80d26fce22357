// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/**
 * A data-driven registry: an entry is known by its key, which is all the mod asks of it.
 */
public class Registry<T> {
	public Holder.Reference<T> m_246971_(ResourceKey<T> key) {
		return new Holder.Reference<>(key);
	}
}
