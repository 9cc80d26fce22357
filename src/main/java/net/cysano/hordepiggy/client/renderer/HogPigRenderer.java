/*
 * Draws HogPigEntity with ModelCustomHoglinModel at its default scale, using two tinted layers
 * over a base pass that binds nothing.png. Each layer reads the entity's synced DATA_packId UUID
 * on every frame and turns it into colours through CustomUtils.extractRGBFromUUID. There is no
 * animation wrapper and no scale override, so the model's own setup poses it.
 */
package net.cysano.hordepiggy.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.cysano.hordepiggy.CustomUtils;
import net.cysano.hordepiggy.client.model.ModelCustomHoglinModel;
import net.cysano.hordepiggy.entity.HogPigEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class HogPigRenderer extends MobRenderer<HogPigEntity, ModelCustomHoglinModel<HogPigEntity>> {
    public HogPigRenderer(EntityRendererProvider.Context context) {
        // 0.75f is the shadow radius. The plain model is baked from
        // ModelCustomHoglinModel.LAYER_LOCATION.
        super(context, new ModelCustomHoglinModel<>(context.m_174023_(ModelCustomHoglinModel.LAYER_LOCATION)), 0.75f);

        // Body layer. It uses the per-entity overlay from LivingEntityRenderer.m_115338_ and
        // passes colour indices 2, 1 and 0 in that order, with 1.0f last.
        m_115326_(new RenderLayer<>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/hogpig_no_layer.png");
            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, HogPigEntity entity,
                                float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
                                float headPitch) {
                RenderType layer_renderType = RenderType.m_110458_(LAYER_TEXTURE);
                VertexConsumer layer_vertexConsumer = bufferSource.m_6299_(layer_renderType);
                // The pack id is fetched from synced data on each call rather than cached, so a
                // new id shows on the next frame.
                int[] color = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(HogPigEntity.DATA_packId));
                this.m_117386_().m_7695_(poseStack, layer_vertexConsumer, packedLight, LivingEntityRenderer.m_115338_(entity, 0.0F), color[2], color[1], color[0], 1.0f);

            }
        });

        // Second layer. It reads color[3], color[2] and color[1], so extractRGBFromUUID must
        // return at least four entries. It passes the fixed OverlayTexture.f_118083_ instead of
        // the entity overlay.
        m_115326_(new RenderLayer<>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/hoglin_layer.png");
            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, HogPigEntity entity,
                                float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
                                float headPitch) {
                RenderType layer_renderType = RenderType.m_110458_(LAYER_TEXTURE);
                VertexConsumer layer_vertexConsumer = bufferSource.m_6299_(layer_renderType);
                int[] color = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(HogPigEntity.DATA_packId));
                this.m_117386_().m_7695_(poseStack, layer_vertexConsumer, packedLight, OverlayTexture.f_118083_, color[3], color[2], color[1], 1.0f);

            }
        });
    }

    @Override
    public ResourceLocation m_5478_(HogPigEntity entity) {
        // The base pass binds nothing.png. The hog's look comes only from the two layers.
        return new ResourceLocation("hordepiggy:textures/entities/nothing.png");
    }
}
