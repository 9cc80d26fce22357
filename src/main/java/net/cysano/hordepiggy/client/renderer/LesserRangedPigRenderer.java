/*
 * Draws LesserRangedPigEntity with ModelrangedPig, using a body layer and a saddle layer over a
 * base pass that binds nothing.png. Both layers look up the entity's synced DATA_packId UUID on
 * every frame. CustomUtils.extractRGBFromUUID turns it into the colour passed when the model is
 * drawn. The saddle layer changes the shared pose stack before drawing.
 */
package net.cysano.hordepiggy.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.cysano.hordepiggy.CustomUtils;
import net.cysano.hordepiggy.client.model.ModelrangedPig;
import net.cysano.hordepiggy.entity.LesserRangedPigEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class LesserRangedPigRenderer extends MobRenderer<LesserRangedPigEntity, ModelrangedPig<LesserRangedPigEntity>> {
    public LesserRangedPigRenderer(EntityRendererProvider.Context context) {
        // 0.6f is the shadow radius. The model is baked from ModelrangedPig.LAYER_LOCATION, and no
        // scale override is applied.
        super(context, new ModelrangedPig<>(context.m_174023_(ModelrangedPig.LAYER_LOCATION)), 0.6f);

        // Body layer. It uses the per-entity overlay from LivingEntityRenderer.m_115338_ and
        // passes color[2], color[1] and color[0] as its colour arguments.
        m_115326_(new RenderLayer<>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pig.png");
            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, LesserRangedPigEntity entity,
                                float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
                                float headPitch) {
                RenderType layer_renderType = RenderType.m_110458_(LAYER_TEXTURE);
                VertexConsumer layer_vertexConsumer = bufferSource.m_6299_(layer_renderType);
                // The pack id is read fresh on each call, so the tint follows the entity's current
                // synced value.
                int[] color = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(LesserRangedPigEntity.DATA_packId));
                this.m_117386_().m_7695_(poseStack, layer_vertexConsumer, packedLight, LivingEntityRenderer.m_115338_(entity, 0.0F), color[2], color[1], color[0], 1.0f);

            }
        });

        // Saddle layer. It reads indices 3, 2 and 1 of the colour array, which therefore needs
        // four or more entries, and it uses the fixed OverlayTexture.f_118083_.
        m_115326_(new RenderLayer<>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pig_saddle.png");
            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, LesserRangedPigEntity entity,
                                float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
                                float headPitch) {
                RenderType layer_renderType = RenderType.m_110458_(LAYER_TEXTURE);
                VertexConsumer layer_vertexConsumer = bufferSource.m_6299_(layer_renderType);
                int[] color = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(LesserRangedPigEntity.DATA_packId));
                // The 1.1 factor and the 0.05 offset on z are applied to the shared pose stack
                // with no push or pop, so they remain on it after this method returns.
                poseStack.m_85841_(1.1f, 1.1f, 1.1f);
                poseStack.m_252880_(0.0f, 0.0f, 0.05f);
                this.m_117386_().m_7695_(poseStack, layer_vertexConsumer, packedLight, OverlayTexture.f_118083_, color[3], color[2], color[1], 1.0f);

            }
        });
    }

    @Override
    public ResourceLocation m_5478_(LesserRangedPigEntity entity) {
        // The base pass binds nothing.png. The pig's visible texture is the one the body layer
        // draws.
        return new ResourceLocation("hordepiggy:textures/entities/nothing.png");
    }
}
