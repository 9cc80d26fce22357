/*
 * Runs once per tick for a pog-style entity and drives its horde behaviour from persistent-data
 * numbers, mainly prevFallDist and killcount, with the whole body skipped when world.m_5776_() is
 * true. A landing after a fall of more than 1.5 launches a PiggyProjectileEntity. Every 20 ticks
 * the entity may hop, then scans a box around itself for one PIG_BLOCK to remove and count. Once
 * killcount exceeds 6 the entity is replaced by a PABBIT or PIG_BRUTE when at least 15 same-pack
 * mobs are near, otherwise by a BIG_POG, passing on its pack id and a scaled powerStack; with a
 * smaller positive killcount it may instead pick a target. prevFallDist is written last so the
 * next tick can compare against it.
 */
package net.cysano.hordepiggy.procedures;

import java.util.Comparator;
import java.util.List;

import net.cysano.hordepiggy.entity.BigPogEntity;
import net.cysano.hordepiggy.entity.PabbitEntity;
import net.cysano.hordepiggy.entity.PigBruteEntity;
import net.cysano.hordepiggy.entity.PiggyProjectileEntity;
import net.cysano.hordepiggy.entity.PogEntity;
import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class PogOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// dx, dy and dz first hold block-scan offsets; later dx is reused as the pack-member
		// counter and then as the random roll, and found likewise serves both the scan and the
		// pack count.
		boolean found = false;
		double dx = 0;
		double dy = 0;
		double dz = 0;
		if (!world.m_5776_()) {
			// fire a projectile upward once a fall has ended
			if (entity.getPersistentData().m_128459_("prevFallDist") > entity.f_19789_ && entity.getPersistentData().m_128459_("prevFallDist") > 1.5
					&& world instanceof ServerLevel projectileLevel) {
				// The stored value exceeds the current f_19789_ only when it has just dropped from
				// one tick to the next, and the 1.5 floor ignores small drops.
				AbstractArrow entityToSpawn = new PiggyProjectileEntity(HordepiggyModEntities.PIGGY_PROJECTILE.get(), projectileLevel);
				entityToSpawn.m_5602_(entity);
				// The float passed here is the entity's f_22281_ attribute value, or 0 when it is
				// not living or lacks that attribute.
				entityToSpawn.m_36781_((float) (entity instanceof LivingEntity livingEntity
						&& livingEntity.m_21204_().m_22171_(Attributes.f_22281_) ? livingEntity.m_21051_(Attributes.f_22281_).m_22135_() : 0d));
				entityToSpawn.m_36735_(0);
				entityToSpawn.m_20225_(true);
				entityToSpawn.m_6034_(x, y + 1, z);
				// The horizontal components are each random in [-0.5, 0.5) while the vertical one
				// is 2, so the shot leans only slightly off straight up.
				entityToSpawn.m_6686_(Math.random() - 0.5, 2, Math.random() - 0.5, 0.4f, 0);
				projectileLevel.m_7967_(entityToSpawn);
			}
			// Everything inside this check runs only on tick counts divisible by 20, e.g. 0, 20,
			// 40; the prevFallDist write below it still runs every tick.
			if (entity.f_19797_ % 20 == 0) {
				// About a one-in-ten chance per 20-tick window, and only when m_20096_ is true,
				// the entity gets an upward push of 0.75 with random sideways parts and a frog
				// long-jump sound plays.
				if (Math.random() < 0.1 && entity.m_20096_()) {
					entity.m_20260_(true);
					entity.m_5997_(Math.random() - 0.5, 0.75, Math.random() - 0.5);
					if (world instanceof Level level) {
						if (!level.m_5776_()) {
							level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.frog.long_jump")), SoundSource.HOSTILE, 1, 1);
						} else {
							level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.frog.long_jump")), SoundSource.HOSTILE, 1, 1,
									false);
						}
					}
				}
				// consume the first pig block found around the entity
				dx = entity.m_20205_() * -0.5 - 1;
				for (int index0 = 0; index0 < (int) (entity.m_20205_() + 3); index0++) {
					dy = -1.5;
					for (int index1 = 0; index1 < (int) (entity.m_20206_() + 5); index1++) {
						dz = entity.m_20205_() * -0.5 - 1;
						for (int index2 = 0; index2 < (int) (entity.m_20205_() + 3); index2++) {
							// found breaks all three loops after the first match, so at most one
							// block is removed and killcount rises by at most 1 per scan.
							if (world.m_8055_(BlockPos.m_274561_(x + dx, y + dy, z + dz)).m_60734_() == HordepiggyModBlocks.PIG_BLOCK.get()) {
								entity.getPersistentData().m_128347_("killcount", entity.getPersistentData().m_128459_("killcount") + 1);
								world.m_46961_(BlockPos.m_274561_(x + dx, y + dy, z + dz), false);
								found = true;
							}
							if (found)
								break;
							dz = dz + 1;
						}
						if (found)
							break;
						dy = dy + 1;
					}
					if (found)
						break;
					dx = dx + 1;
				}
				// 980 is itself a multiple of 20, so this tick always lands inside the 20-tick
				// block and adds a free point about once per 1000 ticks, letting killcount grow
				// even without pig blocks.
				if (entity.f_19797_ % 1000 == 980)
					entity.getPersistentData().m_128347_("killcount", entity.getPersistentData().m_128459_("killcount") + 1);
				// Above 6 the entity transforms; dx and found are reset because the block scan may
				// have left them set.
				if (entity.getPersistentData().m_128459_("killcount") > 6) {
					dx = 0;
					found = false;
					{
						// count nearby mobs of the same pack
						final Vec3 _center = new Vec3(x, y, z);
						// The box is a point grown by the entity's f_22277_ reading times 0.75 /
						// 2, e.g. 32 gives 12, or 0 without that attribute; results are ordered
						// nearest first, and the searching entity can be counted if it passes the
						// same test.
						List<Entity> _entfound = world.m_6443_(Entity.class,
								new AABB(_center, _center).m_82400_((entity instanceof LivingEntity livingEntity
										&& livingEntity.m_21204_().m_22171_(Attributes.f_22277_) ? livingEntity.m_21051_(Attributes.f_22277_).m_22115_() : 0d) * 0.75 / 2),
								e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
						for (Entity entityiterator : _entfound) {
							// Only Mob instances whose DatapackId string equals this entity's are
							// counted, and counting stops at 15 with found set.
							if (entityiterator instanceof Mob && entity.getPersistentData().m_128461_("DatapackId")
									.equals(entityiterator.getPersistentData().m_128461_("DatapackId"))) {
								dx = dx + 1;
								if (dx >= 15) {
									found = true;
									break;
								}
							}
						}
					}
					// With 15 or more pack mobs a roll in [0, 1) picks PABBIT below 0.5 and
					// PIG_BRUTE for the rest of the range; fewer than 15 falls through to a
					// BIG_POG.
					if (found) {
						dx = Math.random();
						if (dx < 0.5) {
							if (world instanceof ServerLevel _level) {
								// The child is placed at the entity's position at a random angle
								// in [0, 360), and the PogEntity.DATA_packId string is copied into
								// both its synched data and its DatapackId key so it counts as the
								// same pack.
								Entity entityToSpawn = ((EntityType<?>) HordepiggyModEntities.PABBIT.get()).m_262451_(_level, null, null, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED,
										false, false);
								if (entityToSpawn != null) {
									entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360.0F);
									if (entityToSpawn instanceof PabbitEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(PabbitEntity.DATA_packId,
												(entity instanceof PogEntity _datEntGetS ? _datEntGetS.m_20088_().m_135370_(PogEntity.DATA_packId) : ""));
									entityToSpawn.getPersistentData().m_128359_("DatapackId", (entity instanceof PogEntity _datEntGetS
											? _datEntGetS.m_20088_().m_135370_(PogEntity.DATA_packId)
											: ""));
									entityToSpawn.getPersistentData().m_128347_("powerStack", entity.getPersistentData().m_128459_("powerStack"));
									// With p = powerStack, f_22276_ is multiplied by 1 + 0.15p,
									// f_22281_ by 1 + 0.15·p^0.6 and f_22279_ by 1 + 0.15·cbrt(p);
									// e.g. p = 8 gives 2.2, about 1.52, and 1.3.
									if (entityToSpawn instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22276_))
										_entity.m_21051_(Attributes.f_22276_)
												.m_22100_((entityToSpawn instanceof LivingEntity _livEnt2 && _livEnt2.m_21204_().m_22171_(Attributes.f_22276_)
														? _livEnt2.m_21051_(Attributes.f_22276_).m_22115_()
														: 0) * (1.0 + entity.getPersistentData().m_128459_("powerStack") * 0.15));
									if (entityToSpawn instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22281_))
										_entity.m_21051_(Attributes.f_22281_)
												.m_22100_((entityToSpawn instanceof LivingEntity _livEnt2 && _livEnt2.m_21204_().m_22171_(Attributes.f_22281_)
														? _livEnt2.m_21051_(Attributes.f_22281_).m_22115_()
														: 0) * (1.0 + Math.pow(entity.getPersistentData().m_128459_("powerStack"), 0.6) * 0.15));
									if (entityToSpawn instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22279_))
										_entity.m_21051_(Attributes.f_22279_)
												.m_22100_((entityToSpawn instanceof LivingEntity _livEnt2 && _livEnt2.m_21204_().m_22171_(Attributes.f_22279_)
														? _livEnt2.m_21051_(Attributes.f_22279_).m_22115_()
														: 0) * (1.0 + Math.cbrt(entity.getPersistentData().m_128459_("powerStack")) * 0.15));
									// This runs after the attribute rescaling, so the value read
									// from m_21233_ already reflects it.
									if (entityToSpawn instanceof LivingEntity _entity)
										_entity.m_21153_(entityToSpawn instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1);
									_level.m_7967_(entityToSpawn);
								}
							}
						} else if (dx < 1) {
							if (world instanceof ServerLevel _level) {
								Entity entityToSpawn = ((EntityType<?>) HordepiggyModEntities.PIG_BRUTE.get()).m_262451_(_level, null, null, BlockPos.m_274561_(x, y, z),
										MobSpawnType.MOB_SUMMONED, false, false);
								if (entityToSpawn != null) {
									entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360.0F);
									if (entityToSpawn instanceof PigBruteEntity _datEntSetS)
										_datEntSetS.m_20088_().m_135381_(PigBruteEntity.DATA_packId,
												(entity instanceof PogEntity _datEntGetS ? _datEntGetS.m_20088_().m_135370_(PogEntity.DATA_packId) : ""));
									entityToSpawn.getPersistentData().m_128359_("DatapackId", (entity instanceof PogEntity _datEntGetS
											? _datEntGetS.m_20088_().m_135370_(PogEntity.DATA_packId)
											: ""));
									entityToSpawn.getPersistentData().m_128347_("powerStack", entity.getPersistentData().m_128459_("powerStack"));
									if (entityToSpawn instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22276_))
										_entity.m_21051_(Attributes.f_22276_)
												.m_22100_((entityToSpawn instanceof LivingEntity _livEnt2 && _livEnt2.m_21204_().m_22171_(Attributes.f_22276_)
														? _livEnt2.m_21051_(Attributes.f_22276_).m_22115_()
														: 0) * (1.0 + entity.getPersistentData().m_128459_("powerStack") * 0.15));
									if (entityToSpawn instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22281_))
										_entity.m_21051_(Attributes.f_22281_)
												.m_22100_((entityToSpawn instanceof LivingEntity _livEnt2 && _livEnt2.m_21204_().m_22171_(Attributes.f_22281_)
														? _livEnt2.m_21051_(Attributes.f_22281_).m_22115_()
														: 0) * (1.0 + Math.pow(entity.getPersistentData().m_128459_("powerStack"), 0.6) * 0.15));
									if (entityToSpawn instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22279_))
										_entity.m_21051_(Attributes.f_22279_)
												.m_22100_((entityToSpawn instanceof LivingEntity _livEnt2 && _livEnt2.m_21204_().m_22171_(Attributes.f_22279_)
														? _livEnt2.m_21051_(Attributes.f_22279_).m_22115_()
														: 0) * (1.0 + Math.cbrt(entity.getPersistentData().m_128459_("powerStack")) * 0.15));
									// Only brutes get the lesserOne flag, set on about one spawn
									// in ten.
									entityToSpawn.getPersistentData().m_128379_("lesserOne", Math.random() < 0.1);
									if (entityToSpawn instanceof LivingEntity _entity)
										_entity.m_21153_(entityToSpawn instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1);
									_level.m_7967_(entityToSpawn);
								}
							}
						}
					} else {
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = ((EntityType<?>) HordepiggyModEntities.BIG_POG.get()).m_262451_(_level, null, null, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED, false,
									false);
							if (entityToSpawn != null) {
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360.0F);
								if (entityToSpawn instanceof BigPogEntity _datEntSetS)
									_datEntSetS.m_20088_().m_135381_(BigPogEntity.DATA_packId,
											(entity instanceof PogEntity _datEntGetS ? _datEntGetS.m_20088_().m_135370_(PogEntity.DATA_packId) : ""));
								entityToSpawn.getPersistentData().m_128359_("DatapackId", (entity instanceof PogEntity _datEntGetS
										? _datEntGetS.m_20088_().m_135370_(PogEntity.DATA_packId)
										: ""));
								// A BIG_POG inherits only 0.3 of powerStack and uses the gentler
								// 0.03 factor with no f_22279_ change; e.g. p = 10 stores 3 and
								// multiplies f_22276_ by 1.3.
								entityToSpawn.getPersistentData().m_128347_("powerStack", entity.getPersistentData().m_128459_("powerStack") * 0.3);
								if (entityToSpawn instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22276_))
									_entity.m_21051_(Attributes.f_22276_).m_22100_((entityToSpawn instanceof LivingEntity _livEnt2 && _livEnt2.m_21204_().m_22171_(Attributes.f_22276_)
											? _livEnt2.m_21051_(Attributes.f_22276_).m_22115_()
											: 0) * (1.0 + entity.getPersistentData().m_128459_("powerStack") * 0.03));
								if (entityToSpawn instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22281_))
									_entity.m_21051_(Attributes.f_22281_).m_22100_((entityToSpawn instanceof LivingEntity _livEnt2 && _livEnt2.m_21204_().m_22171_(Attributes.f_22281_)
											? _livEnt2.m_21051_(Attributes.f_22281_).m_22115_()
											: 0) * (1.0 + Math.pow(entity.getPersistentData().m_128459_("powerStack"), 0.6) * 0.03));
								if (entityToSpawn instanceof LivingEntity _entity)
									_entity.m_21153_(entityToSpawn instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1);
								_level.m_7967_(entityToSpawn);
							}
						}
					}
					// Reached whichever branch ran, including when no child was created.
					if (!entity.m_9236_().m_5776_())
						entity.m_146870_();
				} else {
					if (entity.getPersistentData().m_128459_("killcount") > 0) {
						{
							// turn on a nearby pack member with a lower kill count
							final Vec3 _center = new Vec3(x, y, z);
							// The radius here is half the f_22277_ reading, without the 0.75
							// factor used for the pack count.
							List<Entity> _entfound = world.m_6443_(Entity.class,
									new AABB(_center, _center).m_82400_((entity instanceof LivingEntity livingEntity
											&& livingEntity.m_21204_().m_22171_(Attributes.f_22277_) ? livingEntity.m_21051_(Attributes.f_22277_).m_22115_() : 0d) / 2),
									e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
							for (Entity entityiterator : _entfound) {
								// BigPogEntity instances are always considered, while other mobs
								// pass a fresh 50% roll each, so which of them is seen varies from
								// scan to scan.
								if ((entityiterator instanceof BigPogEntity) || ((Math.random() < 0.5) && (entityiterator instanceof Mob))) {
									if (entity.getPersistentData().m_128461_("DatapackId")
											.equals(entityiterator.getPersistentData().m_128461_("DatapackId"))) {
										// Only a pack member with a strictly lower killcount is
										// chosen, never the entity itself, and the nearest such
										// one ends the search.
										if (entity.getPersistentData().m_128459_("killcount") > entityiterator.getPersistentData().m_128459_("killcount")) {
											if (entity instanceof Mob _entity && entityiterator instanceof LivingEntity _ent)
												_entity.m_6710_(_ent);
											break;
										}
									}
								}
							}
						}
					}
				}
			}
			// Written every tick, outside the 20-tick block, so the landing check compares
			// consecutive ticks.
			entity.getPersistentData().m_128347_("prevFallDist", entity.f_19789_);
		}
	}
}
