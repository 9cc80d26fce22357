/*
 * Gives a new PigGolemEntity its pack id from m_20149_(). The id is stored both in synced
 * DATA_packId and in the persistent DatapackId string, which the tick procedure copies onto the
 * stone golem.
 */
package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.entity.PigGolemEntity;
import net.minecraft.world.entity.Entity;

public class PigGolemOnInitialEntitySpawnProcedure {
    public static void execute(Entity entity) {
        if (entity == null) return;
        if (entity instanceof PigGolemEntity _datEntSetS)
            _datEntSetS.m_20088_().m_135381_(PigGolemEntity.DATA_packId, entity.m_20149_());
        entity.getPersistentData().m_128359_("DatapackId", entity.m_20149_());
    }
}
