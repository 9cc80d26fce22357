// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.client.animation.definitions;

import net.minecraft.client.animation.AnimationChannel;
import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.Keyframe;
import net.minecraft.client.animation.KeyframeAnimations;

/**
 * Placeholder camel walk on the camel's leg bones (right_front_leg, left_front_leg,
 * right_hind_leg, left_hind_leg): diagonal pairs swing in turn, looping every 1.5 seconds.
 */
public class CamelAnimation {
	public static final AnimationDefinition f_244081_ = AnimationDefinition.Builder.m_232275_(1.5F).m_232274_()
			.m_232279_("right_front_leg", legSwing(25.0F))
			.m_232279_("left_hind_leg", legSwing(25.0F))
			.m_232279_("left_front_leg", legSwing(-25.0F))
			.m_232279_("right_hind_leg", legSwing(-25.0F))
			.m_232282_();

	private static AnimationChannel legSwing(float degrees) {
		return new AnimationChannel(AnimationChannel.Targets.f_232251_,
				new Keyframe(0.0F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
				new Keyframe(0.375F, KeyframeAnimations.m_253186_(degrees, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
				new Keyframe(1.125F, KeyframeAnimations.m_253186_(-degrees, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_),
				new Keyframe(1.5F, KeyframeAnimations.m_253186_(0.0F, 0.0F, 0.0F), AnimationChannel.Interpolations.f_232229_));
	}
}
