/*
 * Every 43rd value of f_19797_, and only when world.m_5776_() is false, the mob eats the first pig
 * block in the box around it and adds it to killcount. Once the count passes 3, it resets and two
 * timed effects are applied.
 */
package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class PavagerOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean found = false;
		double xi = 0;
		double yi = 0;
		double zi = 0;
		if (entity.f_19797_ % 43 == 0) {
			if (!world.m_5776_()) {
				// Eat the first pig block found in the box around the entity
				xi = (entity.m_20205_() * -0.5) - 1;
				// Same box as the other procedures: (int)(w + 3) by (int)(h + 5) by (int)(w + 3)
				// positions from -w/2 - 1, -1.5, -w/2 - 1. found stops all loops at the first hit.
				for (int index0 = 0; index0 < (int) (entity.m_20205_() + 3); index0++) {
					yi = -1.5;
					for (int index1 = 0; index1 < (int) (entity.m_20206_() + 5); index1++) {
						zi = (entity.m_20205_() * -0.5) - 1;
						for (int index2 = 0; index2 < (int) (entity.m_20205_() + 3); index2++) {
							if (world.m_8055_(BlockPos.m_274561_(x + xi, y + yi, z + zi)).m_60734_() == HordepiggyModBlocks.PIG_BLOCK.get()) {
								entity.getPersistentData().m_128347_("killcount", entity.getPersistentData().m_128459_("killcount") + 1);
								world.m_46961_(BlockPos.m_274561_(x + xi, y + yi, z + zi), false);
								found = true;
							}
							if (found)
								break;
							zi = zi + 1;
						}
						if (found)
							break;
						yi = yi + 1;
					}
					if (found)
						break;
					xi = xi + 1;
				}
				// Inside the 43-tick branch this passes only on multiples of 43 ending in 980,
				// first at 36980 and then every 43000.
				if (entity.f_19797_ % 1000 == 980)
					entity.getPersistentData().m_128347_("killcount", entity.getPersistentData().m_128459_("killcount") + 1);
				// Four eaten blocks reset killcount to 0 and apply the effects.
				if (entity.getPersistentData().m_128459_("killcount") > 3) {
					entity.getPersistentData().m_128347_("killcount", 0);
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 3));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 2));
				}
			}
		}
	}
}
