/*
 * Holds the "hordepiggy" block register and its one block, PIG_BLOCK, which the block-removal goal
 * of RangedPigBruteEntity looks for.
 */
package net.cysano.hordepiggy.init;

import net.cysano.hordepiggy.block.PigBlockBlock;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HordepiggyModBlocks {
	public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "hordepiggy");
	/**
	 * PigBlockBlock is built inside the supplier, so no instance exists until REGISTRY registers
	 * it.
	 */
	public static final RegistryObject<Block> PIG_BLOCK = REGISTRY.register("pig_block", () -> new PigBlockBlock());
}
