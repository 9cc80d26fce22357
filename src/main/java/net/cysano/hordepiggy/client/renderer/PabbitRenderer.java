/*
 * Draws the pabbit mob as a custom rabbit-shaped model that plays vanilla frog keyframe animations
 * and is rendered at double size. The renderer's own texture is a fixed placeholder, and two
 * layers redraw the parent model over it: a skin pass, then a slightly enlarged saddle pass. Both
 * passes are tinted from values computed from the entity's synced pack id. Each frame, the nested
 * model plays the frog animations on the shared parts before the base rabbit model applies its own
 * setup.
 */
package net.cysano.hordepiggy.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.cysano.hordepiggy.CustomUtils;
import net.cysano.hordepiggy.client.model.ModelCustomRabbitModel;
import net.cysano.hordepiggy.entity.PabbitEntity;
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

public class PabbitRenderer extends MobRenderer<PabbitEntity, ModelCustomRabbitModel<PabbitEntity>> {
    public PabbitRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the custom rabbit layer location and wrapped in AnimatedModel so
        // that keyframe animations run; 0.9 is the shadow radius.
        super(context, new AnimatedModel(context.m_174023_(ModelCustomRabbitModel.LAYER_LOCATION)), 0.9f);
        this.m_115326_(new RenderLayer<PabbitEntity, ModelCustomRabbitModel<PabbitEntity>>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pabbit-on-planetminecraft-com.png");

            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, PabbitEntity entity, float limbSwing, float limbSwingAmount,
                                float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
                VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
                // The tint comes from the pack id held in synced entity data, so the client can
                // compute it without a server call. This pass uses array entries 2, 1 and 0 as
                // red, green and blue.
                int[] rgbValues = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(PabbitEntity.DATA_packId));
                // The living-entity overlay is passed here so the skin takes the same hurt and
                // death tint as a vanilla mob.
                this.m_117386_().m_7695_(poseStack, vertexConsumer, light,
                        LivingEntityRenderer.m_115338_(entity, 0), rgbValues[2], rgbValues[1], rgbValues[0], 1f);
            }
        });
        // This layer is added second, so it draws over the skin layer.
        this.m_115326_(new RenderLayer<PabbitEntity, ModelCustomRabbitModel<PabbitEntity>>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/rabbit_saddle.png");

            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int light, PabbitEntity entity, float limbSwing, float limbSwingAmount,
                                float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
                VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
                int[] rgbValues = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(PabbitEntity.DATA_packId));
                // This layer does not push or pop the pose, so the 1.1 scale and the -0.12 shift
                // stay on the stack after it returns. Any layer added after this one would inherit
                // them.
                poseStack.m_85841_(1.1f, 1.1f, 1.1f);
                poseStack.m_252880_(0f, -0.12f, 0f);
                // The colour window shifts to entries 3, 2 and 1, so the array must hold at least
                // four values. The no-overlay constant keeps the saddle from flashing with the
                // body.
                this.m_117386_().m_7695_(poseStack, vertexConsumer, light,
                        OverlayTexture.f_118083_, rgbValues[3], rgbValues[2], rgbValues[1], 1f);
            }
        });
    }

    @Override
    protected void m_7546_(PabbitEntity entity, PoseStack poseStack, float partialTickTime) {
        // Uniform 2x scale applied to the whole entity before the model and its layers are drawn.
        poseStack.m_85841_(2f, 2f, 2f);
    }

    @Override
    public ResourceLocation m_5478_(PabbitEntity entity) {
        // Every pabbit returns the same path; the layers supply their own textures.
        return new ResourceLocation("hordepiggy:textures/entities/nothing.png");
    }

    /**
     * Runs frog keyframe animations on the parts of the base rabbit model by pointing a
     * hierarchical animator at the same root part.
     */
    private static final class AnimatedModel extends ModelCustomRabbitModel<PabbitEntity> {
        private final ModelPart root;
        private final HierarchicalModel animator = new HierarchicalModel<PabbitEntity>() {
            @Override
            public ModelPart m_142109_() {
                // Root is read through this method at call time, after the constructor has set it,
                // rather than being captured while the field initializer runs.
                return root;
            }

            @Override
            public void m_6973_(PabbitEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
                // Every part is reset first because the keyframe calls add offsets to the current
                // pose; without the reset, offsets would pile up across frames.
                this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
                if (WalkPlaybackConditionProcedure.execute(entity)) {
                    this.m_267799_(FrogAnimation.f_232336_, limbSwing, limbSwingAmount, 2.0F, 2.0F);
                }

                // animationState1 plays at speed 2.0, and animationState3 below plays at 1.0; both
                // are driven by ageInTicks.
                this.m_233385_(entity.animationState1, FrogAnimation.f_232340_, ageInTicks, 2.0F);
                if (SwimPlaybackConditionProcedure.execute(entity)) {
                    this.m_267799_(FrogAnimation.f_232339_, limbSwing, limbSwingAmount, 2.0F, 2.0F);
                }
                this.m_233385_(entity.animationState3, FrogAnimation.f_232337_, ageInTicks, 1.0F);
            }
        };

        public AnimatedModel(ModelPart root) {
            super(root);
            this.root = root;
        }

        @Override
        public void m_6973_(PabbitEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            this.animator.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            // The base model's setup runs after the animations, so any angles it sets override the
            // keyframed values for those parts.
            super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        }
    }
}
