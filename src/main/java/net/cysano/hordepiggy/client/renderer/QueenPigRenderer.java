/*
 * Renders the queen pig with the standard pig model and no custom animation, at double size. Two
 * layers tint textures from the entity's synced pack id: a skin layer with the hurt overlay and an
 * enlarged saddle layer without it. The base pass uses one fixed texture, so the entity's look
 * comes from the layers.
 */
package net.cysano.hordepiggy.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.cysano.hordepiggy.CustomUtils;
import net.cysano.hordepiggy.entity.QueenPigEntity;
import net.minecraft.client.model.PigModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class QueenPigRenderer extends MobRenderer<QueenPigEntity, PigModel<QueenPigEntity>> {
	public QueenPigRenderer(EntityRendererProvider.Context context) {
		// The standard pig model is built from the baked ModelLayers.f_171205_ layer; 1.f is the
		// shadow radius.
		super(context, new PigModel(context.m_174023_(ModelLayers.f_171205_)), 1.f);
	    this.m_115326_(new RenderLayer<QueenPigEntity, PigModel<QueenPigEntity>>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/derp-pig-on-planetminecraft-com.png");

            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, QueenPigEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
                VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
                // The pack id string is read from synced entity data on every frame, and its
                // colour array is indexed up to 3 by the two layers.
                String uuid = entity.m_20088_().m_135370_(QueenPigEntity.DATA_packId);
                int[] colors = CustomUtils.extractRGBFromUUID(uuid);
                // Entries 2, 1 and 0 become red, green and blue, and the hurt overlay is kept on
                // this layer.
                this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, LivingEntityRenderer.m_115338_(entity, 0),
                        colors[2], colors[1], colors[0], 1);
            }
        });
	    this.m_115326_(new RenderLayer<QueenPigEntity, PigModel<QueenPigEntity>>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pig_saddle.png");

            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, QueenPigEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
                VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
                String uuid = entity.m_20088_().m_135370_(QueenPigEntity.DATA_packId);
                int[] colors = CustomUtils.extractRGBFromUUID(uuid);
                // The scale is applied before the translate, so the -0.1 shift becomes -0.11 in
                // the frame before this layer's scaling.
                poseStack.m_85841_(1.1F, 1.1F, 1.1F); // Scale up
                poseStack.m_252880_(0.0F, -0.1F, 0.0F); // Move down

                // The shifted triple 3, 2, 1 gives the saddle a tint related to the skin but
                // different from it: colours {a, b, c, d} give the skin (c, b, a) and the saddle
                // (d, c, b).
                this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_,
                        colors[3], colors[2], colors[1], 1);
            }
        });
	}

	@Override
	protected void m_7546_(QueenPigEntity entity, PoseStack poseStack, float partialTickTime) {
		// This doubling runs before the model and its layers are drawn, so the saddle's extra 1.1
		// scale ends up at 2.2 overall.
		poseStack.m_85841_(2,2,2);
	}

	@Override
	public ResourceLocation m_5478_(QueenPigEntity entity) {
		// Every queen pig's base pass uses this same texture.
		return new ResourceLocation("hordepiggy:textures/entities/nothing.png");
	}
}
