/*
 * True only when ACTION_STATE reads 0; a non-living or attribute-less entity also reads 0 and
 * passes, while a null entity gives false.
 */
package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.init.HordepiggyModAttributes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class IsNotInActionProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (entity instanceof LivingEntity _livingEntity24
				&& _livingEntity24.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get())
						? _livingEntity24.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22115_()
						: 0) == 0;
	}
}
