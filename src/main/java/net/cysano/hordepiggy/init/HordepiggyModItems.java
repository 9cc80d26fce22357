/*
 * Declares the mod's items in a Forge deferred register: a spawn egg for each mob type and a block
 * item for the pig block. Each register call stores only a supplier, and Forge runs it once
 * REGISTRY is attached to the mod event bus and item registration fires. The eggs receive the
 * entity RegistryObject itself rather than its value, so the entity type is looked up when the egg
 * needs it, not when this class loads.
 */
package net.cysano.hordepiggy.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class HordepiggyModItems {
	/**
	 * This must stay the first static field. Static initializers run top to bottom, and every
	 * field below calls REGISTRY.register, so moving this line down would make those calls hit a
	 * null register.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "hordepiggy");
	/**
	 * Every egg here passes -1 for both colour arguments, so changing an egg's look means editing
	 * these two arguments on its own line.
	 */
	public static final RegistryObject<Item> QUEEN_PIG_SPAWN_EGG = REGISTRY.register("queen_pig_spawn_egg", () -> new ForgeSpawnEggItem(HordepiggyModEntities.QUEEN_PIG, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> LOWER_PIG_SPAWN_EGG = REGISTRY.register("lower_pig_spawn_egg", () -> new ForgeSpawnEggItem(HordepiggyModEntities.LOWER_PIG, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> LESSER_RANGED_PIG_SPAWN_EGG = REGISTRY.register("lesser_ranged_pig_spawn_egg", () -> new ForgeSpawnEggItem(HordepiggyModEntities.LESSER_RANGED_PIG, -1, -1, new Item.Properties()));
	/**
	 * The block item sits among the eggs but goes through block(), which builds the name from the
	 * block's id instead of a literal string, so the item's name follows the block's.
	 */
	public static final RegistryObject<Item> PIG_BLOCK = block(HordepiggyModBlocks.PIG_BLOCK);
	public static final RegistryObject<Item> PAVAGER_SPAWN_EGG = REGISTRY.register("pavager_spawn_egg", () -> new ForgeSpawnEggItem(HordepiggyModEntities.PAVAGER, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> PIG_BRUTE_SPAWN_EGG = REGISTRY.register("pig_brute_spawn_egg", () -> new ForgeSpawnEggItem(HordepiggyModEntities.PIG_BRUTE, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> RANGED_PIG_BRUTE_SPAWN_EGG = REGISTRY.register("ranged_pig_brute_spawn_egg", () -> new ForgeSpawnEggItem(HordepiggyModEntities.RANGED_PIG_BRUTE, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> PLAMA_SPAWN_EGG = REGISTRY.register("plama_spawn_egg", () -> new ForgeSpawnEggItem(HordepiggyModEntities.PLAMA, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> BIG_POG_SPAWN_EGG = REGISTRY.register("big_pog_spawn_egg", () -> new ForgeSpawnEggItem(HordepiggyModEntities.BIG_POG, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> POG_SPAWN_EGG = REGISTRY.register("pog_spawn_egg", () -> new ForgeSpawnEggItem(HordepiggyModEntities.POG, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> PABBIT_SPAWN_EGG = REGISTRY.register("pabbit_spawn_egg", () -> new ForgeSpawnEggItem(HordepiggyModEntities.PABBIT, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> HOG_PIG_SPAWN_EGG = REGISTRY.register("hog_pig_spawn_egg", () -> new ForgeSpawnEggItem(HordepiggyModEntities.HOG_PIG, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> BITING_PIG_BRUTE_SPAWN_EGG = REGISTRY.register("biting_pig_brute_spawn_egg", () -> new ForgeSpawnEggItem(HordepiggyModEntities.BITING_PIG_BRUTE, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> PIG_GOLEM_SPAWN_EGG = REGISTRY.register("pig_golem_spawn_egg", () -> new ForgeSpawnEggItem(HordepiggyModEntities.PIG_GOLEM, -1, -1, new Item.Properties()));
	public static final RegistryObject<Item> PIG_STONE_GOLEM_SPAWN_EGG = REGISTRY.register("pig_stone_golem_spawn_egg", () -> new ForgeSpawnEggItem(HordepiggyModEntities.PIG_STONE_GOLEM, -1, -1, new Item.Properties()));

	/**
	 * Registers a plain BlockItem for the given block under a name taken from the block's registry
	 * id. block.get() runs only inside the supplier, so the block must be registered before item
	 * suppliers run, or get() throws.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
