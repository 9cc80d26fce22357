/*
 * True when the entity is not a Mob, has no target, or has a target whose m_6084_() is false; a
 * null entity gives false.
 */
package net.cysano.hordepiggy.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class HasNoTargetProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// The null test short-circuits, so m_6084_() is called only when a target is present.
		return (entity instanceof Mob _mobEnt
				? _mobEnt.m_5448_()
				: null) == null || !(entity instanceof Mob _mobEnt
						? _mobEnt.m_5448_()
						: null).m_6084_();
	}
}
