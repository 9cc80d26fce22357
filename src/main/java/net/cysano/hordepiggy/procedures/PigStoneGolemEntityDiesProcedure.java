/*
 * Handles the stone golem's death by setting ACTION_STATE to 1024, passing its own m_21233_() to
 * m_21153_, calling m_20331_(true) and clearing the persistent actionTicks.
 */
package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.init.HordepiggyModAttributes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class PigStoneGolemEntityDiesProcedure {
    public static void execute(Entity entity) {
        if (entity == null) return;
        // Setting 1024 makes the death playback condition true and the alive condition false. It
        // also stops movement, since 1024 is above 3.
        if (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get()))
            _livEnt.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22100_(1024);
        if (entity instanceof LivingEntity _livEnt)
            _livEnt.m_21153_(entity instanceof LivingEntity _livSrc ? _livSrc.m_21233_() : -1);
        entity.m_20331_(true);
        entity.getPersistentData().m_128347_("actionTicks", 0);
    }
}
