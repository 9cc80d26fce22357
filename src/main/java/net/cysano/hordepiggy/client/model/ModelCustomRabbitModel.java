/*
 * Defines a rabbit-shaped pig as a three-level tree: body carries the head and arms, the head
 * carries the ears, and two legs sit at the root. createBodyLayer builds the tree, the constructor
 * fetches the three root parts by name, and render draws them, each part pulling its children
 * along.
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
 * A rabbit-shaped pig: body carrying head (with ears) and arms, two legs, on the frog's bone
 * names that the frog animations play on. Plain boxes.
 */
public class ModelCustomRabbitModel<T extends Entity> extends EntityModel<T> {
	/**
	 * Key for this model's baked layer; registration and baking must use this same key.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("hordepiggy", "model_custom_rabbit_model"), "main");
	public final ModelPart body;
	public final ModelPart leftLeg;
	public final ModelPart rightLeg;

	public ModelCustomRabbitModel(ModelPart root) {
		this.body = root.m_171324_("body");
		this.leftLeg = root.m_171324_("left_leg");
		this.rightLeg = root.m_171324_("right_leg");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// The body pivot is at y 21 with a box from -3 to 2, so it spans model y 18 to 23; child
		// offsets are measured from this pivot.
		PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-3F, -3F, -5F, 6F, 5F, 10F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 21.0F, 0.0F));
		// The head pivot is 2 above and 4 ahead of the body pivot, at model y 19, z -4, and the
		// head box rises 5 above that.
		PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-3F, -5F, -5F, 6F, 5F, 5F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -2.0F, -4.0F));
		// Ear pivots sit at the top of the head box, at model y 14, and the ear boxes rise another
		// 5, so the ear tips reach model y 9.
		head.m_171599_("left_ear", CubeListBuilder.m_171558_().m_171514_(24, 0).m_171488_(0F, -5F, 0F, 2F, 5F, 1F, new CubeDeformation(0.0F)), PartPose.m_171419_(1.0F, -5.0F, -1.0F));
		head.m_171599_("right_ear", CubeListBuilder.m_171558_().m_171514_(24, 0).m_171488_(-2F, -5F, 0F, 2F, 5F, 1F, new CubeDeformation(0.0F)), PartPose.m_171419_(-1.0F, -5.0F, -1.0F));
		body.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-1F, 0F, -1F, 2F, 3F, 2F, new CubeDeformation(0.0F)), PartPose.m_171419_(2.0F, 2.0F, -4.0F));
		body.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-1F, 0F, -1F, 2F, 3F, 2F, new CubeDeformation(0.0F)), PartPose.m_171419_(-2.0F, 2.0F, -4.0F));
		// Legs pivot at y 22 and are 2 tall, reaching y 24; as root parts, they do not move with
		// the body.
		partdefinition.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171488_(-1F, 0F, -3F, 2F, 2F, 6F, new CubeDeformation(0.0F)), PartPose.m_171419_(3.0F, 22.0F, 3.0F));
		partdefinition.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171488_(-1F, 0F, -3F, 2F, 2F, 6F, new CubeDeformation(0.0F)), PartPose.m_171419_(-3.0F, 22.0F, 3.0F));
		// The texture offsets above index into a 64 by 64 pixel texture.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Posed by the keyframe animations that the renderer plays on these parts.
	}

	/**
	 * Three draw calls cover all eight parts through the child links.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		body.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		leftLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		rightLeg.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
