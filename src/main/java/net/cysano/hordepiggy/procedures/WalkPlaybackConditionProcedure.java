/*
 * True while the entity is out of water; false for null.
 */
package net.cysano.hordepiggy.procedures;

import net.minecraft.world.entity.Entity;

public class WalkPlaybackConditionProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return !entity.m_20072_();
	}
}
