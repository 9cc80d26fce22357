// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.entity;

/**
 * Whether an animation plays and how far it has got: started at a tick, it gathers the time
 * (in milliseconds, times the speed) that passes between the model's frames until stopped.
 */
public class AnimationState {
	private static final long STOPPED = Long.MAX_VALUE;
	private long lastTime = STOPPED;
	private long accumulatedTime;

	/** Starts it from 0 at this tick if it is stopped and the condition holds; stops it if the condition fails. */
	public void m_246184_(boolean condition, int tickCount) {
		if (!condition) {
			lastTime = STOPPED;
		} else if (lastTime == STOPPED) {
			lastTime = tickCount * 1000L / 20L;
			accumulatedTime = 0;
		}
	}

	public void m_246774_(float ageInTicks, float speed) {
		if (!m_216984_())
			return;
		long now = (long) Math.floor(ageInTicks * 1000.0F / 20.0F);
		accumulatedTime += (long) ((now - lastTime) * speed);
		lastTime = now;
	}

	public boolean m_216984_() {
		return lastTime != STOPPED;
	}

	public long m_216981_() {
		return accumulatedTime;
	}
}
