/*
 * Renders the pig stone golem from a custom model whose parts are posed every frame by keyframe
 * animations, then draws three layers over the base pass. The skin and cloth layers tint their
 * textures with colour values derived from the entity's synced pack id string. The core layer is
 * drawn untinted, with a different render type. AnimatedModel lets HierarchicalModel's animation
 * helpers drive the custom model by sharing its root part, and its setupAnim applies the keyframes
 * before the base model's own posing.
 */
package net.cysano.hordepiggy.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.cysano.hordepiggy.CustomUtils;
import net.cysano.hordepiggy.client.model.Modelpigstone_golem;
import net.cysano.hordepiggy.client.model.animations.pigstone_golemAnimation;
import net.cysano.hordepiggy.entity.PigStoneGolemEntity;
import net.cysano.hordepiggy.procedures.PigStoneGolemIsAliveConditionProcedure;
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

public class PigStoneGolemRenderer extends MobRenderer<PigStoneGolemEntity, Modelpigstone_golem<PigStoneGolemEntity>> {
	public PigStoneGolemRenderer(EntityRendererProvider.Context context) {
		// The baked model is wrapped in AnimatedModel so the parts that get animated are the same
		// parts that get rendered; 2f is the shadow radius.
		super(context, new AnimatedModel(context.m_174023_(Modelpigstone_golem.LAYER_LOCATION)), 2f);
		// Layers are drawn after the base model, in the order they are added here. In this skin
		// layer the overlay from the living-entity renderer with 0 is used, so the hurt flash
		// shows on it.
		this.m_115326_(new RenderLayer<PigStoneGolemEntity, Modelpigstone_golem<PigStoneGolemEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pigstone_golem_skin.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
								PigStoneGolemEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
								float netHeadYaw, float headPitch) {
				VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
				// The pack id is read from the entity's synced data on every frame rather than
				// cached in the layer.
				String uuid = entity.m_20088_().m_135370_(PigStoneGolemEntity.DATA_packId);
				int[] colors = CustomUtils.extractRGBFromUUID(uuid);
				// Array entries 2, 1 and 0 become red, green and blue; the array needs at least
				// four entries, because the cloth layer reads index 3.
				this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, LivingEntityRenderer.m_115338_(entity, 0),
						colors[2], colors[1], colors[0], 1);
			}
		});
		// The cloth layer uses the shifted triple 3, 2, 1 and no overlay, so it does not flash
		// when hurt. For example, with colours {a, b, c, d} the skin is tinted (c, b, a) and the
		// cloth is tinted (d, c, b).
		this.m_115326_(new RenderLayer<PigStoneGolemEntity, Modelpigstone_golem<PigStoneGolemEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pigstone_golem_cloth.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
						PigStoneGolemEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
						float netHeadYaw, float headPitch) {
				VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(LAYER_TEXTURE));
				String uuid = entity.m_20088_().m_135370_(PigStoneGolemEntity.DATA_packId);
				int[] colors = CustomUtils.extractRGBFromUUID(uuid);
				this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_,
						colors[3], colors[2], colors[1], 1);
			}
		});
		// The core layer needs no per-entity lookup: all channels are 1 and the render type
		// differs from the other two layers.
		this.m_115326_(new RenderLayer<PigStoneGolemEntity, Modelpigstone_golem<PigStoneGolemEntity>>(this) {
			final ResourceLocation LAYER_TEXTURE = new ResourceLocation("hordepiggy:textures/entities/pigstone_golem_core.png");

			@Override
			public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight,
						PigStoneGolemEntity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks,
						float netHeadYaw, float headPitch) {
				VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110488_(LAYER_TEXTURE));
				this.m_117386_().m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_,
						1, 1, 1, 1);
			}
		});
	}

	@Override
	public ResourceLocation m_5478_(PigStoneGolemEntity entity) {
		// The base pass uses this one texture for every golem, so per-pack variation comes only
		// from the tinted layers.
		return new ResourceLocation("hordepiggy:textures/entities/pigstone_golem_default.png");
	}

	private static final class AnimatedModel extends Modelpigstone_golem<PigStoneGolemEntity> {
		private final ModelPart root;
		/**
		 * This runs as a field initializer, before the constructor stores root. That is fine
		 * because root is only read later, when setupAnim asks for the root part.
		 */
		private final HierarchicalModel animator = new HierarchicalModel<PigStoneGolemEntity>() {
			@Override
			public ModelPart m_142109_() {
				return AnimatedModel.this.root;
			}
			
			@Override
			public void m_6973_(PigStoneGolemEntity entity, float limbSwing, float limbSwingAmount,
					float ageInTicks, float netHeadYaw, float headPitch) {
				// Every part is reset first because keyframe animations add offsets to the current
				// pose; without the reset the offsets would pile up frame after frame.
				this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);
				this.m_233385_(entity.animationState0, pigstone_golemAnimation.idle, ageInTicks, 1f);
				// The walk is driven by limb swing rather than an animation state, and only while
				// the alive condition holds. With max speed 1.5 and scale 1, limbSwing 2 lands 150
				// ms into the clip, and limbSwingAmount 0.4 plays it at 40% strength.
				if (PigStoneGolemIsAliveConditionProcedure.execute(entity))
					this.m_267799_(pigstone_golemAnimation.walk, limbSwing, limbSwingAmount, 1.5f, 1f);
				// Each state-driven clip plays only while its state has been started; clips that
				// run together add their offsets on the same parts.
				this.m_233385_(entity.animationState2, pigstone_golemAnimation.punchAttack, ageInTicks, 1f);
				this.m_233385_(entity.animationState3, pigstone_golemAnimation.slapAttack, ageInTicks, 1f);
				this.m_233385_(entity.animationState4, pigstone_golemAnimation.strikeAttack, ageInTicks, 1f);
				this.m_233385_(entity.animationState5, pigstone_golemAnimation.death, ageInTicks, 1f);
				this.m_233385_(entity.animationState6, pigstone_golemAnimation.revive, ageInTicks, 1f);
				this.m_233385_(entity.animationState7, pigstone_golemAnimation.summonAttack, ageInTicks, 1f);
				this.m_233385_(entity.animationState8, pigstone_golemAnimation.chargeStart, ageInTicks, 1f);
				this.m_233385_(entity.animationState9, pigstone_golemAnimation.chargeLeap, ageInTicks, 1f);
			}
		};

		public AnimatedModel(ModelPart root) {
			super(root);
			this.root = root;
		}

		@Override
		public void m_6973_(PigStoneGolemEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
				float netHeadYaw, float headPitch) {
			// Keyframes go first and the base model's setupAnim second, so whatever the base model
			// sets is applied on top of the keyframe pose.
			animator.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
			super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
		}
	}
}
