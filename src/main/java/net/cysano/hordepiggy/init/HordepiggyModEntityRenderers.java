/*
 * Binds each of the mod's entity types to the renderer that draws it, on the client only. Forge
 * calls registerEntityRenderers once on the mod event bus during renderer registration. Each call
 * pairs an entity type fetched from HordepiggyModEntities with a renderer factory, and Forge
 * invokes that factory later with a rendering context. Because the subscriber is limited to
 * Dist.CLIENT, a dedicated server never loads the renderer classes.
 */
package net.cysano.hordepiggy.init;

import net.cysano.hordepiggy.client.renderer.BigPogRenderer;
import net.cysano.hordepiggy.client.renderer.BitingPigBruteRenderer;
import net.cysano.hordepiggy.client.renderer.HogPigRenderer;
import net.cysano.hordepiggy.client.renderer.LesserRangedPigRenderer;
import net.cysano.hordepiggy.client.renderer.LowerPigRenderer;
import net.cysano.hordepiggy.client.renderer.PabbitRenderer;
import net.cysano.hordepiggy.client.renderer.PavagerRenderer;
import net.cysano.hordepiggy.client.renderer.PigBruteRenderer;
import net.cysano.hordepiggy.client.renderer.PigGolemRenderer;
import net.cysano.hordepiggy.client.renderer.PigStoneGolemRenderer;
import net.cysano.hordepiggy.client.renderer.PlamaRenderer;
import net.cysano.hordepiggy.client.renderer.PogRenderer;
import net.cysano.hordepiggy.client.renderer.QueenPigRenderer;
import net.cysano.hordepiggy.client.renderer.RangedPigBruteRenderer;
import net.cysano.hordepiggy.client.renderer.ShockwaveRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class HordepiggyModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Each get() needs its entity type to be registered already, because RegistryObject.get()
		// throws if it is not, so this method depends on entity registration having run first.
		event.registerEntityRenderer(HordepiggyModEntities.QUEEN_PIG.get(), QueenPigRenderer::new);
		event.registerEntityRenderer(HordepiggyModEntities.LOWER_PIG.get(), LowerPigRenderer::new);
		event.registerEntityRenderer(HordepiggyModEntities.LESSER_RANGED_PIG.get(), LesserRangedPigRenderer::new);
		// The projectile reuses the vanilla ThrownItemRenderer, which draws the entity as a flat
		// item sprite facing the camera. That renderer's type bound requires the projectile class
		// to supply the item to draw.
		event.registerEntityRenderer(HordepiggyModEntities.PIGGY_PROJECTILE.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(HordepiggyModEntities.SHOCKWAVE.get(), ShockwaveRenderer::new);
		event.registerEntityRenderer(HordepiggyModEntities.PAVAGER.get(), PavagerRenderer::new);
		event.registerEntityRenderer(HordepiggyModEntities.PIG_BRUTE.get(), PigBruteRenderer::new);
		event.registerEntityRenderer(HordepiggyModEntities.RANGED_PIG_BRUTE.get(), RangedPigBruteRenderer::new);
		// The spit uses the same vanilla item renderer as the piggy projectile, so it is drawn as
		// an item sprite rather than with a custom model.
		event.registerEntityRenderer(HordepiggyModEntities.PLAMA_SPIT.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(HordepiggyModEntities.PLAMA.get(), PlamaRenderer::new);
		event.registerEntityRenderer(HordepiggyModEntities.BIG_POG.get(), BigPogRenderer::new);
		event.registerEntityRenderer(HordepiggyModEntities.POG.get(), PogRenderer::new);
		event.registerEntityRenderer(HordepiggyModEntities.PABBIT.get(), PabbitRenderer::new);
		event.registerEntityRenderer(HordepiggyModEntities.HOG_PIG.get(), HogPigRenderer::new);
		event.registerEntityRenderer(HordepiggyModEntities.BITING_PIG_BRUTE.get(), BitingPigBruteRenderer::new);
		event.registerEntityRenderer(HordepiggyModEntities.PIG_GOLEM.get(), PigGolemRenderer::new);
		event.registerEntityRenderer(HordepiggyModEntities.PIG_STONE_GOLEM.get(), PigStoneGolemRenderer::new);
	}
}
