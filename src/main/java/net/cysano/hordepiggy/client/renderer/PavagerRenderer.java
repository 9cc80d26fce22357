/*
 * Draws the pavager mob with a custom animated ravager model shrunk to three quarters of its size,
 * using the same layered scheme as the other mob renderers. The base texture is a placeholder. One
 * layer draws the tinted skin with the entity's hurt overlay; a second layer, added afterwards,
 * draws an enlarged saddle with a shifted colour window and no overlay. Both tints are derived
 * from the entity's synced pack id.
 */
package net.cysano.hordepiggy.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.cysano.hordepiggy.CustomUtils;
import net.cysano.hordepiggy.client.model.ModelanimatedRavagerModel;
import net.cysano.hordepiggy.entity.PavagerEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class PavagerRenderer extends MobRenderer<PavagerEntity, ModelanimatedRavagerModel<PavagerEntity>> {
    public PavagerRenderer(EntityRendererProvider.Context context) {
        // 0.85 is the shadow radius; unlike the pabbit, the model is used without an animation
        // wrapper.
        super(context, new ModelanimatedRavagerModel(context.m_174023_(ModelanimatedRavagerModel.LAYER_LOCATION)), 0.85f);
        this.m_115326_(new RenderLayer<PavagerEntity, ModelanimatedRavagerModel<PavagerEntity>>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pavager-on-planetminecraft-com.png");

            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, PavagerEntity entity, float limbSwing, float limbSwingAmount,
                                float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
                VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
                // Pack ids are read from synced entity data; array entries 2, 1 and 0 become red,
                // green and blue for the skin.
                int[] rgbValues = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(PavagerEntity.DATA_packId));
                this.m_117386_().m_7695_(poseStack, vertexConsumer, light,
                        LivingEntityRenderer.m_115338_(entity, 0), rgbValues[2], rgbValues[1], rgbValues[0], 1f);

            }
        });
        // The saddle layer is added last; the pose changes it makes are not popped.
        this.m_115326_(new RenderLayer<PavagerEntity, ModelanimatedRavagerModel<PavagerEntity>>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/ravager_saddle.png");

            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, PavagerEntity entity, float limbSwing, float limbSwingAmount,
                                float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
                VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
                int[] rgbValues = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(PavagerEntity.DATA_packId));
                // Scaling by 1.1 and shifting by -0.1 on y places the saddle shell just outside
                // and below the body surface.
                poseStack.m_85841_(1.1f, 1.1f, 1.1f);
                poseStack.m_252880_(0f, -0.1f, 0f);
                this.m_117386_().m_7695_(poseStack, vertexConsumer, light,
                        OverlayTexture.f_118083_, rgbValues[3], rgbValues[2], rgbValues[1], 1f);
            }
        });
    }

    @Override
    protected void m_7546_(PavagerEntity entity, PoseStack poseStack, float partialTickTime) {
        // A 0.75 scale shrinks the whole entity, layers included.
        poseStack.m_85841_(0.75f, 0.75f, 0.75f);
    }

    @Override
    public ResourceLocation m_5478_(PavagerEntity entity) {
        return new ResourceLocation("hordepiggy:textures/entities/nothing.png");
    }
}
