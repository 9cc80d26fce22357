// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.level.pathfinder;

import net.minecraft.util.Mth;

/**
 * This stub has no equals or hashCode, so nodes compare by identity; the game's Node compares by
 * its coordinates.
 */
public class Node {
	public final int f_77271_;
	public final int f_77272_;
	public final int f_77273_;
	public int f_77274_ = -1;
	public float f_77275_;
	public float f_77276_;
	public float f_77277_;
	public Node f_77278_;
	public boolean f_77279_;
	public float f_77280_;
	public float f_77281_;
	public BlockPathTypes f_77282_ = BlockPathTypes.BLOCKED;

	public Node(int x, int y, int z) {
		this.f_77271_ = x;
		this.f_77272_ = y;
		this.f_77273_ = z;
	}

	public float m_77293_(Node other) {
		float dx = other.f_77271_ - f_77271_;
		float dy = other.f_77272_ - f_77272_;
		float dz = other.f_77273_ - f_77273_;
		return Mth.m_14116_(dx * dx + dy * dy + dz * dz);
	}

	public float m_77304_(Node other) {
		return Math.abs(other.f_77271_ - f_77271_) + Math.abs(other.f_77272_ - f_77272_) + Math.abs(other.f_77273_ - f_77273_);
	}

	public boolean m_77303_() {
		return f_77274_ >= 0;
	}
}
