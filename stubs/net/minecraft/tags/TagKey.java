// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.tags;

import java.util.Set;

/**
 * A named set of entries; the host fills the sets it knows.
 */
public class TagKey<T> {
	private final String name;
	private final Set<T> entries;

	public TagKey(String name, Set<T> entries) {
		this.name = name;
		this.entries = entries;
	}

	public boolean contains(T entry) {
		return entries.contains(entry);
	}

	@Override
	public String toString() {
		return "#" + name;
	}
}
