/*
 * Defines a llama-shaped pig as six independent top-level parts: body, head and neck as one tall
 * box, and four legs. createBodyLayer builds the mesh, the constructor fetches each part by name
 * from the baked root, and render draws them. None is a child of another, so turning the body does
 * not move the head or legs.
 */
package net.cysano.hordepiggy.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * A llama-shaped pig: body, head on a long neck, four legs, on the camel's bone names that the
 * camel walk plays on. Plain boxes.
 */
public class ModelCustomLlamaModel<T extends Entity> extends EntityModel<T> {
	/**
	 * Key for this model's baked layer; registration and baking of createBodyLayer must use this
	 * same key.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("hordepiggy", "model_custom_llama_model"), "main");
	public final ModelPart body;
	public final ModelPart head;
	public final ModelPart rightFrontLeg;
	public final ModelPart leftFrontLeg;
	public final ModelPart rightHindLeg;
	public final ModelPart leftHindLeg;

	/**
	 * Each name must match a top-level part added in createBodyLayer.
	 */
	public ModelCustomLlamaModel(ModelPart root) {
		this.body = root.m_171324_("body");
		this.head = root.m_171324_("head");
		this.rightFrontLeg = root.m_171324_("right_front_leg");
		this.leftFrontLeg = root.m_171324_("left_front_leg");
		this.rightHindLeg = root.m_171324_("right_hind_leg");
		this.leftHindLeg = root.m_171324_("left_hind_leg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The body pivot is at y 9 with a box from -5 to 5, so it spans y 4 to 14, which is where
		// the legs begin.
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 20).m_171488_(-6F, -5F, -9F, 12F, 10F, 18F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 9.0F, 1.0F));
		// Head and neck are a single box 16 tall: the pivot is at y 6 and the box runs from -14 to
		// 2, so it spans y -8 to 8 and z -12 to -6.
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3F, -14F, -4F, 6F, 16F, 6F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 6.0F, -8.0F));
		// Legs pivot at y 14 and are 10 tall, ending at y 24; the front pair sits at z -5 and the
		// hind pair at z 7.
		partdefinition.m_171599_("right_front_leg", CubeListBuilder.m_171558_().m_171514_(60, 0).m_171488_(-2F, 0F, -2F, 4F, 10F, 4F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.0F, 14.0F, -5.0F));
		partdefinition.m_171599_("left_front_leg", CubeListBuilder.m_171558_().m_171514_(60, 0).m_171488_(-2F, 0F, -2F, 4F, 10F, 4F, new CubeDeformation(0.0F)), PartPose.m_171419_(3.0F, 14.0F, -5.0F));
		partdefinition.m_171599_("right_hind_leg", CubeListBuilder.m_171558_().m_171514_(60, 0).m_171488_(-2F, 0F, -2F, 4F, 10F, 4F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.0F, 14.0F, 7.0F));
		partdefinition.m_171599_("left_hind_leg", CubeListBuilder.m_171558_().m_171514_(60, 0).m_171488_(-2F, 0F, -2F, 4F, 10F, 4F, new CubeDeformation(0.0F)), PartPose.m_171419_(3.0F, 14.0F, 7.0F));
		// The texture offsets above index into a 128 by 64 pixel texture.
		return LayerDefinition.m_171565_(meshdefinition, 128, 64);
	}

	/**
	 * Head yaw, pitch and the limb values are ignored here, so the head does not follow the mob's
	 * look unless other code rotates the public parts.
	 */
	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Posed by the keyframe animations that the renderer plays on these parts.
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// A new root-level part must also be drawn here, because nothing else renders it.
		body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightFrontLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftFrontLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightHindLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftHindLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
