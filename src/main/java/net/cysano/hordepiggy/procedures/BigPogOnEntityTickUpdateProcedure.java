package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.entity.BigPogEntity;
import net.cysano.hordepiggy.entity.PogEntity;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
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
		// Server side, once a second, like the pog it evolved from.
		if (entity.f_19797_ % 20 == 0 && !world.m_5776_()) {
			QueenPigOnEntityTickUpdateProcedure.eatPigBlock(world, x, y, z, entity);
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
