/*
 * Runs a ranged pig mob's per-tick behaviour, working only when `world.m_5776_()` is false and the
 * tick counter `f_19797_` is a multiple of 5. Every 20th tick it eats one nearby pig block to
 * raise a "killcount" kept in persistent data, may switch its target to a weaker neighbour of the
 * same pack, and after more than six kills replaces itself with a stronger mob. Separately, a
 * 60-tick cycle against a living target walks toward it, stops to face it, then fires one
 * `PiggyProjectileEntity`. The CalculateDistance and CalculateVector procedures supply the
 * distances and the shot direction.
 */
package net.cysano.hordepiggy.procedures;

import java.util.Comparator;
import java.util.List;

import net.cysano.hordepiggy.entity.LesserRangedPigEntity;
import net.cysano.hordepiggy.entity.PiggyProjectileEntity;
import net.cysano.hordepiggy.entity.PlamaEntity;
import net.cysano.hordepiggy.entity.QueenPigEntity;
import net.cysano.hordepiggy.entity.RangedPigBruteEntity;
import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class LesserRangedPigOnEntityTickUpdateProcedure {

	/**
	 * The x, y and z arguments serve as the entity's own position for the block scan, the search
	 * box, the spawn point and the shot origin.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity target = null;
		boolean finished = false;
		double horizontalDistance = 0;
		double vX = 0;
		double vY = 0;
		double vZ = 0;
		double ticksCal = 0;
		double i = 0;
		double j = 0;
		double k = 0;
		// Because the counter must be a multiple of 5, the `% 4` block below runs only on
		// multiples of 20. The attack cycle therefore sees just the twelve phases 0, 5, …, 55.
		if (entity.f_19797_ % 5 == 0 && !world.m_5776_()) {
			// The target is read once, before any retargeting below, so a new target chosen in
			// this call is only used for attacks on a later call.
			target = entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null;
			if (entity.f_19797_ % 4 == 0) {
				// Eat at most one pig block around the entity, counting it as a kill
				i = entity.m_20205_() * -0.5 - 1;
				// The scan box reaches one block past the entity's width on each side and from 1.5
				// below to a few blocks above. For example, width 0.6 gives i values -1.3, -0.3
				// and 0.7. Height 0.9 gives five j values, from -1.5 to 2.5.
				for (int index0 = 0; index0 < (int) (entity.m_20205_() + 3); index0++) {
					j = 0 - 1.5;
					for (int index1 = 0; index1 < (int) (entity.m_20206_() + 5); index1++) {
						k = entity.m_20205_() * -0.5 - 1;
						for (int index2 = 0; index2 < (int) (entity.m_20205_() + 3); index2++) {
							if (world.m_8055_(BlockPos.m_274561_(x + i, y + j, z + k)).m_60734_() == HordepiggyModBlocks.PIG_BLOCK.get()) {
								entity.getPersistentData().m_128347_("killcount", (entity.getPersistentData().m_128459_("killcount") + 1));
								world.m_46961_(BlockPos.m_274561_(x + i, y + j, z + k), false);
								// Setting `finished` makes all three loops break after the first
								// pig block found, so each pass takes at most one block.
								finished = true;
							}
							if (finished) {
								break;
							}
							k = k + 1;
						}
						if (finished) {
							break;
						}
						j = j + 1;
					}
					if (finished) {
						break;
					}
					i = i + 1;
				}
				// This check sits inside the every-20-ticks block, and 480 and 500 are both
				// multiples of 20. So the bonus kill lands exactly once every 500 ticks.
				if (entity.f_19797_ % 500 == 480) {
					entity.getPersistentData().m_128347_("killcount", (entity.getPersistentData().m_128459_("killcount") + 1));
				}
				// Once any kill has been counted, the retarget search runs on every 20-tick pass.
				if (entity.getPersistentData().m_128459_("killcount") > 0) {
					Vec3 _center = new Vec3(x, y, z);
					// The search box is a point grown by half of the `f_22277_` attribute's base
					// value, or 0 if the entity lacks that attribute. Results are sorted nearest
					// first.
					List<Entity> _entfound = world
							.m_6443_(Entity.class,
									new AABB(_center, _center).m_82400_(((entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22277_) ? _livEnt
											.m_21051_(Attributes.f_22277_).m_22115_() : 0) / 2)), e -> true)
							.stream().sorted(Comparator.comparingDouble(_ent -> _ent.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// A `QueenPigEntity` always qualifies. Any other `LivingEntity` has its
						// own 50% roll. Both also need an equal "DatapackId" and a strictly lower
						// "killcount", so the entity itself never matches.
						if ((entityiterator instanceof QueenPigEntity
								|| (Math.random() < 0.5 && entityiterator instanceof LivingEntity))
								&& (entity.getPersistentData().m_128461_("DatapackId"))
										.equals((entityiterator.getPersistentData().m_128461_("DatapackId")))
								&& ((entity.getPersistentData().m_128459_("killcount")) > (entityiterator
										.getPersistentData().m_128459_("killcount")))) {
							{
								Entity _ent = entity;
								if (_ent instanceof Mob _entity && entityiterator instanceof LivingEntity _ent1)
									_entity.m_6710_(_ent1);
							}
							// Only the nearest qualifying entity becomes the new target.
							break;
						}
					}
				}
				// After enough kills, turn into a stronger mob
				if (entity.getPersistentData().m_128459_("killcount") > 6) {
					// The variable is reused here as a random roll: below 0.6, a
					// `RangedPigBruteEntity` spawns (60%).
					horizontalDistance = Math.random();
					if (horizontalDistance < 0.6) {
						if (world instanceof ServerLevel _level) {
							Entity entityinstance = new Object() {
								public Entity spawnEntity() {
									Entity entityinstance = HordepiggyModEntities.RANGED_PIG_BRUTE.get().m_262451_(_level, (CompoundTag) null, null,
											BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED, false, false);
									if (entityinstance != null)
										entityinstance.m_146922_(world.m_213780_().m_188501_() * 360F);
									return entityinstance;
								}
							}.spawnEntity();
							if (entityinstance != null) {
								if (entityinstance instanceof RangedPigBruteEntity _datEntSetS)
									_datEntSetS.m_20088_()
											.m_135381_(RangedPigBruteEntity.DATA_packId,
													((entity instanceof LesserRangedPigEntity _datEntGetSI)
															? _datEntGetSI.m_20088_()
																	.m_135370_(LesserRangedPigEntity.DATA_packId)
															: ""));
								// The pack id is copied both into the new mob's `DATA_packId` and
								// into its persistent "DatapackId". Both become "" when the source
								// is not a `LesserRangedPigEntity`.
								entityinstance.getPersistentData().m_128359_("DatapackId",
										((entity instanceof LesserRangedPigEntity _datEntGetSI)
												? _datEntGetSI.m_20088_().m_135370_(LesserRangedPigEntity.DATA_packId)
												: ""));
								// The replacement is tagged "lesserOne" and inherits "powerStack".
								// That value then scales the three attributes below, each by a
								// different curve.
								entityinstance.getPersistentData().m_128379_("lesserOne", true);
								entityinstance.getPersistentData().m_128347_("powerStack",
										(entity.getPersistentData().m_128459_("powerStack")));
								// The `f_22276_` base grows linearly: multiplier 1 + powerStack ×
								// 0.1. For example, powerStack 8 gives 1.8.
								if ((entityinstance instanceof LivingEntity _livEnt
										? _livEnt.m_21204_().m_22171_(Attributes.f_22276_)
										: false)) {
									{
										AttributeInstance _livEntAttrInst = (entityinstance instanceof LivingEntity _livEnt1
												? _livEnt1.m_21051_(Attributes.f_22276_)
												: null);
										_livEntAttrInst
												.m_22100_((entityinstance instanceof LivingEntity _livEnt2
														&& _livEnt2.m_21204_().m_22171_(Attributes.f_22276_)
																? _livEnt2.m_21051_(Attributes.f_22276_)
																		.m_22115_()
																: 0)
												* (1 + (entity.getPersistentData().m_128459_("powerStack")) * 0.1));
									}
								}
								// The `f_22281_` base uses powerStack^0.6. For powerStack 8 that
								// is about 3.48, giving a multiplier of about 1.35.
								if ((entityinstance instanceof LivingEntity _livEnt
										? _livEnt.m_21204_().m_22171_(Attributes.f_22281_)
										: false)) {
									{
										AttributeInstance _livEntAttrInst = (entityinstance instanceof LivingEntity _livEnt1
												? _livEnt1.m_21051_(Attributes.f_22281_)
												: null);
										_livEntAttrInst.m_22100_((entityinstance instanceof LivingEntity _livEnt2
												&& _livEnt2.m_21204_().m_22171_(Attributes.f_22281_)
														? _livEnt2.m_21051_(Attributes.f_22281_)
																.m_22115_()
														: 0)
												* (1 + Math.pow((entity.getPersistentData().m_128459_("powerStack")),
														0.6) * 0.1));
									}
								}
								// The `f_22279_` base uses the cube root, which grows slowest. For
								// powerStack 8 the root is 2, giving a multiplier of 1.2.
								if ((entityinstance instanceof LivingEntity _livEnt
										? _livEnt.m_21204_().m_22171_(Attributes.f_22279_)
										: false)) {
									{
										AttributeInstance _livEntAttrInst = (entityinstance instanceof LivingEntity _livEnt1
												? _livEnt1.m_21051_(Attributes.f_22279_)
												: null);
										_livEntAttrInst.m_22100_((entityinstance instanceof LivingEntity _livEnt2
												&& _livEnt2.m_21204_().m_22171_(Attributes.f_22279_)
														? _livEnt2.m_21051_(Attributes.f_22279_).m_22115_()
														: 0)
												* (1 + Math.cbrt((entity.getPersistentData().m_128459_("powerStack")))
														* 0.1));
									}
								}
								// The `m_21153_` call runs after all three attribute writes.
								if (entityinstance instanceof LivingEntity _livEnt15) {
									_livEnt15.m_21153_(entityinstance instanceof LivingEntity _livEnt16
											? _livEnt16.m_21233_()
											: -1);
								}
								// The new mob is added to the level only after all of its data and
								// attributes are set.
								_level.m_7967_(entityinstance);
							}
						}
					} else if (horizontalDistance < 1) {
						if (world instanceof ServerLevel _level) {
							Entity entityinstance = new Object() {
								public Entity spawnEntity() {
									Entity entityinstance = HordepiggyModEntities.PLAMA.get().m_262451_(_level, (CompoundTag) null, null,
											BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED, false, false);
									if (entityinstance != null)
										entityinstance.m_146922_(world.m_213780_().m_188501_() * 360F);
									return entityinstance;
								}
							}.spawnEntity();
							if (entityinstance != null) {
								if (entityinstance instanceof PlamaEntity _datEntSetS)
									_datEntSetS.m_20088_()
											.m_135381_(PlamaEntity.DATA_packId,
													((entity instanceof LesserRangedPigEntity _datEntGetSI)
															? _datEntGetSI.m_20088_()
																	.m_135370_(LesserRangedPigEntity.DATA_packId)
															: ""));
								entityinstance.getPersistentData().m_128359_("DatapackId",
										((entity instanceof LesserRangedPigEntity _datEntGetSI)
												? _datEntGetSI.m_20088_().m_135370_(LesserRangedPigEntity.DATA_packId)
												: ""));
								entityinstance.getPersistentData().m_128379_("lesserOne", true);
								entityinstance.getPersistentData().m_128347_("powerStack",
										(entity.getPersistentData().m_128459_("powerStack")));
								if ((entityinstance instanceof LivingEntity _livEnt
										? _livEnt.m_21204_().m_22171_(Attributes.f_22276_)
										: false)) {
									{
										AttributeInstance _livEntAttrInst = (entityinstance instanceof LivingEntity _livEnt3
												? _livEnt3.m_21051_(Attributes.f_22276_)
												: null);
										_livEntAttrInst
												.m_22100_((entityinstance instanceof LivingEntity _livEnt4
														&& _livEnt4.m_21204_().m_22171_(Attributes.f_22276_)
																? _livEnt4.m_21051_(Attributes.f_22276_)
																		.m_22115_()
																: 0)
												* (1 + (entity.getPersistentData().m_128459_("powerStack")) * 0.1));
									}
								}
								if ((entityinstance instanceof LivingEntity _livEnt
										? _livEnt.m_21204_().m_22171_(Attributes.f_22281_)
										: false)) {
									{
										AttributeInstance _livEntAttrInst = (entityinstance instanceof LivingEntity _livEnt5
												? _livEnt5.m_21051_(Attributes.f_22281_)
												: null);
										_livEntAttrInst.m_22100_((entityinstance instanceof LivingEntity _livEnt6
												&& _livEnt6.m_21204_().m_22171_(Attributes.f_22281_)
														? _livEnt6.m_21051_(Attributes.f_22281_)
																.m_22115_()
														: 0)
												* (1 + Math.pow((entity.getPersistentData().m_128459_("powerStack")),
														0.6) * 0.1));
									}
								}
								if ((entityinstance instanceof LivingEntity _livEnt
										? _livEnt.m_21204_().m_22171_(Attributes.f_22279_)
										: false)) {
									{
										AttributeInstance _livEntAttrInst = (entityinstance instanceof LivingEntity _livEnt7
												? _livEnt7.m_21051_(Attributes.f_22279_)
												: null);
										_livEntAttrInst.m_22100_((entityinstance instanceof LivingEntity _livEnt8
												&& _livEnt8.m_21204_().m_22171_(Attributes.f_22279_)
														? _livEnt8.m_21051_(Attributes.f_22279_).m_22115_()
														: 0)
												* (1 + Math.cbrt((entity.getPersistentData().m_128459_("powerStack")))
														* 0.1));
									}
								}
								if (entityinstance instanceof LivingEntity _livEnt27) {
									_livEnt27.m_21153_(entityinstance instanceof LivingEntity _livEnt28
											? _livEnt28.m_21233_()
											: -1);
								}
								_level.m_7967_(entityinstance);
							}
						}
					}
					// The pig is removed whenever its killcount exceeds 6, whether or not a
					// replacement was spawned.
					if (!entity.m_9236_().m_5776_())
						entity.m_146870_();
				}
			}
			// 60-tick attack cycle: approach, aim, then spit
			if (target != null && target.m_6084_()) {
				// Only phases 0, 5, …, 55 occur here. Phases 0–15 give four chances to approach,
				// 20–50 give seven aiming passes, and only 55 fires, so there is one shot per 60
				// ticks.
				ticksCal = entity.f_19797_ % 60;
				if (ticksCal < 20) {
					horizontalDistance = CalculateDistanceFlatProcedure.execute(x, target.m_20185_(), z, target.m_20189_());
					// The pig walks toward the target at speed 1.2 only while the flat distance
					// exceeds 5 plus half of both widths. With two 0.6-wide mobs, that threshold
					// is 5.6 blocks.
					if (horizontalDistance > 5 + (entity.m_20205_() + target.m_20205_()) * 0.5) {
						if (entity instanceof Mob _entity)
							_entity.m_21573_().m_26519_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.2);
					}
				} else if (ticksCal < 55) {
					// Navigation is stopped so the pig stands still while facing the target's feet
					// position through `m_7618_`.
					if (entity instanceof Mob _entity)
						_entity.m_21573_().m_26573_();
					entity.m_7618_(EntityAnchorArgument.Anchor.EYES,
							new Vec3((target.m_20185_()), (target.m_20186_()), (target.m_20189_())));
				} else {
					// The pig swings its main hand as the shot is fired.
					if (entity instanceof LivingEntity _entity)
						_entity.m_21011_(InteractionHand.MAIN_HAND, true);
					horizontalDistance = CalculateDistanceProcedure.execute(x, target.m_20185_(), y, target.m_20186_(), z,
							target.m_20189_());
					vX = target.m_20185_() - x;
					// The aim point is raised above the target by 20% of the 3D distance, measured
					// from the top of the pig. At distance 10 it aims 2 blocks higher.
					vY = (horizontalDistance * 0.2) + target.m_20186_() - (y + entity.m_20206_());
					vZ = target.m_20189_() - z;
					if (world instanceof Level _level) {
						if (!_level.m_5776_()) {
							// The llama spit sound plays at pitch 0.5.
							_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.llama.spit")),
									SoundSource.HOSTILE, 1, (float) 0.5);
						} else {
							_level.m_7785_(x, y, z,
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.llama.spit")),
									SoundSource.HOSTILE, 1, (float) 0.5, false);
						}
					}
					if (world instanceof ServerLevel _level) {
						Projectile entityToSpawn = new Object() {
							// The helper builds the projectile, sets the shooter through
							// `m_5602_`, and applies the given damage and knockback.
							public Projectile getArrow(Level level, Entity shooter, float damage, int knockback) {
								AbstractArrow entityToSpawn = new PiggyProjectileEntity(
										HordepiggyModEntities.PIGGY_PROJECTILE.get(), level);
								entityToSpawn.m_5602_(shooter);
								entityToSpawn.m_36781_(damage);
								entityToSpawn.m_36735_(knockback);
								entityToSpawn.m_20225_(true);
								return entityToSpawn;
							}
						}.getArrow(_level, entity,
								(float) ((entity instanceof LivingEntity _livEnt
										&& _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
												? (entity instanceof LivingEntity _livEnt2
														? _livEnt2.m_21051_(Attributes.f_22281_)
																.m_22135_()
														: 0)
												: 0),
								0);
						// The projectile starts at the pig's position, raised by `m_20192_`.
						entityToSpawn.m_6034_(x, (y + entity.m_20192_()), z);
						// Speed rises with the square root of distance: at distance 25 it is 1 + 5
						// × 0.2 = 2. The final argument, 5, is the spread passed to `m_6686_`.
						entityToSpawn.m_6686_(CalculateVectorXProcedure.execute(vX, vY, vZ),
								CalculateVectorYProcedure.execute(vX, vY, vZ),
								CalculateVectorZProcedure.execute(vX, vY, vZ), (float) (1 + Math.sqrt(horizontalDistance) * 0.2), 5);
						_level.m_7967_(entityToSpawn);
					}
				}
			}
		}
	}
}
