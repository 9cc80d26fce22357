/*
 * Returns the entity's m_6144_() result, or false for a null entity.
 */
package net.cysano.hordepiggy.procedures;

import net.minecraft.world.entity.Entity;

public class JumpingPlaybackConditionProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return entity.m_6144_();
	}
}
