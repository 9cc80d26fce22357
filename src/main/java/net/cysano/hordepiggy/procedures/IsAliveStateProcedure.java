/*
 * True unless ACTION_STATE reads exactly 1024, so idle, biting, non-living and attribute-less
 * entities all pass; only a null entity gives false.
 */
package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.init.HordepiggyModAttributes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class IsAliveStateProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (entity instanceof LivingEntity _livingEntity32
				&& _livingEntity32.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get())
						? _livingEntity32.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22115_()
						: 0) != 1024;
	}
}
