/*
 * True for an entity in water whose X and Z velocity are both exactly zero; null gives false.
 */
package net.cysano.hordepiggy.procedures;

import net.minecraft.world.entity.Entity;

public class SwimIdlePlaybackConditionProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return entity.m_20072_() && Math.abs(entity.m_20184_().m_7096_()) == 0 && Math.abs(entity.m_20184_().m_7094_()) == 0;
	}
}
