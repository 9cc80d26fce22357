// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.entity;

/**
 * The limb swing of a walking entity: a speed that eases toward how fast it moves, and a
 * position that advances by the speed every tick.
 */
public class WalkAnimationState {
	private float speedOld;
	private float speed;
	private float position;

	public void m_267771_(float targetSpeed, float factor) {
		speedOld = speed;
		speed += (targetSpeed - speed) * factor;
		position += speed;
	}

	public float m_267590_(float partialTick) {
		return speedOld + (speed - speedOld) * partialTick;
	}

	public float m_267756_(float partialTick) {
		return position - speed * (1.0F - partialTick);
	}
}
