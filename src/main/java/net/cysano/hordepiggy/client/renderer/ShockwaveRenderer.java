/*
 * Registers a renderer for the shockwave entity that draws nothing. The render override is empty,
 * so the model and texture set up here are never drawn, and the shadow radius given to the parent
 * is zero.
 */
package net.cysano.hordepiggy.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.cysano.hordepiggy.client.model.ModelrangedPig;
import net.cysano.hordepiggy.entity.ShockwaveEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ShockwaveRenderer extends MobRenderer<ShockwaveEntity, ModelrangedPig<ShockwaveEntity>> {
    public ShockwaveRenderer(EntityRendererProvider.Context context) {
        super(context, new ModelrangedPig<>(context.m_174023_(ModelrangedPig.LAYER_LOCATION)), 0f);
    }

    /**
     * Left empty and without a call to super, so no model, layer or name tag is drawn for the
     * entity.
     */
    public void m_7392_(ShockwaveEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {

    }

    @Override
    public ResourceLocation m_5478_(ShockwaveEntity entity) {
        return new ResourceLocation("hordepiggy:textures/entities/nothing.png");
    }
}
