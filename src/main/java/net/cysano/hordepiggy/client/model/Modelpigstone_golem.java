/*
 * Defines a big stone pig golem whose body carries the head and both arms, while the legs sit at
 * the root. The constructor fetches the three root parts by name from the baked root, and render
 * draws them, with the children following the body.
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
 * A big stone pig golem: body carrying head and arms, two legs. The parts are the bones that
 * pigstone_golemAnimation plays on. Plain boxes.
 */
public class Modelpigstone_golem<T extends Entity> extends EntityModel<T> {
	/**
	 * Key for this model's baked layer; registration and baking must use this same key.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("hordepiggy", "modelpigstone_golem"), "main");
	public final ModelPart body;
	public final ModelPart rightLeg;
	public final ModelPart leftLeg;

	public Modelpigstone_golem(ModelPart root) {
		this.body = root.m_171324_("body");
		this.rightLeg = root.m_171324_("right_leg");
		this.leftLeg = root.m_171324_("left_leg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The body pivots at its base, y 8, and its box rises 16 to y -8, so rotating the body
		// tips the whole upper half, head and arms included, about the hips.
		PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 20).m_171488_(-9F, -16F, -6F, 18F, 16F, 12F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 8.0F, 0.0F));
		// The head offset is relative to the body pivot: 16 up puts it at model y -8, the top of
		// the body, and its box rises 10 more, to y -18.
		body.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5F, -10F, -8F, 10F, 10F, 10F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -16.0F, -2.0F));
		// Arms pivot 14 above the body pivot, at model y -6 and x of plus or minus 9, and reach
		// down to y 18; the boxes extend outward from the pivot, spanning -6 to 0 on the right and
		// 0 to 6 on the left.
		body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171488_(-6F, -2F, -3F, 6F, 26F, 6F, new CubeDeformation(0.0F)), PartPose.m_171419_(-9.0F, -14.0F, 0.0F));
		body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(64, 0).m_171488_(0F, -2F, -3F, 6F, 26F, 6F, new CubeDeformation(0.0F)), PartPose.m_171419_(9.0F, -14.0F, 0.0F));
		// Legs pivot at y 8 and are 16 tall, ending at y 24; the right box spans x -8 to -1 and
		// the left spans 1 to 8.
		partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-3F, 0F, -3F, 7F, 16F, 7F, new CubeDeformation(0.0F)), PartPose.m_171419_(-5.0F, 8.0F, 0.0F));
		partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-4F, 0F, -3F, 7F, 16F, 7F, new CubeDeformation(0.0F)), PartPose.m_171419_(5.0F, 8.0F, 0.0F));
		// The texture offsets above index into a 128 by 128 pixel texture.
		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Posed by the keyframe animations that the renderer plays on these parts.
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Three calls draw everything, with the head and arms drawn through the body.
		body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
