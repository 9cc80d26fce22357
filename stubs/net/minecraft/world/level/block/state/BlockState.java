// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A block's only state: blocks here have no properties.
 */
public class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public Block m_60734_() {
		return block;
	}

	public boolean m_60795_() {
		return block == Blocks.f_50016_;
	}

	public boolean m_60713_(Block other) {
		return block == other;
	}

	public boolean m_204336_(TagKey<Block> tag) {
		return tag.contains(block);
	}

	/**
	 * Whether entities collide with it: solid blocks do, air and water don't.
	 */
	public boolean blocksMotion() {
		return block.hasCollision();
	}

	public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
		return blocksMotion() ? VoxelShape.BLOCK : VoxelShape.EMPTY;
	}

	@Override
	public String toString() {
		return block.toString();
	}
}
