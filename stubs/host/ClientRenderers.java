// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package host;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.LayerDefinitions;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The client's renderers: the mod registers its layer definitions and renderers on the mod bus,
 * the layers are baked for the renderers' context, and each entity type gets its renderer.
 * Rendering goes into recorded draws, one printed line each.
 */
public class ClientRenderers {
	private static final int FULL_BRIGHT = 0xF000F0;
	private final Map<EntityType<?>, EntityRenderer<?>> renderers;

	public ClientRenderers(IEventBus modBus) {
		modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
		modBus.post(new EntityRenderersEvent.RegisterRenderers());
		renderers = EntityRenderers.m_174049_(new EntityRendererProvider.Context(LayerDefinitions.m_171110_()));
	}

	/**
	 * Renders the entity with its type's renderer, at partial tick 0, and returns one line per
	 * draw, or one line saying nothing was drawn.
	 */
	@SuppressWarnings("unchecked")
	public List<String> render(Entity entity) {
		EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(entity.m_6095_());
		if (renderer == null)
			return List.of("no renderer for " + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()));
		List<Draw> draws = new ArrayList<>();
		renderer.m_7392_(entity, entity.m_146908_(), 0.0F, new PoseStack(), renderType -> {
			Draw draw = new Draw(renderType);
			draws.add(draw);
			return draw;
		}, FULL_BRIGHT);
		if (draws.isEmpty())
			return List.of("nothing drawn");
		return draws.stream().map(Draw::toString).toList();
	}

	/**
	 * One draw: its render type and texture, and the parts that the model hands it with the
	 * colour and overlay they were drawn with.
	 */
	public static final class Draw implements VertexConsumer {
		private final RenderType renderType;
		private final StringBuilder posed = new StringBuilder();
		private String colour = "";
		private int overlay;
		private String scale = "";
		private int parts;

		Draw(RenderType renderType) {
			this.renderType = renderType;
		}

		/** A part drawn, at the pose stack's current pose. */
		public void part(String name, ModelPart part, PoseStack poseStack, int packedOverlay, float red, float green, float blue, float alpha) {
			if (parts++ == 0) {
				colour = num(red) + " " + num(green) + " " + num(blue) + " " + num(alpha);
				overlay = packedOverlay;
				scale = poseStack.toString();
			}
			PartPose rest = part.m_233566_();
			String pose = away("pos", part.f_104200_ - rest.f_171405_, part.f_104201_ - rest.f_171406_, part.f_104202_ - rest.f_171407_, 1.0F, 0.0F)
					+ away("rot", part.f_104203_ - rest.f_171408_, part.f_104204_ - rest.f_171409_, part.f_104205_ - rest.f_171410_, 180.0F / (float) Math.PI, 0.0F)
					+ away("scale", part.f_233553_ - 1.0F, part.f_233554_ - 1.0F, part.f_233555_ - 1.0F, 1.0F, 1.0F);
			if (!pose.isEmpty())
				posed.append(' ').append(name).append('[').append(pose.trim()).append(']');
		}

		/**
		 * draw &lt;render type&gt; [&lt;texture&gt; found|MISSING] [color r g b a overlay u v scale s
		 * parts n posed (none | part[pos dx dy dz rot dx dy dz scale x y z]...)]: the pose stack's
		 * scale at the first part, and each part away from rest with its change from rest (model
		 * units, degrees) and its scale.
		 */
		@Override
		public String toString() {
			String[] type = renderType.toString().split(" ");
			StringBuilder line = new StringBuilder("draw ").append(renderType);
			if (type.length > 1 && type[1].endsWith(".png")) {
				ResourceLocation texture = new ResourceLocation(type[1]);
				boolean found = ClientRenderers.class.getClassLoader().getResource("assets/" + texture.m_135827_() + "/" + texture.m_135815_()) != null;
				line.append(found ? " found" : " MISSING");
			}
			if (parts > 0)
				line.append(" color ").append(colour).append(" overlay ").append(overlay & 0xFFFF).append(' ').append(overlay >>> 16)
						.append(' ').append(scale).append(" parts ").append(parts).append(" posed").append(posed.length() > 0 ? posed : " none");
			return line.toString();
		}

		/** Nothing when the change from rest is nil, else the change (pos, rot) or the value (scale). */
		private static String away(String what, float x, float y, float z, float unit, float base) {
			if (Math.abs(x) < 1e-4F && Math.abs(y) < 1e-4F && Math.abs(z) < 1e-4F)
				return "";
			return " " + what + " " + num(base + x * unit) + " " + num(base + y * unit) + " " + num(base + z * unit);
		}

		private static String num(float value) {
			float rounded = Math.round(value * 100.0F) / 100.0F;
			return rounded == (int) rounded ? Integer.toString((int) rounded) : Float.toString(rounded);
		}
	}
}
