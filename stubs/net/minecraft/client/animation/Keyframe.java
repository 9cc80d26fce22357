// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.client.animation;

/** A value (x, y, z) at a time in seconds, reached from the keyframe before by its interpolation. */
public final class Keyframe {
	final float timestamp;
	final float[] target;
	final AnimationChannel.Interpolation interpolation;

	public Keyframe(float timestamp, float[] target, AnimationChannel.Interpolation interpolation) {
		this.timestamp = timestamp;
		this.target = target;
		this.interpolation = interpolation;
	}
}
