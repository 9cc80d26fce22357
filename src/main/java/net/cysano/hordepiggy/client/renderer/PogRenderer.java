/*
 * Renders the pog with a custom frog-shaped model, doubles its size and draws two tinted layers
 * over a base pass that uses one fixed texture. Animation mixes frog walk and swim clips, chosen
 * by condition procedures, with two clips driven by animation states. Both layers take colours
 * from the entity's synced pack id, using overlapping triples from one array.
 */
package net.cysano.hordepiggy.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.cysano.hordepiggy.CustomUtils;
import net.cysano.hordepiggy.client.model.ModelCustomFrogModel;
import net.cysano.hordepiggy.entity.PogEntity;
import net.cysano.hordepiggy.procedures.SwimPlaybackConditionProcedure;
import net.cysano.hordepiggy.procedures.WalkPlaybackConditionProcedure;
import net.minecraft.client.animation.definitions.FrogAnimation;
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

public class PogRenderer extends MobRenderer<PogEntity, ModelCustomFrogModel<PogEntity>> {
	public PogRenderer(EntityRendererProvider.Context context) {
		// The baked model is wrapped in AnimatedModel so the frog clips move the rendered parts;
		// 0.6f is the shadow radius.
		super(context, new AnimatedModel(context.m_174023_(ModelCustomFrogModel.LAYER_LOCATION)), 0.6f);
	    this.m_115326_(new RenderLayer<PogEntity, ModelCustomFrogModel<PogEntity>>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pog-on-planetminecraft-com.png");

            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, PogEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
                VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
                String uuid = entity.m_20088_().m_135370_(PogEntity.DATA_packId);
                int[] colors = CustomUtils.extractRGBFromUUID(uuid);
                // The skin layer uses entries 2, 1 and 0 as red, green and blue and keeps the hurt
                // overlay.
                this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, LivingEntityRenderer.m_115338_(entity, 0),
                        colors[2], colors[1], colors[0], 1);
            }
        });
	    // The saddle layer uses entries 3, 2 and 1 and no hurt overlay, so the array must hold at
	    // least four values.
	    this.m_115326_(new RenderLayer<PogEntity, ModelCustomFrogModel<PogEntity>>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pog_saddle.png");

            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, PogEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
                VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
                String uuid = entity.m_20088_().m_135370_(PogEntity.DATA_packId);
                int[] colors = CustomUtils.extractRGBFromUUID(uuid);
                poseStack.m_85841_(1.1F, 1.1F, 1.1F); // Scale up
                // Because this translate follows the 1.1 scale, -0.12 becomes -0.132 in the frame
                // before this layer's scaling.
                poseStack.m_252880_(0.0F, -0.12F, 0.0F); // Move down

                this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_,
                        colors[3], colors[2], colors[1], 1);
            }
        });
	}

	@Override
	protected void m_7546_(PogEntity entity, PoseStack poseStack, float partialTickTime) {
		poseStack.m_85841_(2,2,2);
	}

	@Override
	public ResourceLocation m_5478_(PogEntity entity) {
		// The base pass always uses this fixed texture; per-entity variety comes only from the
		// tinted layers.
		return new ResourceLocation("hordepiggy:textures/entities/nothing.png");
	}

	private static final class AnimatedModel extends ModelCustomFrogModel<PogEntity> {
		private final ModelPart root;
		private final HierarchicalModel animator = new HierarchicalModel<PogEntity>() {
			@Override
			public ModelPart m_142109_() {
				return AnimatedModel.this.root;
			}
			
			@Override
			public void m_6973_(PogEntity entity, float limbSwing, float limbSwingAmount,
					float ageInTicks, float netHeadYaw, float headPitch) {
				// All parts are reset first, since the clips below add offsets and would otherwise
				// accumulate between frames.
				this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
	            // With max speed 3 and scale 3, limbSwingAmount 0.2 plays the walk at 60%
	            // strength, and any amount of 1/3 or more plays it at full strength.
	            if (WalkPlaybackConditionProcedure.execute(entity)) {
	                this.m_267799_(FrogAnimation.f_232336_, limbSwing, limbSwingAmount, 3f, 3f);
	            }
	            // The third argument is the playback speed, so this state's clip runs three times
	            // as fast as authored.
	            this.m_233385_(entity.animationState1, FrogAnimation.f_232340_, ageInTicks, 3f);
	            // The walk and swim checks are independent; if both conditions hold in the same
	            // frame, both clips add onto the same parts.
	            if (SwimPlaybackConditionProcedure.execute(entity)) {
	                this.m_267799_(FrogAnimation.f_232339_, limbSwing, limbSwingAmount, 3f, 1f);
	            }
	            this.m_233385_(entity.animationState3, FrogAnimation.f_232337_, ageInTicks, 1f);
			}
		};

		public AnimatedModel(ModelPart root) {
			super(root);
			this.root = root;
		}

		@Override
		public void m_6973_(PogEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
				float netHeadYaw, float headPitch) {
			animator.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
	}
}
