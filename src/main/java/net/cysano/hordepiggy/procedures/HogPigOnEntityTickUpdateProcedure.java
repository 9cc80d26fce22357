/*
 * Whenever f_19797_ is a multiple of 61 and world.m_5776_() is false, searches a box of block
 * positions around the entity for one PIG_BLOCK, removes it and raises the persistent "killcount".
 * Once killcount passes 3, it is cleared and two effects are applied.
 */
package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class HogPigOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean found = false;
		double bx = 0;
		double by = 0;
		double bz = 0;
		if (entity.f_19797_ % 61 == 0 && !world.m_5776_()) {
			bx = entity.m_20205_() * (-0.5) - 1;
			// Columns start half a width plus 1 before x: width 0.9 gives (int)3.9 = 3 columns at
			// offsets -1.45, -0.45 and 0.55, and rows run from y-1.5 over (int)(height+5) steps.
			for (int index0 = 0; index0 < (int) (entity.m_20205_() + 3); index0++) {
				by = -1.5;
				for (int index1 = 0; index1 < (int) (entity.m_20206_() + 5); index1++) {
					bz = entity.m_20205_() * (-0.5) - 1;
					for (int index2 = 0; index2 < (int) (entity.m_20205_() + 3); index2++) {
						if ((world.m_8055_(BlockPos.m_274561_(x + bx, y + by, z + bz))).m_60734_() == HordepiggyModBlocks.PIG_BLOCK.get()) {
							{
								CompoundTag _setval = entity.getPersistentData();
								_setval.m_128347_("killcount", ((entity.getPersistentData().m_128459_("killcount")) + 1));
							}
							world.m_46961_(BlockPos.m_274561_(x + bx, y + by, z + bz), false);
							// found breaks all three loops, so at most one block is removed per
							// search.
							found = true;
						}
						if (found)
							break;
						bz = bz + 1;
					}
					if (found)
						break;
					by = by + 1;
				}
				if (found)
					break;
				bx = bx + 1;
			}
			// Because this sits inside the 61 check, both conditions must hold; 61 and 1000 share
			// no factor, so it fires once every 61000 counts.
			if (entity.f_19797_ % 1000 == 980) {
				{
					CompoundTag _setval = entity.getPersistentData();
					_setval.m_128347_("killcount", ((entity.getPersistentData().m_128459_("killcount")) + 1));
				}
			}
			// "Above 3" means the fourth increment triggers the effects.
			if ((entity.getPersistentData().m_128459_("killcount")) > 3) {
				{
					CompoundTag _setval = entity.getPersistentData();
					_setval.m_128347_("killcount", 0);
				}
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 60, 3));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 2));
			}
		}
	}
}
