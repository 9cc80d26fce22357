/*
 * Builds and animates a four-legged model with a box on its back. createBodyLayer defines the part
 * tree on a 64 by 64 texture, the constructor takes the six top-level parts out of the baked root
 * by name, m_6973_ turns the head and swings the legs each frame, and m_7695_ draws the six parts.
 * The back box is a child of body, so it moves and draws with body and needs no field of its own.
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
 * A pig carrying a launcher on its back: head, body with the launcher, four legs. Plain boxes.
 */
public class ModelrangedPig<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("hordepiggy", "modelranged_pig"), "main");
	public final ModelPart head;
	public final ModelPart body;
	public final ModelPart rightHindLeg;
	public final ModelPart leftHindLeg;
	public final ModelPart rightFrontLeg;
	public final ModelPart leftFrontLeg;

	/**
	 * Each name must match a part added in createBodyLayer, or the lookup finds nothing for that
	 * field.
	 */
	public ModelrangedPig(ModelPart root) {
		this.head = root.m_171324_("head");
		this.body = root.m_171324_("body");
		this.rightHindLeg = root.m_171324_("right_hind_leg");
		this.leftHindLeg = root.m_171324_("left_hind_leg");
		this.rightFrontLeg = root.m_171324_("right_front_leg");
		this.leftFrontLeg = root.m_171324_("left_front_leg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The head's pivot is 12 down and 8 forward, and its box runs from z -8 to 0, so it sits
		// just in front of the body, whose front face is also at z -8.
		partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4F, -4F, -8F, 8F, 8F, 8F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 12.0F, -8.0F));
		// The pivot at y 14 and a box from -4 to 4 put the body between y 10 and 18, and the legs
		// start at 18.
		PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-5F, -4F, -8F, 10F, 8F, 16F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 14.0F, 0.0F));
		// The box runs from y -8 to -4, so it rests on the body's top face at -4, and from z -6 to
		// 6, inside the body's length of -8 to 8. Its texture starts at row 40, below the body's
		// 16-row-deep area at row 16.
		body.m_171599_("launcher", CubeListBuilder.m_171558_().m_171514_(0, 40).m_171488_(-2F, -8F, -6F, 4F, 4F, 12F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// All four legs share texture offset (40, 0) and a 6-tall box below a pivot at y 18, so
		// the feet reach y 24. They differ only in the pivot's x and z sign.
		partdefinition.m_171599_("right_hind_leg", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171488_(-2F, 0F, -2F, 4F, 6F, 4F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.0F, 18.0F, 6.0F));
		partdefinition.m_171599_("left_hind_leg", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171488_(-2F, 0F, -2F, 4F, 6F, 4F, new CubeDeformation(0.0F)), PartPose.m_171419_(3.0F, 18.0F, 6.0F));
		partdefinition.m_171599_("right_front_leg", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171488_(-2F, 0F, -2F, 4F, 6F, 4F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.0F, 18.0F, -6.0F));
		partdefinition.m_171599_("left_front_leg", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171488_(-2F, 0F, -2F, 4F, 6F, 4F, new CubeDeformation(0.0F)), PartPose.m_171419_(3.0F, 18.0F, -6.0F));
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Angles arrive in degrees and are stored in radians: a yaw of 90 gives 90 / 57.2958,
		// about 1.571.
		this.head.f_104204_ = netHeadYaw / (180F / (float) Math.PI);
		this.head.f_104203_ = headPitch / (180F / (float) Math.PI);
		// The diagonal pairs swing together, and the other pair is a half cycle (pi) behind. With
		// limbSwing 0 and limbSwingAmount 0.5, the right hind and left front legs get 0.5 and the
		// other two get -0.5.
		this.rightHindLeg.f_104203_ = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
		this.leftHindLeg.f_104203_ = (float) Math.cos(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;
		this.rightFrontLeg.f_104203_ = (float) Math.cos(limbSwing * 0.6662F + (float) Math.PI) * limbSwingAmount;
		this.leftFrontLeg.f_104203_ = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		head.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		// Drawing body also draws its launcher child.
		body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightHindLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftHindLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightFrontLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftFrontLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
