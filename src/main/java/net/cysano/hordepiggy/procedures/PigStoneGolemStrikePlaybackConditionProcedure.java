package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.init.HordepiggyModAttributes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class PigStoneGolemStrikePlaybackConditionProcedure {
	/**
	 * True only when ACTION_STATE is exactly 3. A missing attribute reads as 0, which gives false.
	 */
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return (((entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(HordepiggyModAttributes.ACTION_STATE.get())) ? _livEnt.getAttribute(HordepiggyModAttributes.ACTION_STATE.get()).getBaseValue() : 0) == 3);
	}
}
