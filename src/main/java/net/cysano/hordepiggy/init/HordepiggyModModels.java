/*
 * Registers the geometry of each custom entity model with Forge, on the client only. Each call
 * maps a model's LAYER_LOCATION key to its createBodyLayer method, and Forge calls that method
 * later to build the layer definition. Renderers then bake their model parts from the same key, so
 * a model with no line here has no layer for its renderer to bake.
 */
package net.cysano.hordepiggy.init;

import net.cysano.hordepiggy.client.model.ModelCustomFrogModel;
import net.cysano.hordepiggy.client.model.ModelCustomHoglinModel;
import net.cysano.hordepiggy.client.model.ModelCustomLlamaModel;
import net.cysano.hordepiggy.client.model.ModelCustomRabbitModel;
import net.cysano.hordepiggy.client.model.ModelanimatedRavagerModel;
import net.cysano.hordepiggy.client.model.Modelbiting_pig;
import net.cysano.hordepiggy.client.model.Modelpig_golem;
import net.cysano.hordepiggy.client.model.Modelpigstone_golem;
import net.cysano.hordepiggy.client.model.ModelrangedPig;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class HordepiggyModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Each call passes a method reference rather than a built definition, so no model geometry
		// is created until Forge asks for it.
		event.registerLayerDefinition(ModelanimatedRavagerModel.LAYER_LOCATION, ModelanimatedRavagerModel::createBodyLayer);
		event.registerLayerDefinition(ModelCustomFrogModel.LAYER_LOCATION, ModelCustomFrogModel::createBodyLayer);
		event.registerLayerDefinition(ModelrangedPig.LAYER_LOCATION, ModelrangedPig::createBodyLayer);
		event.registerLayerDefinition(ModelCustomRabbitModel.LAYER_LOCATION, ModelCustomRabbitModel::createBodyLayer);
		event.registerLayerDefinition(Modelpig_golem.LAYER_LOCATION, Modelpig_golem::createBodyLayer);
		event.registerLayerDefinition(Modelpigstone_golem.LAYER_LOCATION, Modelpigstone_golem::createBodyLayer);
		event.registerLayerDefinition(ModelCustomHoglinModel.LAYER_LOCATION, ModelCustomHoglinModel::createBodyLayer);
		event.registerLayerDefinition(Modelbiting_pig.LAYER_LOCATION, Modelbiting_pig::createBodyLayer);
		event.registerLayerDefinition(ModelCustomLlamaModel.LAYER_LOCATION, ModelCustomLlamaModel::createBodyLayer);
	}
}
