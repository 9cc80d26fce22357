/*
 * Registers the mod's deferred registries for blocks, items, entities, attributes and creative
 * tabs with the mod event bus while the loader constructs the mod class.
 */
package net.cysano.hordepiggy;

import net.cysano.hordepiggy.init.HordepiggyModAttributes;
import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.cysano.hordepiggy.init.HordepiggyModItems;
import net.cysano.hordepiggy.init.HordepiggyModTabs;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("hordepiggy")
public class HordepiggyMod {
	public HordepiggyMod() {
		// Registration events are posted on the mod bus, so each registry is attached to it here,
		// during construction.
		IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
		HordepiggyModBlocks.REGISTRY.register(bus);
		HordepiggyModItems.REGISTRY.register(bus);
		HordepiggyModEntities.REGISTRY.register(bus);
		HordepiggyModAttributes.REGISTRY.register(bus);
		HordepiggyModTabs.REGISTRY.register(bus);
	}
}
