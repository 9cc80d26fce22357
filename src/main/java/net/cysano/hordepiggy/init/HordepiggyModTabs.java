/*
 * Places the mod's items into existing vanilla creative tabs while Forge builds each tab's
 * contents. buildTabContentsVanilla runs once per tab and checks that tab's key. It passes the
 * spawn eggs to one tab and the pig block to another, and any other tab gets nothing from this
 * class.
 */
package net.cysano.hordepiggy.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class HordepiggyModTabs {
	/**
	 * This register holds the mod's own creative tabs under the hordepiggy namespace. As with the
	 * item register, its entries take effect only once it is attached to the mod event bus.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "hordepiggy");

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// The keys are compared by identity, which works because vanilla ResourceKey instances are
		// interned. The else-if makes the two tab cases exclusive.
		if (tabData.getTabKey() == CreativeModeTabs.f_256731_) {
			// The eggs are handed over in this line order, so reordering these lines changes the
			// sequence in which the event receives them.
			tabData.m_246326_(HordepiggyModItems.QUEEN_PIG_SPAWN_EGG.get());
			tabData.m_246326_(HordepiggyModItems.LOWER_PIG_SPAWN_EGG.get());
			tabData.m_246326_(HordepiggyModItems.LESSER_RANGED_PIG_SPAWN_EGG.get());
			tabData.m_246326_(HordepiggyModItems.PAVAGER_SPAWN_EGG.get());
			tabData.m_246326_(HordepiggyModItems.PIG_BRUTE_SPAWN_EGG.get());
			tabData.m_246326_(HordepiggyModItems.RANGED_PIG_BRUTE_SPAWN_EGG.get());
			tabData.m_246326_(HordepiggyModItems.PLAMA_SPAWN_EGG.get());
			tabData.m_246326_(HordepiggyModItems.BIG_POG_SPAWN_EGG.get());
			tabData.m_246326_(HordepiggyModItems.POG_SPAWN_EGG.get());
			tabData.m_246326_(HordepiggyModItems.PABBIT_SPAWN_EGG.get());
			tabData.m_246326_(HordepiggyModItems.HOG_PIG_SPAWN_EGG.get());
			tabData.m_246326_(HordepiggyModItems.BITING_PIG_BRUTE_SPAWN_EGG.get());
			tabData.m_246326_(HordepiggyModItems.PIG_GOLEM_SPAWN_EGG.get());
			tabData.m_246326_(HordepiggyModItems.PIG_STONE_GOLEM_SPAWN_EGG.get());
		} else if (tabData.getTabKey() == CreativeModeTabs.f_256776_) {
			// The pig block reaches its tab through a call on the block itself rather than through
			// HordepiggyModItems.PIG_BLOCK. Like every get() above, this one throws if the block
			// is not yet registered.
			tabData.m_246326_(HordepiggyModBlocks.PIG_BLOCK.get().m_5456_());
		}
	}
}
