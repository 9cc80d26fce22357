/*
 * Given a mob and its position, does all its work only when world.m_5776_() is false. Three piggy
 * projectiles fire upward when prevFallDist, stored at the end of the previous call, exceeds the
 * current f_19789_ and is above 2. Every 41st value of f_19797_, the mob eats the first pig block
 * near it and adds it to killcount. Above 3 the count resets and three timed effects are applied;
 * from 1 to 3 the mob may pick a target from its own pack.
 */
package net.cysano.hordepiggy.procedures;

import java.util.Comparator;
import java.util.List;

import net.cysano.hordepiggy.entity.BigPogEntity;
import net.cysano.hordepiggy.entity.PiggyProjectileEntity;
import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PabbitOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// found ends all three scan loops at the first pig block, so at most one block is eaten
		// per scan.
		boolean found = false;
		double xi = 0;
		double yi = 0;
		double zi = 0;
		if (!world.m_5776_()) {
			// After landing from a fall of more than two blocks, shoot three piggy projectiles upwards
			if (entity.getPersistentData().m_128459_("prevFallDist") > entity.f_19789_) {
				// A drop from the stored value to the current f_19789_ is the trigger, and only
				// when the stored value was above 2.
				if (entity.getPersistentData().m_128459_("prevFallDist") > 2) {
					for (int index0 = 0; index0 < 3; index0++) {
						if (world instanceof ServerLevel projectileLevel) {
							// The helper builds a PiggyProjectileEntity owned by this mob, with
							// damage from its f_22281_ attribute value (0 if it has none) and
							// knockback 0.
							Projectile _entityToSpawn = new Object() {
								public Projectile getArrow(Level level, Entity shooter, float damage, int knockback) {
									AbstractArrow entityToSpawn = new PiggyProjectileEntity(HordepiggyModEntities.PIGGY_PROJECTILE.get(), level);
									entityToSpawn.m_5602_(shooter);
									entityToSpawn.m_36781_(damage);
									entityToSpawn.m_36735_(knockback);
									entityToSpawn.m_20225_(true);
									return entityToSpawn;
								}
							}.getArrow(projectileLevel, entity, (float) (entity instanceof LivingEntity _livEnt
									&& _livEnt.m_21204_().m_22171_(Attributes.f_22281_) ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0), 0);
							_entityToSpawn.m_6034_(x, y + 1, z);
							// A vertical component of 2 and random horizontal parts in [-0.5, 0.5)
							// spread the three shots around the mob.
							_entityToSpawn.m_6686_(Math.random() - 0.5, 2, Math.random() - 0.5, (float) 0.4, 0);
							projectileLevel.m_7967_(_entityToSpawn);
						}
					}
				}
			}
			if (entity.f_19797_ % 41 == 0) {
				// Eat the first pig block found in the box around the entity
				xi = (entity.m_20205_() * -0.5) - 1;
				// For width w and height h the box is (int)(w + 3) by (int)(h + 5) by (int)(w + 3)
				// positions from offsets -w/2 - 1, -1.5, -w/2 - 1. For w = 1 and h = 2 that is 4 ×
				// 7 × 4 = 112 checks at most.
				for (int index1 = 0; index1 < (int) (entity.m_20205_() + 3); index1++) {
					yi = -1.5;
					for (int index2 = 0; index2 < (int) (entity.m_20206_() + 5); index2++) {
						zi = (entity.m_20205_() * -0.5) - 1;
						for (int index3 = 0; index3 < (int) (entity.m_20205_() + 3); index3++) {
							if (world.m_8055_(BlockPos.m_274561_(x + xi, y + yi, z + zi)).m_60734_() == HordepiggyModBlocks.PIG_BLOCK.get()) {
								entity.getPersistentData().m_128347_("killcount", entity.getPersistentData().m_128459_("killcount") + 1);
								world.m_46961_(BlockPos.m_274561_(x + xi, y + yi, z + zi), false);
								found = true;
							}
							if (found)
								break;
							zi = zi + 1;
						}
						if (found)
							break;
						yi = yi + 1;
					}
					if (found)
						break;
					xi = xi + 1;
				}
				// Nested in the 41-tick branch, this passes only on multiples of 41 ending in 980,
				// first at 7380 and then every 41000.
				if (entity.f_19797_ % 1000 == 980)
					entity.getPersistentData().m_128347_("killcount", entity.getPersistentData().m_128459_("killcount") + 1);
				// Every fourth eaten block resets the count and reapplies the effects.
				if (entity.getPersistentData().m_128459_("killcount") > 3) {
					entity.getPersistentData().m_128347_("killcount", 0);
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 300, 2));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 300, 2));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 100, 2));
				} else if (entity.getPersistentData().m_128459_("killcount") > 0) {
					// A 10% roll, then a search of a box reaching f_22277_ / 2 from the mob on
					// every side, nearest first.
					if (Math.random() < 0.1) {
						Vec3 _center = new Vec3(x, y, z);
						List<Entity> _entfound = world
								.m_6443_(Entity.class,
										new AABB(_center, _center)
												.m_82400_((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22277_)
														? _livEnt.m_21051_(Attributes.f_22277_).m_22115_()
														: 0) / 2),
										e -> true)
								.stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							// Kept only if it is a BigPogEntity or a LivingEntity passing a fresh
							// 10% roll, and it shares DatapackId and has a lower killcount. The
							// mob itself always fails that last test.
							if ((!(entityiterator instanceof BigPogEntity) && (!(Math.random() < 0.1) || !(entityiterator instanceof LivingEntity)))
									|| !(entity.getPersistentData().m_128461_("DatapackId").equals(entityiterator.getPersistentData().m_128461_("DatapackId")))
									|| !(entity.getPersistentData().m_128459_("killcount") > entityiterator.getPersistentData().m_128459_("killcount"))) {
								continue;
							}
							if (entity instanceof Mob _entity && entityiterator instanceof LivingEntity _ent)
								_entity.m_6710_(_ent);
							// The first kept candidate ends the search, even when no target could
							// be set.
							break;
						}
					}
				}
			}
			// Written last so the next call compares against this call's value.
			entity.getPersistentData().m_128347_("prevFallDist", entity.f_19789_);
		}
	}
}
