/*
 * Draws BitingPigBruteEntity with the Modelbiting_pig model at four times its size, with a cloth
 * layer and a skin layer over a base pass that binds nothing.png. Each layer derives its colour
 * from the entity's synced DATA_packId UUID through CustomUtils.extractRGBFromUUID on every frame.
 * The model is wrapped in AnimatedModel. Its inner HierarchicalModel plays idle, walk, bite and
 * knockback animations on the shared parts before the model's own setup runs.
 */
package net.cysano.hordepiggy.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.cysano.hordepiggy.CustomUtils;
import net.cysano.hordepiggy.client.model.Modelbiting_pig;
import net.cysano.hordepiggy.client.model.animations.biting_pigAnimation;
import net.cysano.hordepiggy.entity.BitingPigBruteEntity;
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

public class BitingPigBruteRenderer extends MobRenderer<BitingPigBruteEntity, Modelbiting_pig<BitingPigBruteEntity>> {
    public BitingPigBruteRenderer(EntityRendererProvider.Context context) {
        // 2.6f is the shadow radius. The model is baked from Modelbiting_pig.LAYER_LOCATION.
        super(context, new AnimatedModel(context.m_174023_(Modelbiting_pig.LAYER_LOCATION)), 2.6f);

        // Cloth layer. It uses the fixed OverlayTexture.f_118083_ and passes color[2], color[1]
        // and color[0] as its colour arguments.
        m_115326_(new RenderLayer<>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/biting_brute_pig_cloth.png");

            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, BitingPigBruteEntity entity,
                                float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
                                float headPitch) {
                RenderType renderType = RenderType.m_110458_(LAYER_TEXTURE);
                VertexConsumer vertexConsumer = bufferSource.m_6299_(renderType);
                // The pack id is read from synced data on each call, so the colour tracks the
                // entity without any state kept in the renderer.
                int[] color = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(BitingPigBruteEntity.DATA_packId));
                this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, color[2], color[1], color[0], 1.0f);
            }
        });

        // Skin layer. It takes the per-entity overlay from LivingEntityRenderer.m_115338_ and
        // reads color[3], color[2] and color[1], so the colour array needs at least four entries.
        m_115326_(new RenderLayer<>(this) {
            final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/biting_brute_pig_skin.png");

            @Override
            public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, BitingPigBruteEntity entity,
                                float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
                                float headPitch) {
                RenderType renderType = RenderType.m_110458_(LAYER_TEXTURE);
                VertexConsumer vertexConsumer = bufferSource.m_6299_(renderType);
                int[] color = CustomUtils.extractRGBFromUUID(entity.m_20088_().m_135370_(BitingPigBruteEntity.DATA_packId));
                this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, LivingEntityRenderer.m_115338_(entity, 0.0F), color[3], color[2], color[1], 1.0f);
            }
        });
    }

    @Override
    protected void m_7546_(BitingPigBruteEntity entity, PoseStack poseStack, float partialTicks) {
        // Scaling by 4 here also applies to both layers, because they draw the same model in the
        // same pose.
        poseStack.m_85841_(4, 4, 4);
    }

    @Override
    public ResourceLocation m_5478_(BitingPigBruteEntity entity) {
        // The base pass binds nothing.png. The visible cloth and skin come from the two layers.
        return new ResourceLocation("hordepiggy:textures/entities/nothing.png");
    }

    private static final class AnimatedModel extends Modelbiting_pig<BitingPigBruteEntity> {
        private final ModelPart root;

        /**
         * This field is built after super(root) but before root is assigned. It only dereferences
         * AnimatedModel.this.root when m_142109_ is called, which happens during setup, after
         * construction has finished.
         */
        private final HierarchicalModel<BitingPigBruteEntity> animator = new HierarchicalModel<>() {
            public ModelPart m_142109_() {
                return AnimatedModel.this.root;
            }

            @Override
            public void m_6973_(BitingPigBruteEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
                // Each part under the root gets m_233569_ first, so every frame's animations start
                // from the same state.
                this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
                // Idle is keyed to animationState0. Walk is applied unconditionally from limbSwing
                // and limbSwingAmount. Bite and knockback follow on animationState2 and
                // animationState3, each acting on parts the earlier calls already moved.
                this.m_233385_(entity.animationState0, biting_pigAnimation.idle, ageInTicks, 1f);
                this.m_267799_(biting_pigAnimation.walk, limbSwing, limbSwingAmount, 1f, 1f);
                this.m_233385_(entity.animationState2, biting_pigAnimation.bite, ageInTicks, 1f);
                this.m_233385_(entity.animationState3, biting_pigAnimation.knockback, ageInTicks, 1f);
            }
        };

        public AnimatedModel(ModelPart root) {
            super(root);
            this.root = root;
        }

        @Override
        public void m_6973_(BitingPigBruteEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // The animator runs before the parent's m_6973_, so the parent's settings on the
            // shared parts come last.
            this.animator.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        }
    }
}
