/*
 * When the projectile hits a living entity, it removes itself through m_146870_, but only when its
 * level's m_5776_() is false.
 */
package net.cysano.hordepiggy.procedures;

import net.minecraft.world.entity.Entity;

public class PiggyProjectileProjectileHitsLivingEntityProcedure {
	public static void execute(Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		if (!immediatesourceentity.m_9236_().m_5776_())
			immediatesourceentity.m_146870_();
	}
}
