/*
 * Draws the pig golem with a custom golem model at its default size, since this renderer does not
 * override the scale step. The base texture is a placeholder. One layer draws the golem texture,
 * tinted and carrying the hurt overlay, and a second layer draws an extra texture on a copy of the
 * model enlarged by 1.1. Both tints are derived from the entity's synced pack id.
 */
package net.cysano.hordepiggy.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.cysano.hordepiggy.CustomUtils;
import net.cysano.hordepiggy.client.model.Modelpig_golem;
import net.cysano.hordepiggy.entity.PigGolemEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class PigGolemRenderer extends MobRenderer<PigGolemEntity, Modelpig_golem<PigGolemEntity>> {
    public PigGolemRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the golem's own layer location; 0.8 is the shadow radius.
        super(context, new Modelpig_golem(context.m_174023_(Modelpig_golem.LAYER_LOCATION)), 0.8f);
        this.m_115326_(new RenderLayer<PigGolemEntity, Modelpig_golem<PigGolemEntity>>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pig_golem.png");

            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, PigGolemEntity entity, float limbSwing, float limbSwingAmount,
                                float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
                VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
                // The tint is computed from the synced pack id; the base pass uses entries 2, 1
                // and 0 as red, green and blue.
                int[] rgbValues = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(PigGolemEntity.DATA_packId));
                this.m_117386_().m_7695_(poseStack, vertexConsumer, light,
                        LivingEntityRenderer.m_115338_(entity, 0), rgbValues[2], rgbValues[1], rgbValues[0], 1f);
            }
        });
        // Added second, this layer draws over the golem body.
        this.m_115326_(new RenderLayer<PigGolemEntity, Modelpig_golem<PigGolemEntity>>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pig_golem_layer.png");

            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, PigGolemEntity entity, float limbSwing, float limbSwingAmount,
                                float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
                VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
                int[] rgbValues = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(PigGolemEntity.DATA_packId));
                // Unlike the other renderers, this layer shifts by +0.01 on y after scaling. The
                // pose is not popped, so the change stays on the stack after this layer returns.
                poseStack.m_85841_(1.1f, 1.1f, 1.1f);
                poseStack.m_252880_(0f, 0.01f, 0f);
                // Entries 3, 2 and 1 are used with no overlay, so this shell keeps its tint when
                // the golem is hurt.
                this.m_117386_().m_7695_(poseStack, vertexConsumer, light,
                        OverlayTexture.f_118083_, rgbValues[3], rgbValues[2], rgbValues[1], 1f);
            }
        });
    }

    @Override
    public ResourceLocation m_5478_(PigGolemEntity entity) {
        // The same placeholder path is returned for every golem.
        return new ResourceLocation("hordepiggy:textures/entities/nothing.png");
    }
}
