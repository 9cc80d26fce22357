// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A stack of poses. Each pose here is a scale and a translation; rotations are not kept.
 */
public class PoseStack {
	private final Deque<float[]> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.push(new float[]{1, 1, 1, 0, 0, 0});
	}

	public void m_85836_() {
		poses.push(poses.peek().clone());
	}

	public void m_85849_() {
		poses.pop();
	}

	public void m_252880_(float x, float y, float z) {
		float[] pose = poses.peek();
		pose[3] += pose[0] * x;
		pose[4] += pose[1] * y;
		pose[5] += pose[2] * z;
	}

	public void m_85841_(float x, float y, float z) {
		float[] pose = poses.peek();
		pose[0] *= x;
		pose[1] *= y;
		pose[2] *= z;
	}

	/** The current scale, one number when it is the same on every axis. */
	@Override
	public String toString() {
		float[] pose = poses.peek();
		if (pose[0] == pose[1] && pose[1] == pose[2])
			return "scale " + Math.round(pose[0] * 1000) / 1000f;
		return "scale " + Math.round(pose[0] * 1000) / 1000f + " " + Math.round(pose[1] * 1000) / 1000f + " " + Math.round(pose[2] * 1000) / 1000f;
	}
}
