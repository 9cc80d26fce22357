/*
 * Defines an upright pig golem as six top-level parts and animates them. createBodyLayer builds
 * the mesh, and the constructor fetches the parts by name from the baked root. Each frame,
 * setupAnim turns the head and swings the arms and legs, and render draws all six parts.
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
 * An upright pig golem: head, body, two arms, two legs. Plain boxes.
 */
public class Modelpig_golem<T extends Entity> extends EntityModel<T> {
	/**
	 * Key for this model's baked layer; registration and baking must use this same key.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("hordepiggy", "modelpig_golem"), "main");
	public final ModelPart head;
	public final ModelPart body;
	public final ModelPart rightArm;
	public final ModelPart leftArm;
	public final ModelPart rightLeg;
	public final ModelPart leftLeg;

	public Modelpig_golem(ModelPart root) {
		this.head = root.m_171324_("head");
		this.body = root.m_171324_("body");
		this.rightArm = root.m_171324_("right_arm");
		this.leftArm = root.m_171324_("left_arm");
		this.rightLeg = root.m_171324_("right_leg");
		this.leftLeg = root.m_171324_("left_leg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// Head and body share a pivot at y -6; the head box sits above it, and the body box runs
		// 16 down to y 10, where the legs begin.
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4F, -8F, -4F, 8F, 8F, 8F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -6.0F, 0.0F));
		partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-7F, 0F, -5F, 14F, 16F, 10F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -6.0F, 0.0F));
		// Arms pivot at y -4 and x of plus or minus 9, and are 24 tall, reaching y 20; the right
		// arm spans x -12 to -8 and the left 8 to 12, mirror images about x 0.
		partdefinition.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-3F, 0F, -2F, 4F, 24F, 4F, new CubeDeformation(0.0F)), PartPose.m_171419_(-9.0F, -4.0F, 0.0F));
		partdefinition.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(48, 0).m_171488_(-1F, 0F, -2F, 4F, 24F, 4F, new CubeDeformation(0.0F)), PartPose.m_171419_(9.0F, -4.0F, 0.0F));
		// Legs pivot at y 10 and are 14 tall, ending at y 24.
		partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 42).m_171488_(-3F, 0F, -3F, 6F, 14F, 6F, new CubeDeformation(0.0F)), PartPose.m_171419_(-4.0F, 10.0F, 0.0F));
		partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 42).m_171488_(-3F, 0F, -3F, 6F, 14F, 6F, new CubeDeformation(0.0F)), PartPose.m_171419_(4.0F, 10.0F, 0.0F));
		return LayerDefinition.m_171565_(meshdefinition, 128, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// This converts degrees to radians: a 90 degree yaw becomes about 1.571.
		this.head.f_104204_ = netHeadYaw / (180F / (float) Math.PI);
		this.head.f_104203_ = headPitch / (180F / (float) Math.PI);
		// Each arm swings opposite the leg on its own side: right leg and left arm take
		// cos(limbSwing × 0.6662) × limbSwingAmount, and left leg and right arm add π. With
		// limbSwing 0 and amount 1, right leg and left arm go to 1 radian and the other two go to
		// -1.
		this.rightLeg.f_104203_ = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
		this.leftLeg.f_104203_ = (float) Math.cos(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;
		this.rightArm.f_104203_ = (float) Math.cos(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;
		this.leftArm.f_104203_ = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// All six parts render with the rotations that setupAnim left on them.
		head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftArm.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
