/*
 * Draws LowerPigEntity with PigModel baked from ModelLayers.f_171205_, with a body layer and a
 * saddle layer over a base pass that binds nothing.png. Each layer reads the entity's synced
 * DATA_packId UUID on every frame and uses CustomUtils.extractRGBFromUUID to pick the colour for
 * its draw. The saddle layer alters the shared pose stack before it draws.
 */
package net.cysano.hordepiggy.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.cysano.hordepiggy.CustomUtils;
import net.cysano.hordepiggy.entity.LowerPigEntity;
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

public class LowerPigRenderer extends MobRenderer<LowerPigEntity, PigModel<LowerPigEntity>> {
    public LowerPigRenderer(EntityRendererProvider.Context context) {
        // 0.5f is the shadow radius. No scale override is applied, so the model draws at its
        // default size.
        super(context, new PigModel<>(context.m_174023_(ModelLayers.f_171205_)), 0.5f);

        // Body layer. It uses the per-entity overlay from LivingEntityRenderer.m_115338_, with
        // colour indices 2, 1 and 0 in that order and 1.0f last.
        m_115326_(new RenderLayer<>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/derp-pig-on-planetminecraft-com.png");
            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, LowerPigEntity entity,
                                float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
                                float headPitch) {
                RenderType renderType = RenderType.m_110458_(LAYER_TEXTURE);
                VertexConsumer vertexConsumer = bufferSource.m_6299_(renderType);
                // The pack id comes from the entity's synced data on each call, so no colour is
                // stored in the renderer.
                int[] color = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(LowerPigEntity.DATA_packId));
                this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, LivingEntityRenderer.m_115338_(entity, 0.0F), color[2], color[1], color[0], 1.0f);
            }
        });

        // Saddle layer. It reads color[3], so the colour array must hold at least four entries,
        // and it uses the fixed OverlayTexture.f_118083_ instead of the entity overlay.
        m_115326_(new RenderLayer<>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pig_saddle.png");
            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, LowerPigEntity entity,
                                float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
                                float headPitch) {
                RenderType renderType = RenderType.m_110458_(LAYER_TEXTURE);
                VertexConsumer vertexConsumer = bufferSource.m_6299_(renderType);
                int[] color = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(LowerPigEntity.DATA_packId));
                // The 1.1 factor and the -0.1 offset on y go directly onto the shared pose stack
                // without a push or pop, so they stay on it after the draw.
                poseStack.m_85841_(1.1f, 1.1f, 1.1f);
                poseStack.m_252880_(0.0f, -0.1f, 0.0f);
                this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, color[3], color[2], color[1], 1.0f);
            }
        });
    }

    @Override
    public ResourceLocation m_5478_(LowerPigEntity entity) {
        // The base pass binds nothing.png. The visible pig and saddle come from the two layers.
        return new ResourceLocation("hordepiggy:textures/entities/nothing.png");
    }
}
