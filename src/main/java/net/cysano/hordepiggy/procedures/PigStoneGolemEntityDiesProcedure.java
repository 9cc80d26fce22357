package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.init.HordepiggyModAttributes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class PigStoneGolemEntityDiesProcedure {
    /**
     * Instead of dying, the golem switches to state 1024, heals to full and becomes invulnerable.
     * actionTicks restarts at 0 for the new state.
     */
    public static void execute(Entity entity) {
        if (entity == null) return;
        if (entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(HordepiggyModAttributes.ACTION_STATE.get()))
            _livEnt.getAttribute(HordepiggyModAttributes.ACTION_STATE.get()).setBaseValue(1024);
        if (entity instanceof LivingEntity _livEnt)
            _livEnt.setHealth(entity instanceof LivingEntity _livSrc ? _livSrc.getMaxHealth() : -1);
        entity.setInvulnerable(true);
        entity.getPersistentData().putDouble("actionTicks", 0);
    }
}
