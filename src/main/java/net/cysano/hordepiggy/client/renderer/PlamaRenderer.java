/*
 * Renders the plama with a custom llama-shaped model whose legs are driven by a walk clip borrowed
 * from the camel animations. It adds two layers tinted from the entity's synced pack id: a skin
 * layer and a slightly enlarged, shifted shell layer. The base pass always uses a single chest
 * texture.
 */
package net.cysano.hordepiggy.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.cysano.hordepiggy.CustomUtils;
import net.cysano.hordepiggy.client.model.ModelCustomLlamaModel;
import net.cysano.hordepiggy.entity.PlamaEntity;
import net.minecraft.client.animation.definitions.CamelAnimation;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class PlamaRenderer extends MobRenderer<PlamaEntity, ModelCustomLlamaModel<PlamaEntity>> {
	public PlamaRenderer(EntityRendererProvider.Context context) {
		// The baked model is wrapped in AnimatedModel so the walk clip moves the rendered parts;
		// 0.75f is the shadow radius.
		super(context, new AnimatedModel(context.m_174023_(ModelCustomLlamaModel.LAYER_LOCATION)), 0.75f);
		this.m_115326_(new RenderLayer<PlamaEntity, ModelCustomLlamaModel<PlamaEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/plama-on-planetminecraft-com.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
						PlamaEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
						float netHeadYaw, float headPitch) {
				VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
				// The tint comes from the pack id in synced entity data; entries 2, 1 and 0 become
				// red, green and blue, with the hurt overlay enabled.
				String uuid = entity.m_20088_().m_135370_(PlamaEntity.DATA_packId);
				int[] colors = CustomUtils.extractRGBFromUUID(uuid);
				this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, LivingEntityRenderer.m_115338_(entity, 0),
						colors[2], colors[1], colors[0], 1);
			}
		});
		// The shell layer reads entries 3, 2 and 1, so the colour array must hold at least four
		// values, and it draws with no hurt overlay.
		this.m_115326_(new RenderLayer<PlamaEntity, ModelCustomLlamaModel<PlamaEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/plama_layer.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
						PlamaEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
						float netHeadYaw, float headPitch) {
				VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
				String uuid = entity.m_20088_().m_135370_(PlamaEntity.DATA_packId);
				int[] colors = CustomUtils.extractRGBFromUUID(uuid);
				poseStack.m_85841_(1.1F, 1.1F, 1.1F); // Scale up
				// The translate comes after the scale, so it is measured in the scaled frame: -0.1
				// becomes an offset of -0.11 in the unscaled frame.
				poseStack.m_252880_(0.0F, -0.1F, 0.0F); // Move down
				this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_,
						colors[3], colors[2], colors[1], 1);
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(PlamaEntity entity) {
		return new ResourceLocation("hordepiggy:textures/entities/plama_chest.png");
	}

	private static final class AnimatedModel extends ModelCustomLlamaModel<PlamaEntity> {
		private final ModelPart root;
		/**
		 * Only root is read here, and only when setupAnim runs, which is after the constructor has
		 * assigned it.
		 */
		private final HierarchicalModel animator = new HierarchicalModel<PlamaEntity>() {
			@Override
			public ModelPart m_142109_() {
				return AnimatedModel.this.root;
			}
			
			@Override
			public void m_6973_(PlamaEntity entity, float limbSwing, float limbSwingAmount,
					float ageInTicks, float netHeadYaw, float headPitch) {
				// Parts are reset before the walk is applied, so offsets from the previous frame
				// do not add up.
				this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
				// With max speed 3 and scale 2, limbSwing 1 lands 150 ms into the clip, and
				// limbSwingAmount 0.25 gives 50% strength; any swing amount of 0.5 or more plays
				// it at full strength.
				this.m_267799_(CamelAnimation.f_244081_, limbSwing, limbSwingAmount, 3f, 2f);
			}
		};

		public AnimatedModel(ModelPart root) {
			super(root);
			this.root = root;
		}

		@Override
		public void m_6973_(PlamaEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
				float netHeadYaw, float headPitch) {
			// The walk offsets are applied before the base model's own setupAnim, which then poses
			// on top of them.
			animator.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
	}
}
