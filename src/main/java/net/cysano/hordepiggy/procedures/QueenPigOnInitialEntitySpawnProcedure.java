/*
 * On first spawn a queen pig stores its own m_20149_ string as its pack id, in both DATA_packId
 * and the persistent DatapackId key that other procedures compare.
 */
package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.entity.QueenPigEntity;
import net.minecraft.world.entity.Entity;

public class QueenPigOnInitialEntitySpawnProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof QueenPigEntity _datEntSetS)
			_datEntSetS.m_20088_().m_135381_(QueenPigEntity.DATA_packId, entity.m_20149_());
		entity.getPersistentData().m_128359_("DatapackId", entity.m_20149_());
	}
}
