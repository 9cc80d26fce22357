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
		// Everything below runs only on the server and only on ticks divisible by 5, so each
		// tick-count check further down sees just multiples of 5.
		if (entity.tickCount % 5 == 0 && !world.isClientSide()) {
			target = entity instanceof Mob _mobEnt ? _mobEnt.getTarget() : null;
			// Combined with the outer check, this block runs only when tickCount is a multiple of
			// 20, once a second.
			if (entity.tickCount % 4 == 0) {
				// Eat at most one pig block around the entity, counting it as a kill
				i = entity.getBbWidth() * -0.5 - 1;
				for (int index0 = 0; index0 < (int) (entity.getBbWidth() + 3); index0++) {
					j = 0 - 1.5;
					for (int index1 = 0; index1 < (int) (entity.getBbHeight() + 5); index1++) {
						k = entity.getBbWidth() * -0.5 - 1;
						for (int index2 = 0; index2 < (int) (entity.getBbWidth() + 3); index2++) {
							if (world.getBlockState(BlockPos.containing(x + i, y + j, z + k)).getBlock() == HordepiggyModBlocks.PIG_BLOCK.get()) {
								entity.getPersistentData().putDouble("killcount", (entity.getPersistentData().getDouble("killcount") + 1));
								world.destroyBlock(BlockPos.containing(x + i, y + j, z + k), false);
								// The flag breaks all three loops, so one scan removes and counts
								// at most one block.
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
				// 480 is a multiple of 20, so this fires once every 500 ticks (at 480, 980, 1480…)
				// and adds a free kill even with no pig block eaten.
				if (entity.tickCount % 500 == 480) {
					entity.getPersistentData().putDouble("killcount", (entity.getPersistentData().getDouble("killcount") + 1));
				}
				if (entity.getPersistentData().getDouble("killcount") > 0) {
					Vec3 _center = new Vec3(x, y, z);
					// Half the base follow range is inflated on every side, so the box is as wide
					// as the follow range. Without that attribute the box has zero size.
					List<Entity> _entfound = world
							.getEntitiesOfClass(Entity.class,
									new AABB(_center, _center).inflate(((entity instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.FOLLOW_RANGE) ? _livEnt
											.getAttribute(Attributes.FOLLOW_RANGE).getBaseValue() : 0) / 2)), e -> true)
							.stream().sorted(Comparator.comparingDouble(_ent -> _ent.distanceToSqr(_center))).toList();
					for (Entity entityiterator : _entfound) {
						// The list is nearest first, and only the first match is targeted. The
						// strict kill-count comparison also skips this entity itself, since its
						// count equals its own.
						if ((entityiterator instanceof QueenPigEntity
								|| (Math.random() < 0.5 && entityiterator instanceof LivingEntity))
								&& (entity.getPersistentData().getString("DatapackId"))
										.equals((entityiterator.getPersistentData().getString("DatapackId")))
								&& ((entity.getPersistentData().getDouble("killcount")) > (entityiterator
										.getPersistentData().getDouble("killcount")))) {
							{
								Entity _ent = entity;
								if (_ent instanceof Mob _entity && entityiterator instanceof LivingEntity _ent1)
									_entity.setTarget(_ent1);
							}
							break;
						}
					}
				}
				// After enough kills, turn into a stronger mob
				if (entity.getPersistentData().getDouble("killcount") > 6) {
					// This variable is reused here as the random roll and later as a distance.
					horizontalDistance = Math.random();
					if (horizontalDistance < 0.6) {
						if (world instanceof ServerLevel _level) {
							Entity entityinstance = new Object() {
								public Entity spawnEntity() {
									Entity entityinstance = HordepiggyModEntities.RANGED_PIG_BRUTE.get().spawn(_level, (CompoundTag) null, null,
											BlockPos.containing(x, y, z), MobSpawnType.MOB_SUMMONED, false, false);
									if (entityinstance != null)
										entityinstance.setYRot(world.getRandom().nextFloat() * 360F);
									return entityinstance;
								}
							}.spawnEntity();
							if (entityinstance != null) {
								// The pack id goes both into synced data and into the persistent
								// "DatapackId" tag. The tag is what the target matching compares,
								// and it is an empty string when the source is not a
								// LesserRangedPigEntity.
								if (entityinstance instanceof RangedPigBruteEntity _datEntSetS)
									_datEntSetS.getEntityData()
											.set(RangedPigBruteEntity.DATA_packId,
													((entity instanceof LesserRangedPigEntity _datEntGetSI)
															? _datEntGetSI.getEntityData()
																	.get(LesserRangedPigEntity.DATA_packId)
															: ""));
								entityinstance.getPersistentData().putString("DatapackId",
										((entity instanceof LesserRangedPigEntity _datEntGetSI)
												? _datEntGetSI.getEntityData().get(LesserRangedPigEntity.DATA_packId)
												: ""));
								entityinstance.getPersistentData().putBoolean("lesserOne", true);
								entityinstance.getPersistentData().putDouble("powerStack",
										(entity.getPersistentData().getDouble("powerStack")));
								if ((entityinstance instanceof LivingEntity _livEnt
										? _livEnt.getAttributes().hasAttribute(Attributes.MAX_HEALTH)
										: false)) {
									{
										AttributeInstance _livEntAttrInst = (entityinstance instanceof LivingEntity _livEnt1
												? _livEnt1.getAttribute(Attributes.MAX_HEALTH)
												: null);
										// Each stat scales with powerStack p in its own way:
										// health ×(1+0.1p), damage ×(1+0.1·p^0.6), and speed
										// ×(1+0.1·∛p). For p=8 that gives ×1.8, ×1.348 and ×1.2.
										_livEntAttrInst
												.setBaseValue((entityinstance instanceof LivingEntity _livEnt2
														&& _livEnt2.getAttributes().hasAttribute(Attributes.MAX_HEALTH)
																? _livEnt2.getAttribute(Attributes.MAX_HEALTH)
																		.getBaseValue()
																: 0)
												* (1 + (entity.getPersistentData().getDouble("powerStack")) * 0.1));
									}
								}
								if ((entityinstance instanceof LivingEntity _livEnt
										? _livEnt.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE)
										: false)) {
									{
										AttributeInstance _livEntAttrInst = (entityinstance instanceof LivingEntity _livEnt1
												? _livEnt1.getAttribute(Attributes.ATTACK_DAMAGE)
												: null);
										_livEntAttrInst.setBaseValue((entityinstance instanceof LivingEntity _livEnt2
												&& _livEnt2.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE)
														? _livEnt2.getAttribute(Attributes.ATTACK_DAMAGE)
																.getBaseValue()
														: 0)
												* (1 + Math.pow((entity.getPersistentData().getDouble("powerStack")),
														0.6) * 0.1));
									}
								}
								if ((entityinstance instanceof LivingEntity _livEnt
										? _livEnt.getAttributes().hasAttribute(Attributes.MOVEMENT_SPEED)
										: false)) {
									{
										AttributeInstance _livEntAttrInst = (entityinstance instanceof LivingEntity _livEnt1
												? _livEnt1.getAttribute(Attributes.MOVEMENT_SPEED)
												: null);
										_livEntAttrInst.setBaseValue((entityinstance instanceof LivingEntity _livEnt2
												&& _livEnt2.getAttributes().hasAttribute(Attributes.MOVEMENT_SPEED)
														? _livEnt2.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue()
														: 0)
												* (1 + Math.cbrt((entity.getPersistentData().getDouble("powerStack")))
														* 0.1));
									}
								}
								// This must follow the max-health change so the new mob starts at
								// its scaled full health.
								if (entityinstance instanceof LivingEntity _livEnt15) {
									_livEnt15.setHealth((float) ((entityinstance instanceof LivingEntity _livEnt16
											? _livEnt16.getMaxHealth()
											: -1)));
								}
								_level.addFreshEntity(entityinstance);
							}
						}
					} else if (horizontalDistance < 1) {
						if (world instanceof ServerLevel _level) {
							Entity entityinstance = new Object() {
								public Entity spawnEntity() {
									Entity entityinstance = HordepiggyModEntities.PLAMA.get().spawn(_level, (CompoundTag) null, null,
											BlockPos.containing(x, y, z), MobSpawnType.MOB_SUMMONED, false, false);
									if (entityinstance != null)
										entityinstance.setYRot(world.getRandom().nextFloat() * 360F);
									return entityinstance;
								}
							}.spawnEntity();
							if (entityinstance != null) {
								if (entityinstance instanceof PlamaEntity _datEntSetS)
									_datEntSetS.getEntityData()
											.set(PlamaEntity.DATA_packId,
													((entity instanceof LesserRangedPigEntity _datEntGetSI)
															? _datEntGetSI.getEntityData()
																	.get(LesserRangedPigEntity.DATA_packId)
															: ""));
								entityinstance.getPersistentData().putString("DatapackId",
										((entity instanceof LesserRangedPigEntity _datEntGetSI)
												? _datEntGetSI.getEntityData().get(LesserRangedPigEntity.DATA_packId)
												: ""));
								entityinstance.getPersistentData().putBoolean("lesserOne", true);
								entityinstance.getPersistentData().putDouble("powerStack",
										(entity.getPersistentData().getDouble("powerStack")));
								if ((entityinstance instanceof LivingEntity _livEnt
										? _livEnt.getAttributes().hasAttribute(Attributes.MAX_HEALTH)
										: false)) {
									{
										// Same scaling as for the brute: for powerStack 8, health
										// ×1.8, damage ×1.348 and speed ×1.2.
										AttributeInstance _livEntAttrInst = (entityinstance instanceof LivingEntity _livEnt3
												? _livEnt3.getAttribute(Attributes.MAX_HEALTH)
												: null);
										_livEntAttrInst
												.setBaseValue((entityinstance instanceof LivingEntity _livEnt4
														&& _livEnt4.getAttributes().hasAttribute(Attributes.MAX_HEALTH)
																? _livEnt4.getAttribute(Attributes.MAX_HEALTH)
																		.getBaseValue()
																: 0)
												* (1 + (entity.getPersistentData().getDouble("powerStack")) * 0.1));
									}
								}
								if ((entityinstance instanceof LivingEntity _livEnt
										? _livEnt.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE)
										: false)) {
									{
										AttributeInstance _livEntAttrInst = (entityinstance instanceof LivingEntity _livEnt5
												? _livEnt5.getAttribute(Attributes.ATTACK_DAMAGE)
												: null);
										_livEntAttrInst.setBaseValue((entityinstance instanceof LivingEntity _livEnt6
												&& _livEnt6.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE)
														? _livEnt6.getAttribute(Attributes.ATTACK_DAMAGE)
																.getBaseValue()
														: 0)
												* (1 + Math.pow((entity.getPersistentData().getDouble("powerStack")),
														0.6) * 0.1));
									}
								}
								if ((entityinstance instanceof LivingEntity _livEnt
										? _livEnt.getAttributes().hasAttribute(Attributes.MOVEMENT_SPEED)
										: false)) {
									{
										AttributeInstance _livEntAttrInst = (entityinstance instanceof LivingEntity _livEnt7
												? _livEnt7.getAttribute(Attributes.MOVEMENT_SPEED)
												: null);
										_livEntAttrInst.setBaseValue((entityinstance instanceof LivingEntity _livEnt8
												&& _livEnt8.getAttributes().hasAttribute(Attributes.MOVEMENT_SPEED)
														? _livEnt8.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue()
														: 0)
												* (1 + Math.cbrt((entity.getPersistentData().getDouble("powerStack")))
														* 0.1));
									}
								}
								// This runs after scaling so the plama starts at its scaled full
								// health.
								if (entityinstance instanceof LivingEntity _livEnt27) {
									_livEnt27.setHealth((float) ((entityinstance instanceof LivingEntity _livEnt28
											? _livEnt28.getMaxHealth()
											: -1)));
								}
								_level.addFreshEntity(entityinstance);
							}
						}
					}
					// This entity is removed once the threshold is passed, whether or not a
					// replacement was spawned.
					if (!entity.level().isClientSide())
						entity.discard();
				}
			}
			// 60-tick attack cycle: approach, aim, then spit
			if (target != null && target.isAlive()) {
				// Only multiples of 5 reach here, so ticksCal is one of 0, 5, …, 55. Approach
				// covers 0–15, aiming covers 20–50, and the spit happens only at 55, so there is
				// one shot per 60 ticks.
				ticksCal = entity.tickCount % 60;
				if (ticksCal < 20) {
					horizontalDistance = CalculateDistanceFlatProcedure.execute(x, target.getX(), z, target.getZ());
					// The mob stops closing in once it is within 5 blocks plus half of both
					// widths, measured flat on x and z.
					if (horizontalDistance > 5 + (entity.getBbWidth() + target.getBbWidth()) * 0.5) {
						if (entity instanceof Mob _entity)
							_entity.getNavigation().moveTo(target.getX(), target.getY(), target.getZ(), 1.2);
					}
				} else if (ticksCal < 55) {
					if (entity instanceof Mob _entity)
						_entity.getNavigation().stop();
					// Navigation is stopped each aim tick so the mob holds still while facing the
					// target.
					entity.lookAt(EntityAnchorArgument.Anchor.EYES,
							new Vec3((target.getX()), (target.getY()), (target.getZ())));
				} else {
					if (entity instanceof LivingEntity _entity)
						_entity.swing(InteractionHand.MAIN_HAND, true);
					horizontalDistance = CalculateDistanceProcedure.execute(x, target.getX(), y, target.getY(), z,
							target.getZ());
					vX = target.getX() - x;
					// The aim point is raised by 0.2 per block of distance to give the shot an
					// arc, measured from the top of this entity's box. At 10 blocks it aims 2
					// blocks above the target's feet.
					vY = (horizontalDistance * 0.2) + target.getY() - (y + entity.getBbHeight());
					vZ = target.getZ() - z;
					if (world instanceof Level _level) {
						if (!_level.isClientSide()) {
							_level.playSound(null, BlockPos.containing(x, y, z),
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.llama.spit")),
									SoundSource.HOSTILE, 1, (float) 0.5);
						} else {
							_level.playLocalSound(x, y, z,
									ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.llama.spit")),
									SoundSource.HOSTILE, 1, (float) 0.5, false);
						}
					}
					if (world instanceof ServerLevel _level) {
						Projectile entityToSpawn = new Object() {
							// Damage uses the full ATTACK_DAMAGE value, including modifiers, and
							// is 0 without that attribute. Knockback is always 0.
							public Projectile getArrow(Level level, Entity shooter, float damage, int knockback) {
								AbstractArrow entityToSpawn = new PiggyProjectileEntity(
										HordepiggyModEntities.PIGGY_PROJECTILE.get(), level);
								entityToSpawn.setOwner(shooter);
								entityToSpawn.setBaseDamage(damage);
								entityToSpawn.setKnockback(knockback);
								entityToSpawn.setSilent(true);
								return entityToSpawn;
							}
						}.getArrow(_level, entity,
								(float) ((entity instanceof LivingEntity _livEnt
										&& _livEnt.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE))
												? (entity instanceof LivingEntity _livEnt2
														? _livEnt2.getAttribute(Attributes.ATTACK_DAMAGE)
																.getValue()
														: 0)
												: 0),
								0);
						// The shot starts at eye height, while the arc was computed from the top
						// of the bounding box.
						entityToSpawn.setPos(x, (y + entity.getEyeHeight()), z);
						// Speed grows with the square root of the 3D distance (16 blocks gives 1 +
						// 4·0.2 = 1.8), and the spread is 5.
						entityToSpawn.shoot(CalculateVectorXProcedure.execute(vX, vY, vZ),
								CalculateVectorYProcedure.execute(vX, vY, vZ),
								CalculateVectorZProcedure.execute(vX, vY, vZ), (float) (1 + Math.sqrt(horizontalDistance) * 0.2), 5);
						_level.addFreshEntity(entityToSpawn);
					}
				}
			}
		}
	}
}
