// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.core;

import java.util.function.Function;

import net.minecraft.resources.ResourceKey;

/**
 * A data-driven registry: each entry is made from its key when it is asked for.
 */
public class Registry<T> {
	private final Function<ResourceKey<T>, T> maker;

	public Registry(Function<ResourceKey<T>, T> maker) {
		this.maker = maker;
	}

	public Holder.Reference<T> m_246971_(ResourceKey<T> key) {
		return new Holder.Reference<>(key, maker.apply(key));
	}
}
