package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.entity.BigPogEntity;
import net.cysano.hordepiggy.entity.PogEntity;
import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * The big pog eats pig blocks like its pack and takes the kills its packmates feed it. It spends
 * them to breed pogs into its pack, growing stronger with each one.
 */
public class BigPogOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean found = false;
		double dx = 0;
		double dy = 0;
		double dz = 0;
		// Server side, once a second, like the pog it evolved from.
		if (entity.f_19797_ % 20 == 0 && !world.m_5776_()) {
			// Eat the first pig block found in the box around the entity
			dx = entity.m_20205_() * -0.5 - 1;
			for (int index0 = 0; index0 < (int) (entity.m_20205_() + 3); index0++) {
				dy = -1.5;
				for (int index1 = 0; index1 < (int) (entity.m_20206_() + 5); index1++) {
					dz = entity.m_20205_() * -0.5 - 1;
					for (int index2 = 0; index2 < (int) (entity.m_20205_() + 3); index2++) {
						if (world.m_8055_(BlockPos.m_274561_(x + dx, y + dy, z + dz)).m_60734_() == HordepiggyModBlocks.PIG_BLOCK.get()) {
							entity.getPersistentData().m_128347_("killcount", entity.getPersistentData().m_128459_("killcount") + 1);
							world.m_46961_(BlockPos.m_274561_(x + dx, y + dy, z + dz), false);
							found = true;
						}
						if (found)
							break;
						dz = dz + 1;
					}
					if (found)
						break;
					dy = dy + 1;
				}
				if (found)
					break;
				dx = dx + 1;
			}
			if (entity.f_19797_ % 1000 == 980)
				entity.getPersistentData().m_128347_("killcount", entity.getPersistentData().m_128459_("killcount") + 1);
			// A pog costs 3 kills, as a queen's child does, so at most one is bred per check.
			if (entity.getPersistentData().m_128459_("killcount") >= 3) {
				entity.getPersistentData().m_128347_("killcount", entity.getPersistentData().m_128459_("killcount") - 3);
				// The pog carries the big pog's pack id in both stores and its powerStack, as a
				// queen's child does.
				if (world instanceof ServerLevel _level)
					QueenPigOnEntityTickUpdateProcedure.breed(_level, HordepiggyModEntities.POG.get(), PogEntity.DATA_packId, entity instanceof BigPogEntity _datEntGetS ? _datEntGetS.m_20088_().m_135370_(BigPogEntity.DATA_packId) : "", x, y, z,
							entity);
				entity.getPersistentData().m_128347_("powerStack", entity.getPersistentData().m_128459_("powerStack") + 1);
			}
		}
	}
}
