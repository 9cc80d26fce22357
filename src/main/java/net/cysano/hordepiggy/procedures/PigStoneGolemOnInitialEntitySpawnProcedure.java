package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.entity.PigStoneGolemEntity;
import net.minecraft.world.entity.Entity;

public class PigStoneGolemOnInitialEntitySpawnProcedure {
    /**
     * Sets the stone golem's own UUID as its pack id, in synced data and in "DatapackId".
     */
    public static void execute(Entity entity) {
        if (entity == null) return;
        if (entity instanceof PigStoneGolemEntity _datEntSetS)
            _datEntSetS.getEntityData().set(PigStoneGolemEntity.DATA_packId, entity.getStringUUID());
        entity.getPersistentData().putString("DatapackId", entity.getStringUUID());
    }
}
