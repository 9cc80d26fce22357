// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraftforge.eventbus.api;

/**
 * An event posted on a bus; none of those the mod meets can be cancelled.
 */
public class Event {
	public boolean isCanceled() {
		return false;
	}
}
