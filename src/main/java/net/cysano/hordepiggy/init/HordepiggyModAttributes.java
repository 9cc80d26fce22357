/*
 * Registers one custom attribute under the "hordepiggy" namespace. When Forge fires the attribute
 * modification event on the mod bus, it adds that attribute to two entity types from
 * HordepiggyModEntities.
 */
package net.cysano.hordepiggy.init;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class HordepiggyModAttributes {
	public static final DeferredRegister<Attribute> REGISTRY = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "hordepiggy");
	/**
	 * The range is 0 to 1024 with a default of 0. The supplier runs only when REGISTRY performs
	 * registration, so ACTION_STATE.get() works only after that.
	 */
	public static final RegistryObject<Attribute> ACTION_STATE = REGISTRY.register("action_state",
			() -> new RangedAttribute("attribute.hordepiggy.action_state", 0, 0, 1024).m_22084_(true));

	@SubscribeEvent
	public static void addAttributes(EntityAttributeModificationEvent event) {
		// Keeps only those of BITING_PIG_BRUTE and PIG_STONE_GOLEM that pass
		// DefaultAttributes.m_22301_, and a type that fails the filter gets no ACTION_STATE. The
		// cast is needed because event.add takes a LivingEntity type.
		List.of(HordepiggyModEntities.BITING_PIG_BRUTE.get(), HordepiggyModEntities.PIG_STONE_GOLEM.get()).stream().filter(DefaultAttributes::m_22301_).map(entityType -> (EntityType<? extends LivingEntity>) entityType)
				.collect(Collectors.toList()).forEach(entity -> event.add(entity, ACTION_STATE.get()));
	}
}
