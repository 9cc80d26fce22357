/*
 * Draws the pig brute as a vanilla pig model enlarged by a factor of 1.3, with its look supplied
 * by two layers over a placeholder base texture. The first layer draws a skin texture tinted from
 * entries 2, 1 and 0 of the colours computed from the entity's synced pack id, and it carries the
 * hurt overlay. The second layer draws a cloth texture on the same unscaled model, using entries
 * 3, 2 and 1 and no overlay.
 */
package net.cysano.hordepiggy.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.cysano.hordepiggy.CustomUtils;
import net.cysano.hordepiggy.entity.PigBruteEntity;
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

public class PigBruteRenderer extends MobRenderer<PigBruteEntity, PigModel<PigBruteEntity>> {
    public PigBruteRenderer(EntityRendererProvider.Context context) {
        // The vanilla pig layer is baked from the context, so the brute shares the pig geometry;
        // 0.8 is the shadow radius.
        super(context, new PigModel(context.m_174023_(ModelLayers.f_171205_)), 0.8f);
        this.m_115326_(new RenderLayer<PigBruteEntity, PigModel<PigBruteEntity>>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pig_brute_skin.png");

            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, PigBruteEntity entity, float limbSwing, float limbSwingAmount,
                                float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
                VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
                int[] rgbValues = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(PigBruteEntity.DATA_packId));
                // The living-entity overlay gives the skin the usual hurt and death flash.
                this.m_117386_().m_7695_(poseStack, vertexConsumer, light,
                        LivingEntityRenderer.m_115338_(entity, 0), rgbValues[2], rgbValues[1], rgbValues[0], 1f);
            }
        });
        // Unlike the saddle layers in the other renderers, the cloth pass keeps the pose
        // unchanged, so the cloth sits exactly on the skin geometry.
        this.m_115326_(new RenderLayer<PigBruteEntity, PigModel<PigBruteEntity>>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pig_brute_cloth.png");

            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, PigBruteEntity entity, float limbSwing, float limbSwingAmount,
                                float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
                VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
                int[] rgbValues = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(PigBruteEntity.DATA_packId));
                // The colour window shifts by one entry, giving the cloth a different tint from
                // the same array, which must hold at least four values.
                this.m_117386_().m_7695_(poseStack, vertexConsumer, light,
                        OverlayTexture.f_118083_, rgbValues[3], rgbValues[2], rgbValues[1], 1f);
            }
        });
    }

    @Override
    protected void m_7546_(PigBruteEntity entity, PoseStack poseStack, float partialTickTime) {
        // A uniform 1.3 scale enlarges the pig model and both of its layers.
        poseStack.m_85841_(1.3f, 1.3f, 1.3f);
    }

    @Override
    public ResourceLocation m_5478_(PigBruteEntity entity) {
        return new ResourceLocation("hordepiggy:textures/entities/nothing.png");
    }
}
