/*
 * On each death call while "deathCount" is below 3, it puts the entity into ACTION_STATE 1024,
 * clears the action counters and raises deathCount; once deathCount reaches 3 the call changes
 * nothing.
 */
package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.init.HordepiggyModAttributes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class BitingPigBruteEntityDiesProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((entity.getPersistentData().m_128459_("deathCount")) < 3) {
			if (entity instanceof LivingEntity _livingEnt6 && _livingEnt6.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get()))
				_livingEnt6.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22100_(1024);
			{
				// actionTicks must restart at 0 so that the tick handler's 1024 branch sees 1 on
				// the next tick, launches the entity and then ends the state at 15.
				CompoundTag _setval = entity.getPersistentData();
				_setval.m_128347_("actionTicks", 0);
			}
			{
				CompoundTag _setval = entity.getPersistentData();
				_setval.m_128347_("actionProgress", 0);
			}
			{
				CompoundTag _setval = entity.getPersistentData();
				_setval.m_128347_("deathCount", ((entity.getPersistentData().m_128459_("deathCount")) + 1));
			}
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_(entity instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1);
		}
	}
}
