/*
 * Reports true only when ACTION_STATE reads exactly 1, the bite state; a null entity, a non-living
 * entity or one without the attribute counts as 0 and gives false.
 */
package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.init.HordepiggyModAttributes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class BasicAttackPlaybackConditionProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (entity instanceof LivingEntity _livingEntity16
				&& _livingEntity16.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get())
						? _livingEntity16.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22115_()
						: 0) == 1;
	}
}
