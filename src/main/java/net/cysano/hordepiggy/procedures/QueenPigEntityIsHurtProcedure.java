/*
 * Returns false when the source shares this entity's DatapackId: the source's killcount is moved
 * onto the entity and reset to 0, the m_21223_ reading goes up by one, and five f_123750_
 * particles appear around its middle. Returns true for any other source or none.
 */
package net.cysano.hordepiggy.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

public class QueenPigEntityIsHurtProcedure {
	public static boolean execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity sourceentity) {
		if (sourceentity != null && entity.getPersistentData().m_128461_("DatapackId").equals(sourceentity.getPersistentData().m_128461_("DatapackId"))) {
			entity.getPersistentData().m_128347_("killcount", entity.getPersistentData().m_128459_("killcount") + sourceentity.getPersistentData().m_128459_("killcount"));
			sourceentity.getPersistentData().m_128347_("killcount", 0);
			if (entity instanceof LivingEntity _entity)
				_entity.m_21153_((entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) + 1);
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123750_, x, y + entity.m_20206_() * 0.5, z, 5, entity.m_20205_() * 0.5, entity.m_20206_() * 0.5, entity.m_20205_() * 0.5, 0);
			return false;
		}
		return true;
	}
}
