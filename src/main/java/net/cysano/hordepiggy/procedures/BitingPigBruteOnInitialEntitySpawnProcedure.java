/*
 * On first spawn, writes the entity's m_20149_ string into BitingPigBruteEntity's DATA_packId and
 * into the persistent "DatapackId" tag; the bite check compares this tag, so the brute never
 * damages itself.
 */
package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.entity.BitingPigBruteEntity;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;

public class BitingPigBruteOnInitialEntitySpawnProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof BitingPigBruteEntity _datEntSetString)
			_datEntSetString.m_20088_().m_135381_(BitingPigBruteEntity.DATA_packId, entity.m_20149_());
		{
			CompoundTag _setval = entity.getPersistentData();
			_setval.m_128359_("DatapackId", entity.m_20149_());
		}
	}
}
