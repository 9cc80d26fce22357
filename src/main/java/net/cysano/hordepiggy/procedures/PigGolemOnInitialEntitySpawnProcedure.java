package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.entity.PigGolemEntity;
import net.minecraft.world.entity.Entity;

public class PigGolemOnInitialEntitySpawnProcedure {
    /**
     * Sets the golem's own UUID as its pack id, in synced data and in "DatapackId".
     */
    public static void execute(Entity entity) {
        if (entity == null) return;
        if (entity instanceof PigGolemEntity _datEntSetS)
            _datEntSetS.getEntityData().set(PigGolemEntity.DATA_packId, entity.getStringUUID());
        entity.getPersistentData().putString("DatapackId", entity.getStringUUID());
    }
}
