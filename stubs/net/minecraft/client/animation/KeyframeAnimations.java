// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.client.animation;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;

public class KeyframeAnimations {
	/**
	 * Samples every channel at the elapsed time (wrapped to the length when looping, held at the
	 * last keyframe after the end otherwise) and adds the values, times scale, onto the parts of
	 * the model with the channels' bone names. Bones the model lacks are skipped.
	 */
	public static void m_232319_(HierarchicalModel<?> model, AnimationDefinition definition, long elapsedMillis, float scale) {
		float seconds = elapsedMillis / 1000.0F;
		if (definition.looping && definition.lengthInSeconds > 0)
			seconds %= definition.lengthInSeconds;
		for (Map.Entry<String, List<AnimationChannel>> bone : definition.boneAnimations.entrySet()) {
			ModelPart part = model.m_233393_(bone.getKey()).orElse(null);
			if (part == null)
				continue;
			for (AnimationChannel channel : bone.getValue()) {
				Keyframe[] keyframes = channel.keyframes;
				int current = 0;
				while (current + 1 < keyframes.length && keyframes[current + 1].timestamp <= seconds)
					current++;
				int target = Math.min(keyframes.length - 1, current + 1);
				float span = keyframes[target].timestamp - keyframes[current].timestamp;
				float alpha = span > 0 ? Math.max(0.0F, Math.min(1.0F, (seconds - keyframes[current].timestamp) / span)) : 0.0F;
				channel.target.apply(part, keyframes[target].interpolation.apply(alpha, keyframes, current, target, scale));
			}
		}
	}

	/** A position in the animation tool's axes: y up, so it is flipped for the model (y down). */
	public static float[] m_253126_(float x, float y, float z) {
		return new float[]{x, -y, z};
	}

	/** A rotation in degrees, as radians. */
	public static float[] m_253186_(float x, float y, float z) {
		return new float[]{x * (float) Math.PI / 180.0F, y * (float) Math.PI / 180.0F, z * (float) Math.PI / 180.0F};
	}

	/** A scale, as its difference from 1 (what is added to the part's scale). */
	public static float[] m_253004_(double x, double y, double z) {
		return new float[]{(float) (x - 1.0), (float) (y - 1.0), (float) (z - 1.0)};
	}
}
