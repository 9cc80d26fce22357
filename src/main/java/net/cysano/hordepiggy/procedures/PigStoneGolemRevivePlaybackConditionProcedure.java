/*
 * Animation condition that is true only for ACTION_STATE 1023, the one value between the alive
 * cutoff of 1022 and the death state 1024.
 */
package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.init.HordepiggyModAttributes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class PigStoneGolemRevivePlaybackConditionProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// A null entity gives false, and an entity without the attribute reads as 0, so it never
		// matches.
		return (((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get())) ? _livEnt.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22115_() : 0) == 1023);
	}
}
