// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;

/** One animated property of a bone and its keyframes, in time order. */
public final class AnimationChannel {
	final Target target;
	final Keyframe[] keyframes;

	public AnimationChannel(Target target, Keyframe... keyframes) {
		this.target = target;
		this.keyframes = keyframes;
	}

	/** Adds a sampled value onto a part's pose. */
	public interface Target {
		void apply(ModelPart part, float[] value);
	}

	public static class Targets {
		public static final Target f_232250_ = (part, value) -> {
			part.f_104200_ += value[0];
			part.f_104201_ += value[1];
			part.f_104202_ += value[2];
		};
		public static final Target f_232251_ = (part, value) -> {
			part.f_104203_ += value[0];
			part.f_104204_ += value[1];
			part.f_104205_ += value[2];
		};
		public static final Target f_232252_ = (part, value) -> {
			part.f_233553_ += value[0];
			part.f_233554_ += value[1];
			part.f_233555_ += value[2];
		};
	}

	/** The value between keyframes current and target at alpha (0 to 1), times scale. */
	public interface Interpolation {
		float[] apply(float alpha, Keyframe[] keyframes, int current, int target, float scale);
	}

	public static class Interpolations {
		/** Linear. */
		public static final Interpolation f_232229_ = (alpha, keyframes, current, target, scale) -> {
			float[] from = keyframes[current].target;
			float[] to = keyframes[target].target;
			float[] value = new float[3];
			for (int i = 0; i < 3; i++)
				value[i] = (from[i] + alpha * (to[i] - from[i])) * scale;
			return value;
		};
		/** Catmull-Rom spline through the keyframes before, at, after and after that. */
		public static final Interpolation f_232230_ = (alpha, keyframes, current, target, scale) -> {
			float[] p0 = keyframes[Math.max(0, current - 1)].target;
			float[] p1 = keyframes[current].target;
			float[] p2 = keyframes[target].target;
			float[] p3 = keyframes[Math.min(keyframes.length - 1, target + 1)].target;
			float[] value = new float[3];
			for (int i = 0; i < 3; i++)
				value[i] = 0.5F * (2.0F * p1[i] + (p2[i] - p0[i]) * alpha + (2.0F * p0[i] - 5.0F * p1[i] + 4.0F * p2[i] - p3[i]) * alpha * alpha
						+ (3.0F * p1[i] - p0[i] - 3.0F * p2[i] + p3[i]) * alpha * alpha * alpha) * scale;
			return value;
		};
	}
}
