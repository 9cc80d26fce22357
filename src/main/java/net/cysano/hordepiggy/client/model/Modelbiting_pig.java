/*
 * Defines a biting pig whose parts all hang under one root part, "whole", so the constructor
 * fetches only that part and render draws the full tree in one call. createBodyLayer builds the
 * tree: whole holds the body, an empty head pivot holding upperHead and jaw, and four legs.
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
 * A brute pig with a biting mouth, all under "whole": body, head with upperHead and jaw, four
 * legs. The parts are the bones that biting_pigAnimation plays on. Plain boxes.
 */
public class Modelbiting_pig<T extends Entity> extends EntityModel<T> {
	/**
	 * Key for this model's baked layer; registration and baking must use this same key.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("hordepiggy", "modelbiting_pig"), "main");
	public final ModelPart whole;

	public Modelbiting_pig(ModelPart root) {
		this.whole = root.m_171324_("whole");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();
		// whole has no boxes of its own; its pivot at y 24 is the origin for every child offset,
		// so moving or rotating whole moves the entire pig.
		PartDefinition whole = partdefinition.m_171599_("whole", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
		whole.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 20).m_171488_(-6F, -8F, -9F, 12F, 8F, 18F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, -6.0F, 0.0F));
		// head is an empty pivot at whole-relative y -12, z -9, so upperHead and jaw hinge at the
		// same point: the upper head box rises 6 above it and the jaw drops 3 below.
		PartDefinition head = whole.m_171599_("head", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, -12.0F, -9.0F));
		head.m_171599_("upperHead", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-5F, -6F, -10F, 10F, 6F, 10F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		head.m_171599_("jaw", CubeListBuilder.m_171558_().m_171514_(40, 0).m_171488_(-4F, 0F, -9F, 8F, 3F, 9F, new CubeDeformation(0.0F)), PartPose.m_171419_(0.0F, 0.0F, 0.0F));
		// Legs pivot at whole-relative y -6 and are 6 tall, so their feet sit at whole's pivot
		// height, model y 24.
		whole.m_171599_("back_right_leg", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2F, 0F, -2F, 4F, 6F, 4F, new CubeDeformation(0.0F)), PartPose.m_171419_(-4.0F, -6.0F, 6.0F));
		whole.m_171599_("front_right_leg", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2F, 0F, -2F, 4F, 6F, 4F, new CubeDeformation(0.0F)), PartPose.m_171419_(-4.0F, -6.0F, -6.0F));
		whole.m_171599_("front_left_leg", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2F, 0F, -2F, 4F, 6F, 4F, new CubeDeformation(0.0F)), PartPose.m_171419_(4.0F, -6.0F, -6.0F));
		whole.m_171599_("back_left_leg", CubeListBuilder.m_171558_().m_171514_(0, 48).m_171488_(-2F, 0F, -2F, 4F, 6F, 4F, new CubeDeformation(0.0F)), PartPose.m_171419_(4.0F, -6.0F, 6.0F));
		// The texture offsets above index into a 64 by 64 pixel texture.
		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Posed by the keyframe animations that the renderer plays on these parts.
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// This single call renders whole and, through it, every part.
		whole.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
