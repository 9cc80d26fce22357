/*
 * Every 53rd value of f_19797_, when world.m_5776_() is false, the brute eats the first pig block
 * near it and adds it to killcount. Each time the count passes 3 it resets, dumped goes up by one
 * and three timed effects are applied. On the fifth such time, a BITING_PIG_BRUTE is spawned
 * carrying the pack id and a powerStack-scaled set of attributes, and the brute removes itself.
 * With 1 to 3 blocks eaten, it may instead target a pack member.
 */
package net.cysano.hordepiggy.procedures;

import java.util.Comparator;
import java.util.List;

import net.cysano.hordepiggy.entity.BitingPigBruteEntity;
import net.cysano.hordepiggy.entity.PigBruteEntity;
import net.cysano.hordepiggy.entity.QueenPigEntity;
import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PigBruteOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean found = false;
		double xi = 0;
		double yi = 0;
		double zi = 0;
		if (entity.f_19797_ % 53 == 0) {
			if (!world.m_5776_()) {
				// Eat the first pig block found in the box around the entity
				xi = (entity.m_20205_() * -0.5) - 1;
				// Scans x outermost and z innermost over (int)(w + 3) by (int)(h + 5) by (int)(w +
				// 3) positions. found ends every loop at the first pig block.
				for (int index0 = 0; index0 < (int) (entity.m_20205_() + 3); index0++) {
					yi = -1.5;
					for (int index1 = 0; index1 < (int) (entity.m_20206_() + 5); index1++) {
						zi = (entity.m_20205_() * -0.5) - 1;
						for (int index2 = 0; index2 < (int) (entity.m_20205_() + 3); index2++) {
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
				// Inside the 53-tick branch this passes only on multiples of 53 ending in 980,
				// first 34980 and then every 53000.
				if (entity.f_19797_ % 1000 == 980)
					entity.getPersistentData().m_128347_("killcount", entity.getPersistentData().m_128459_("killcount") + 1);
				if (entity.getPersistentData().m_128459_("killcount") > 3) {
					// dumped is never reset here, so it counts every completed set of four blocks
					// over the brute's life.
					entity.getPersistentData().m_128347_("dumped", entity.getPersistentData().m_128459_("dumped") + 1);
					// On the fifth time, replace this brute with a biting pig brute carrying over its pack and power
					if (entity.getPersistentData().m_128459_("dumped") == 5) {
						// Equality means the swap happens on exactly the fifth set.
						if (world instanceof ServerLevel _level) {
							// Spawned at the brute's block position. If the result is null nothing
							// is added, yet the brute is still removed below.
							Entity entityToSpawn = HordepiggyModEntities.BITING_PIG_BRUTE.get().m_262451_(_level, null, null, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED, false, false);
							if (entityToSpawn != null) {
								// Random angle in [0, 360).
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
								if (entityToSpawn instanceof BitingPigBruteEntity _dataEntity)
									_dataEntity.m_20088_().m_135381_(BitingPigBruteEntity.DATA_packId, entity instanceof PigBruteEntity _pabEntity ? _pabEntity.m_20088_().m_135370_(PigBruteEntity.DATA_packId) : "");
								entityToSpawn.getPersistentData().m_128359_("DatapackId", entity instanceof PigBruteEntity _pabEntity ? _pabEntity.m_20088_().m_135370_(PigBruteEntity.DATA_packId) : "");
								entityToSpawn.getPersistentData().m_128347_("powerStack", entity.getPersistentData().m_128459_("powerStack"));
								// With powerStack p, the new mob's base values are scaled:
								// f_22276_ by 1 + 0.1p, f_22281_ by 1 + 0.1p^0.6, and f_22279_ by
								// 1 + 0.1·cbrt(p). For p = 8 this gives ×1.8, about ×1.35 and
								// ×1.2.
								if (entityToSpawn instanceof LivingEntity _livingSpawnedEntity && _livingSpawnedEntity.m_21204_().m_22171_(Attributes.f_22276_))
									_livingSpawnedEntity.m_21051_(Attributes.f_22276_)
											.m_22100_((entityToSpawn instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22276_)
													? _livEnt.m_21051_(Attributes.f_22276_).m_22115_()
													: 0) * (1 + entity.getPersistentData().m_128459_("powerStack") * 0.1));
								if (entityToSpawn instanceof LivingEntity _livingSpawnedEntity && _livingSpawnedEntity.m_21204_().m_22171_(Attributes.f_22281_))
									_livingSpawnedEntity.m_21051_(Attributes.f_22281_)
											.m_22100_(
													(entityToSpawn instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_)
															? _livEnt.m_21051_(Attributes.f_22281_).m_22115_()
															: 0) * (1 + Math.pow(entity.getPersistentData().m_128459_("powerStack"), 0.6) * 0.1));
								if (entityToSpawn instanceof LivingEntity _livingSpawnedEntity && _livingSpawnedEntity.m_21204_().m_22171_(Attributes.f_22279_))
									_livingSpawnedEntity.m_21051_(Attributes.f_22279_)
											.m_22100_((entityToSpawn instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22279_)
													? _livEnt.m_21051_(Attributes.f_22279_).m_22115_()
													: 0) * (1 + Math.cbrt(entity.getPersistentData().m_128459_("powerStack")) * 0.1));
								// True on a 10% roll.
								entityToSpawn.getPersistentData().m_128379_("lesserOne", (Math.random() < 0.1));
								if (entityToSpawn instanceof LivingEntity _entity)
									_entity.m_21153_(entityToSpawn instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1);
								_level.m_7967_(entityToSpawn);
							}
						}
						if (!entity.m_9236_().m_5776_())
							entity.m_146870_();
					}
					// On the swap tick the reset and effects still run, after the brute's removal.
					entity.getPersistentData().m_128347_("killcount", 0);
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 300, 2));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 300, 2));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 300, 1));
				} else if (entity.getPersistentData().m_128459_("killcount") > 0) {
					// With 1 to 3 blocks eaten, a 10% roll starts a nearest-first search within
					// f_22277_ / 2 of the brute.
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
							// Kept only if it is a QueenPigEntity or a LivingEntity passing a
							// fresh 10% roll, with the same DatapackId and a lower killcount. The
							// brute itself never qualifies.
							if ((!(entityiterator instanceof QueenPigEntity) && (!(Math.random() < 0.1) || !(entityiterator instanceof LivingEntity)))
									|| !(entity.getPersistentData().m_128461_("DatapackId").equals(entityiterator.getPersistentData().m_128461_("DatapackId")))
									|| !(entity.getPersistentData().m_128459_("killcount") > entityiterator.getPersistentData().m_128459_("killcount"))) {
								continue;
							}
							if (entity instanceof Mob _entity && entityiterator instanceof LivingEntity _ent)
								_entity.m_6710_(_ent);
							// The first kept candidate ends the search, and becomes the target
							// only when the brute is a Mob.
							break;
						}
					}
				}
			}
		}
	}
}
