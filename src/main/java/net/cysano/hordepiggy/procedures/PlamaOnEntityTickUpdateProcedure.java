/*
 * Runs a mob's periodic behaviour on the server each tick, given the mob's position. Every fifth
 * tick it reads the mob's current target. On ticks that are also multiples of 13, it scans the
 * blocks around the mob, removes at most one PIG_BLOCK and adds it to a persistent "killcount".
 * When that count passes five, the mob gains attack damage and armor, is healed to full and the
 * count resets. A living target then drives a 60-tick cycle: approach, stop and face, then spit a
 * PlamaSpitEntity.
 */
package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.entity.PlamaSpitEntity;
import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class PlamaOnEntityTickUpdateProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean found = false;
		double x_p = 0;
		double y_p = 0;
		double z_p = 0;
		Entity nearest = null;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		double ticksCal = 0;
		double dis = 0;
		// Only ticks divisible by 5 get past here, so the divisible-by-13 branch below runs only
		// on multiples of 65.
		if (((entity.f_19797_) % 5) == 0 && !(world.m_5776_())) {
			nearest = (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null);
			if (((entity.f_19797_) % 13) == 0) {
				// The x and z offsets start one block past half the width. For width 2 they step
				// from -2 to 2 (five steps). For height 2, y steps from -1.5 to 4.5 (seven steps).
				x_p = (entity.m_20205_() * (-0.5)) - 1;
				for (int index0 = 0; index0 < (int) (entity.m_20205_() + 3); index0++) {
					y_p = -1.5;
					for (int index1 = 0; index1 < (int) (entity.m_20206_() + 5); index1++) {
						z_p = (entity.m_20205_() * (-0.5)) - 1;
						for (int index2 = 0; index2 < (int) (entity.m_20205_() + 3); index2++) {
							if ((world.m_8055_(BlockPos.m_274561_(x + x_p, y + y_p, z + z_p)).m_60734_() == HordepiggyModBlocks.PIG_BLOCK.get())) {
								entity.getPersistentData().m_128347_("killcount", (entity.getPersistentData().m_128459_("killcount") + 1));
								world.m_46961_(BlockPos.m_274561_(x + x_p, y + y_p, z + z_p), false);
								// Setting found ends all three loops, so each scan removes and
								// counts at most one block.
								found = true;
							}
							if (found) {
								break;
							}
							z_p = z_p + 1;
						}
						if (found) {
							break;
						}
						y_p = y_p + 1;
					}
					if (found) {
						break;
					}
					x_p = x_p + 1;
				}
				// This branch also needs a multiple of 65, so the bonus point first lands on tick
				// 5980 and then every 6500 ticks.
				if ((entity.f_19797_) % 500 == 480) {
					entity.getPersistentData().m_128347_("killcount", (entity.getPersistentData().m_128459_("killcount") + 1));
				}
				// Six counted points are needed to pass this check. Each upgrade reads the current
				// base value before adding to it, so repeated upgrades stack: +2 attack damage and
				// +1 armor each time.
				if (entity.getPersistentData().m_128459_("killcount") > 5) {
					if (entity instanceof LivingEntity _livEnt41 && _livEnt41.m_21204_().m_22171_(Attributes.f_22281_)) {
						_livEnt41.m_21051_(Attributes.f_22281_)
								.m_22100_(
										((entity instanceof LivingEntity _livEnt0 && _livEnt0.m_21204_().m_22171_(Attributes.f_22281_)) ? ((LivingEntity) entity).m_21051_(Attributes.f_22281_).m_22115_() : 0) + 2);
					}
					if (entity instanceof LivingEntity _livEnt67 && _livEnt67.m_21204_().m_22171_(Attributes.f_22284_)) {
						_livEnt67.m_21051_(Attributes.f_22284_)
								.m_22100_(
										((entity instanceof LivingEntity _livEnt51 && _livEnt51.m_21204_().m_22171_(Attributes.f_22284_)) ? ((LivingEntity) entity).m_21051_(Attributes.f_22284_).m_22115_() : 0)
												+ 1);
					}
					if (entity instanceof LivingEntity _entity)
						_entity.m_21153_((entity instanceof LivingEntity _livEnt70 ? _livEnt70.m_21233_() : -1));
					entity.getPersistentData().m_128347_("killcount", 0);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123755_, x, y + (entity.m_20206_() * 0.5), z, 5, entity.m_20205_() * 0.5, entity.m_20206_() * 0.5, entity.m_20205_() * 0.5, 0);
				}
			}
			if (nearest != null && nearest.m_6084_()) {
				// Only multiples of 5 reach this point, so ticksCal is 0, 5, …, 55. Values 0–15
				// chase, 20–50 stop and face the target, and 55 fires once per 60-tick cycle.
				ticksCal = (entity.f_19797_) % 60;
				if (ticksCal < 20) {
					dis = CalculateDistanceFlatProcedure.execute(x, nearest.m_20185_(), z, nearest.m_20189_());
					// The mob chases only when the flat distance exceeds 15 plus half of both
					// widths. Closer than that, it stays where it is during this phase.
					if (dis > 15 + ((entity.m_20205_() + nearest.m_20205_()) * 0.5)) {
						if (entity instanceof Mob _entity)
							_entity.m_21573_().m_26519_(nearest.m_20185_(), nearest.m_20186_(), nearest.m_20189_(), 1.2);
					}
				} else {
					if (ticksCal < 55) {
						if (entity instanceof Mob _entity)
							_entity.m_21573_().m_26573_();
						entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(nearest.m_20185_(), nearest.m_20186_(), nearest.m_20189_()));
					} else {
						if (entity instanceof LivingEntity _entity) {
							_entity.m_21011_(InteractionHand.MAIN_HAND, true);
						}
						dis = CalculateDistanceProcedure.execute(x, nearest.m_20185_(), y, nearest.m_20186_(), z, nearest.m_20189_());
						sx = nearest.m_20185_() - x;
						// The aim point is raised by a fifth of the 3D distance and measured from
						// the mob's top (y plus height). With a target 10 blocks away at the same
						// y and a mob of height 2, sy = 0 + 2 - 2 = 0.
						sy = nearest.m_20186_() + (dis * 0.2) - (y + entity.m_20206_());
						sz = nearest.m_20189_() - z;
						if (world instanceof Level _level) {
							// Client worlds were already excluded at the top, so the server-side
							// sound call is the one that runs.
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("entity.llama.spit"))), SoundSource.HOSTILE, (float) 1, (float) 0.5);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(("entity.llama.spit"))), SoundSource.HOSTILE,
										(float) 1, (float) 0.5, false);
							}
						}
						if (world instanceof ServerLevel _level) {
							Projectile _entityToSpawn = new Object() {
								public Projectile getArrow(Level level, Entity shooter, float damage, int knockback, byte piercing) {
									AbstractArrow entityToSpawn = new PlamaSpitEntity(HordepiggyModEntities.PLAMA_SPIT.get(), level);
									entityToSpawn.m_5602_(shooter);
									entityToSpawn.m_36781_(damage);
									entityToSpawn.m_36735_(knockback);
									entityToSpawn.m_20225_(true);
									entityToSpawn.m_36767_(piercing);
									return entityToSpawn;
								}
							}.getArrow(_level, entity, (float) ((entity instanceof LivingEntity _livEnt
									&& _livEnt.m_21204_().m_22171_(Attributes.f_22281_)) ? ((LivingEntity) entity).m_21051_(Attributes.f_22281_).m_22135_() : 0), 0, (byte) 10);
							// The spit is spawned at the mob's eye height above the feet position
							// passed in, not at the top used for aiming.
							_entityToSpawn.m_6034_(x, y + entity.m_20192_(), z);
							_entityToSpawn.m_6686_(CalculateVectorXProcedure.execute(sx, sy, sz), CalculateVectorYProcedure.execute(sx, sy, sz), CalculateVectorZProcedure.execute(sx, sy, sz),
									(float) (1 + (Math.sqrt(dis) * 0.2)), 5);
							_level.m_7967_(_entityToSpawn);
						}
					}
				}
			}
		}
	}
}
