// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.nbt;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class NbtUtils {
	public static CompoundTag m_129202_(BlockState state) {
		CompoundTag tag = new CompoundTag();
		tag.m_128359_("Name", state.m_60734_().toString());
		return tag;
	}

	/**
	 * Reads the block named in the tag back into its default state; an unknown name gives air.
	 */
	public static BlockState m_247651_(CompoundTag tag) {
		Block block = Block.byName(new ResourceLocation(tag.m_128461_("Name")));
		return block.m_49966_();
	}
}
