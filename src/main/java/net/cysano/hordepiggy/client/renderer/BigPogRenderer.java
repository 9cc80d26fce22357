/*
 * Draws BigPogEntity with ModelCustomFrogModel at four times its size and adds two texture layers.
 * Both layers read the entity's synced DATA_packId UUID on every frame and pass it through
 * CustomUtils.extractRGBFromUUID. Parts of the resulting int array become the layer's colour
 * arguments, so the tint follows the pack id. The model is wrapped in AnimatedModel, whose inner
 * HierarchicalModel plays frog keyframe animations on the same parts before the frog model's own
 * setup runs.
 */
package net.cysano.hordepiggy.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.cysano.hordepiggy.CustomUtils;
import net.cysano.hordepiggy.client.model.ModelCustomFrogModel;
import net.cysano.hordepiggy.entity.BigPogEntity;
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

public class BigPogRenderer extends MobRenderer<BigPogEntity, ModelCustomFrogModel<BigPogEntity>> {

    public BigPogRenderer(EntityRendererProvider.Context context) {
        // The model is baked from ModelCustomFrogModel.LAYER_LOCATION and wrapped in AnimatedModel
        // so the animations run. 1.5f is the shadow radius passed to MobRenderer.
        super(context, new AnimatedModel(context.m_174023_(ModelCustomFrogModel.LAYER_LOCATION)), 1.5f);

        // First layer, the body skin. Its overlay comes from LivingEntityRenderer.m_115338_ for
        // this entity, so it follows the entity's state. The colour arguments are color[2],
        // color[1] and color[0] in that order, followed by 1.0f.
        m_115326_(new RenderLayer<>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pog-on-planetminecraft-com.png");
            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, BigPogEntity entity,
                                float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
                                float headPitch) {
                RenderType renderType = RenderType.m_110458_(LAYER_TEXTURE);
                VertexConsumer vertexConsumer = bufferSource.m_6299_(renderType);
                // The pack id is looked up in the entity's synced data on each call, so the
                // renderer keeps no per-entity colour state and a changed id shows on the next
                // frame.
                int[] color = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(BigPogEntity.DATA_packId));
                this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, LivingEntityRenderer.m_115338_(entity, 0.0F), color[2], color[1], color[0], 1.0f);
            }
        });

        // Second layer, the saddle. It reads color[3], so extractRGBFromUUID must return at least
        // four entries. Its colours are shifted one index against the first layer: color[3],
        // color[2], color[1].
        m_115326_(new RenderLayer<>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pog_saddle.png");
            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, BigPogEntity entity,
                                float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
                                float headPitch) {
                RenderType renderType = RenderType.m_110458_(LAYER_TEXTURE);
                VertexConsumer vertexConsumer = bufferSource.m_6299_(renderType);
                int[] color = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(BigPogEntity.DATA_packId));
                // The 1.1 factor on each axis and the -0.12 offset on y go straight onto the
                // shared pose stack. No push or pop surrounds them, so they are still on the stack
                // when this method returns.
                poseStack.m_85841_(1.1f, 1.1f, 1.1f);
                poseStack.m_252880_(0.0f, -0.12f, 0.0f);
                // This layer passes the fixed OverlayTexture.f_118083_ instead of the per-entity
                // overlay that the body layer uses.
                this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, color[3], color[2], color[1], 1.0f);
            }
        });
    }

    /**
     * Multiplies the pose by 4 on every axis each frame before the model and its layers draw, so
     * both layers are drawn at that size too.
     */
    @Override
    protected void m_7546_(BigPogEntity entity, PoseStack poseStack, float partialTicks) {
        poseStack.m_85841_(4, 4, 4);
    }

    /**
     * The base model pass binds nothing.png. The textures seen on the mob are the ones the two
     * layers bind.
     */
    @Override
    public ResourceLocation m_5478_(BigPogEntity entity) {
        return new ResourceLocation("hordepiggy:textures/entities/nothing.png");
    }

    /**
     * Frog model whose animation is driven by a separate HierarchicalModel built over the same
     * root part.
     */
    private static final class AnimatedModel extends ModelCustomFrogModel<BigPogEntity> {
        private final ModelPart root;
        /**
         * Field initializers run after super(root) but before this.root is assigned. The anonymous
         * model therefore must not read root while it is being constructed. It reads
         * AnimatedModel.this.root only when m_142109_ is called during setup.
         */
        private final HierarchicalModel<BigPogEntity> animator = (HierarchicalModel<BigPogEntity>) new HierarchicalModel<BigPogEntity>() {
            public ModelPart m_142109_() {
                return AnimatedModel.this.root;
            }

            @Override
            public void m_6973_(BigPogEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
                // Every part under the root gets m_233569_ before any animation call, so each
                // frame's animations start from the same state.
                this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
                // Walking is driven by limbSwing and limbSwingAmount rather than by an
                // AnimationState, and it plays only when WalkPlaybackConditionProcedure returns
                // true. 1f and 3f are its last two factors.
                if (WalkPlaybackConditionProcedure.execute(entity))
                    m_267799_(FrogAnimation.f_232336_, limbSwing, limbSwingAmount, 1f, 3f);
                // animationState1 and animationState3 are advanced by ageInTicks. Later calls act
                // on parts that earlier calls have already moved, so their order matters.
                this.m_233385_(entity.animationState1, FrogAnimation.f_232340_, ageInTicks, 1f);
                if (SwimPlaybackConditionProcedure.execute(entity))
                    m_267799_(FrogAnimation.f_232339_, limbSwing, limbSwingAmount, 1f, 1f);
                this.m_233385_(entity.animationState3, FrogAnimation.f_232337_, ageInTicks, 1f);
            }
        };

        public AnimatedModel(ModelPart root) {
            super(root);
            this.root = root;
        }

        @Override
        public void m_6973_(BigPogEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // The animation runs first and the frog model's own m_6973_ runs second. Whatever the
            // parent sets on the shared parts is applied on top of the animation output.
            this.animator.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        }
    }
}
