// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.block.Block;

/**
 * Door and fence tags: the stand-in has no such blocks, so both are empty.
 */
public class BlockTags {
	public static final TagKey<Block> f_13103_ = new TagKey<>("minecraft:doors", Set.of());
	public static final TagKey<Block> f_13039_ = new TagKey<>("minecraft:fences", Set.of());
}
