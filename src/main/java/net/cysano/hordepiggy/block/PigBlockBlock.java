package net.cysano.hordepiggy.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A plain block with default properties. Pigs eat it for a kill, and their kills drop it.
 */
public class PigBlockBlock extends Block {
	public PigBlockBlock() {
		super(BlockBehaviour.Properties.m_284310_());
	}
}
