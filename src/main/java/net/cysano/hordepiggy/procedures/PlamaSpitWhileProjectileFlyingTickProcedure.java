/*
 * Runs each flight tick of a spit projectile: it sends one particle at the spit's position. On the
 * server, on about 30% of ticks, it either releases a PiggyProjectileEntity that follows the
 * spit's motion or, once the spit is at or below the world's minimum build height, removes the
 * spit.
 */
package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.entity.PiggyProjectileEntity;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class PlamaSpitWhileProjectileFlyingTickProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity immediatesourceentity) {
		if (entity == null || immediatesourceentity == null)
			return;
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123764_, x, y, z, 1, 0, 0, 0, 0.1);
		// The 30% roll controls both spawning and removal, so a spit below the floor survives any
		// tick whose roll fails.
		if (!(world.m_5776_()) && Math.random() < 0.3) {
			if (y > immediatesourceentity.m_9236_().m_141937_()) {
				if (world instanceof ServerLevel _level) {
					Projectile _entityToSpawn = new Object() {
						public Projectile getArrow(Level level, Entity shooter, float damage, int knockback) {
							AbstractArrow entityToSpawn = new PiggyProjectileEntity(HordepiggyModEntities.PIGGY_PROJECTILE.get(), level);
							entityToSpawn.m_5602_(shooter);
							entityToSpawn.m_36781_(damage);
							entityToSpawn.m_36735_(knockback);
							entityToSpawn.m_20225_(true);
							return entityToSpawn;
						}
					}.getArrow(_level, entity,
							(float) (0.75 * ((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_)) ? ((LivingEntity) entity).m_21051_(Attributes.f_22281_).m_22135_() : 0)), 1);
					_entityToSpawn.m_6034_(x, y, z);
					// Direction is the spit's current motion with each axis shifted by up to
					// ±0.25. Speed is random between 0.1 and 1.1, with no inaccuracy.
					_entityToSpawn.m_6686_(immediatesourceentity.m_20184_().m_7096_() + (Math.random() - 0.5) * 0.5, immediatesourceentity.m_20184_().m_7098_() + (Math.random() - 0.5) * 0.5,
							immediatesourceentity.m_20184_().m_7094_() + (Math.random() - 0.5) * 0.5, (float) (0.1 + Math.random()), 0);
					_level.m_7967_(_entityToSpawn);
				}
			} else {
				if (!immediatesourceentity.m_9236_().m_5776_()) {
					// Discarding happens only on the server side of the spit's own level.
					immediatesourceentity.m_146870_();
				}
			}
		}
	}
}
