// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;

/**
 * A block's collision shape: the full cube or nothing.
 */
public class VoxelShape {
	public static final VoxelShape BLOCK = new VoxelShape(false);
	public static final VoxelShape EMPTY = new VoxelShape(true);
	private final boolean empty;

	private VoxelShape(boolean empty) {
		this.empty = empty;
	}

	public boolean m_83281_() {
		return empty;
	}

	public double m_83297_(Direction.Axis axis) {
		return empty ? Double.NEGATIVE_INFINITY : 1.0;
	}
}
