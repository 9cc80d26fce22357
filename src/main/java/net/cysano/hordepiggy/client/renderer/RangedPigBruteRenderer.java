/*
 * Draws the ranged pig brute by scaling a shared pig model to 1.5 times and stacking two textured
 * layers, skin then cloth, tinted from the entity's synced pack id. Both layers read the same id
 * string and turn it into an int array through CustomUtils.extractRGBFromUUID. They then take
 * different channel orders from that array, so the skin and cloth of one brute get different
 * tints. The base pass uses its own fixed texture, and the layers redraw the model on top of it.
 */
package net.cysano.hordepiggy.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.cysano.hordepiggy.CustomUtils;
import net.cysano.hordepiggy.client.model.ModelrangedPig;
import net.cysano.hordepiggy.entity.RangedPigBruteEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class RangedPigBruteRenderer extends MobRenderer<RangedPigBruteEntity, ModelrangedPig<RangedPigBruteEntity>> {
    public RangedPigBruteRenderer(EntityRendererProvider.Context context) {
        // Bakes the model from its layer location; the final argument is the shadow radius, so the
        // brute casts a one-block shadow.
        super(context, new ModelrangedPig<>(context.m_174023_(ModelrangedPig.LAYER_LOCATION)), 1);
        this.m_115326_(new RenderLayer<RangedPigBruteEntity, ModelrangedPig<RangedPigBruteEntity>>(this) {

            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pig_brute_skin.png");

            public void m_6494_(PoseStack poseStack, MultiBufferSource source, int light, RangedPigBruteEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
                VertexConsumer vertexconsumer = source.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
                // The overlay here is computed from the entity, unlike the cloth layer's fixed
                // overlay constant, so only the skin pass follows the entity's overlay state.
                int overlay = LivingEntityRenderer.m_115338_(entity, 0.0F);
                // Channels 2, 1 and 0 go in as red, green and blue with alpha 1, so the array
                // needs at least three entries here and four for the cloth layer.
                int[] parts = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(RangedPigBruteEntity.DATA_packId));
                ((ModelrangedPig) this.m_117386_()).m_7695_(poseStack, vertexconsumer, light, overlay, parts[2], parts[1], parts[0], 1f);
            }
        });
        this.m_115326_(new RenderLayer<RangedPigBruteEntity, ModelrangedPig<RangedPigBruteEntity>>(this) {

            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pig_brute_cloth.png");

            public void m_6494_(PoseStack poseStack, MultiBufferSource source, int light, RangedPigBruteEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
                VertexConsumer vertexconsumer = source.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
                // A fixed overlay constant is used, so the cloth pass ignores whatever overlay the
                // entity's state would produce.
                int overlay = OverlayTexture.f_118083_;
                // The channel window is shifted by one against the skin layer (3, 2, 1 instead of
                // 2, 1, 0), so the cloth takes a different tint from the same pack id.
                int[] parts = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(RangedPigBruteEntity.DATA_packId));
                ((ModelrangedPig) this.m_117386_()).m_7695_(poseStack, vertexconsumer, light, overlay, parts[3], parts[2], parts[1], 1f);
            }
        });
    }

    @Override
    protected void m_7546_(RangedPigBruteEntity entity, PoseStack poseStack, float partialTickTime) {
        // All three axes are scaled by 1.5 before the model and both layers are drawn, so the
        // layers grow with the body.
        poseStack.m_85841_(1.5f, 1.5f, 1.5f);
    }

    @Override
    public ResourceLocation m_5478_(RangedPigBruteEntity entity) {
        return new ResourceLocation("hordepiggy:textures/entities/nothing.png");
    }
}
