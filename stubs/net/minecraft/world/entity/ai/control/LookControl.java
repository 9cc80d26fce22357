// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/**
 * Turns the head toward the wanted point, by at most 10 degrees a tick.
 */
public class LookControl {
	private final Mob mob;
	private boolean lookAtWanted;
	private double wantedX;
	private double wantedZ;

	public LookControl(Mob mob) {
		this.mob = mob;
	}

	public void m_24946_(double x, double y, double z) {
		this.wantedX = x;
		this.wantedZ = z;
		this.lookAtWanted = true;
	}

	public void m_24960_(Entity entity, float maxYaw, float maxPitch) {
		m_24946_(entity.m_20185_(), entity.m_20186_() + entity.m_20192_(), entity.m_20189_());
	}

	public void m_8128_() {
		float goal = lookAtWanted ? (float) (Mth.m_14136_(wantedZ - mob.m_20189_(), wantedX - mob.m_20185_()) * (180F / Math.PI)) - 90.0F : mob.f_20883_;
		mob.f_20885_ = mob.f_20885_ + Mth.m_14036_(Mth.m_14177_(goal - mob.f_20885_), -10.0F, 10.0F);
		this.lookAtWanted = false;
	}
}
