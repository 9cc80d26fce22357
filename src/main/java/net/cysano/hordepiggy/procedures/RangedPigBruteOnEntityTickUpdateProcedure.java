/*
 * Runs each tick for a ranged pig brute, but does its work only on the server and on every fifth
 * tick. It eats nearby pig blocks and counts them in a persistent killcount. It uses that count to
 * choose a weaker ally to target, and upgrades itself once the count passes five. It also fights
 * its current target in a 60-tick cycle: approach, then aim, then a three-shot volley. Other pigs
 * store killcount and DatapackId in their persistent data as well, and this code compares against
 * their values.
 */
package net.cysano.hordepiggy.procedures;


import net.cysano.hordepiggy.entity.PiggyProjectileEntity;
import net.cysano.hordepiggy.entity.QueenPigEntity;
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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class RangedPigBruteOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		boolean foundNearbyMushroom = false;
		Entity bruteTarget = null;
		double rawTargetDeltaX = 0;
		double rawTargetDeltaY = 0;
		double rawTargetDeltaZ = 0;
		double scanOffsetX = 0;
		double scanOffsetY = 0;
		double targetingPhaseTick = 0;
		double scanOffsetZ = 0;
		double targetDistance = 0;
		// Because of this gate, the sub-cycles below only ever see tick counts that are multiples
		// of 5.
		if (entity.f_19797_ % 5 == 0 && !world.m_5776_()) {
			bruteTarget = entity instanceof Mob _entity ? _entity.m_5448_() : null;
			// Together with the outer check, this block runs once every 65 ticks.
			if (entity.f_19797_ % 13 == 0) {
				// Scans a box around the feet. For width 1, X and Z each take the values -1.5,
				// -0.5, 0.5 and 1.5; for height 2, Y runs from -1.5 to 4.5 over seven layers.
				scanOffsetX = entity.m_20205_() * -0.5 - 1;
				for (int index0 = 0; index0 < (int) (entity.m_20205_() + 3); index0++) {
					scanOffsetY = -1.5;
					for (int index1 = 0; index1 < (int) (entity.m_20206_() + 5); index1++) {
						scanOffsetZ = entity.m_20205_() * -0.5 - 1;
						for (int index2 = 0; index2 < (int) (entity.m_20205_() + 3); index2++) {
							if (world.m_8055_(BlockPos.m_274561_(x + scanOffsetX, y + scanOffsetY, z + scanOffsetZ)).m_60734_() == HordepiggyModBlocks.PIG_BLOCK
									.get()) {
								// Each pig block found adds one to killcount and is removed
								// without drops.
								entity.getPersistentData().m_128347_("killcount", (entity.getPersistentData().m_128459_("killcount") + 1));
								world.m_46961_(BlockPos.m_274561_(x + scanOffsetX, y + scanOffsetY, z + scanOffsetZ), false);
								foundNearbyMushroom = true;
							}
							// These breaks leave all three loops at the first hit, so one scan
							// removes at most one block.
							if (foundNearbyMushroom) {
								break;
							}
							scanOffsetZ = scanOffsetZ + 1;
						}
						if (foundNearbyMushroom) {
							break;
						}
						scanOffsetY = scanOffsetY + 1;
					}
					if (foundNearbyMushroom) {
						break;
					}
					scanOffsetX = scanOffsetX + 1;
				}
				// Passive gain. With the 65-tick gate, this first matches at tick 5980 and then
				// every 6500 ticks.
				if (entity.f_19797_ % 500 == 480) {
					entity.getPersistentData().m_128347_("killcount", (entity.getPersistentData().m_128459_("killcount") + 1));
				}
				if (entity.getPersistentData().m_128459_("killcount") > 0) {
					// Looks at entities within half the follow range, nearest first; a brute
					// without that attribute searches only its own point.
					Vec3 center = new Vec3(x, y, z);
					for (Entity helpPiggyTarget : world
							.m_6443_(Entity.class,
									new AABB(center, center).m_82400_((entity instanceof LivingEntity _living && _living.m_21204_().m_22171_(Attributes.f_22277_)
											? _living.m_21051_(Attributes.f_22277_).m_22115_()
											: 0) / 2),
									e -> true)
							.stream().sorted((a, b) -> Double.compare(a.m_20238_(center), b.m_20238_(center)))
							.toList()) {
						// A queen always qualifies and any other living entity qualifies on a coin
						// flip, but only if its DatapackId matches.
						if (((helpPiggyTarget instanceof QueenPigEntity) || (Math.random() < 0.5 && helpPiggyTarget instanceof LivingEntity))
								&& (entity.getPersistentData().m_128461_("DatapackId").equals(helpPiggyTarget.getPersistentData().m_128461_("DatapackId")))) {
							// Targets the first match whose killcount is strictly lower, so the
							// brute itself, with an equal count, is never chosen.
							if ((entity.getPersistentData().m_128459_("killcount") > helpPiggyTarget.getPersistentData().m_128459_("killcount"))) {
								if (entity instanceof Mob _entity && helpPiggyTarget instanceof LivingEntity _ent)
									_entity.m_6710_(_ent);
								break;
							}
						}
					}
				}
				// Above five kills, the brute gains one base attack damage and one base armor,
				// heals to full, resets its count and shows five particles.
				if (entity.getPersistentData().m_128459_("killcount") > 5) {
					if (entity instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22281_))
						_entity.m_21051_(Attributes.f_22281_).m_22100_((entity instanceof LivingEntity _livEnt4 && _livEnt4.m_21204_().m_22171_(Attributes.f_22281_)
								? _livEnt4.m_21051_(Attributes.f_22281_).m_22115_()
								: 0) + 1);
					if (entity instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22284_))
						_entity.m_21051_(Attributes.f_22284_).m_22100_((entity instanceof LivingEntity _livEnt5 && _livEnt5.m_21204_().m_22171_(Attributes.f_22284_)
								? _livEnt5.m_21051_(Attributes.f_22284_).m_22115_()
								: 0) + 1);
					if (entity instanceof LivingEntity _entity)
						_entity.m_21153_(entity instanceof LivingEntity _livEnt6 ? _livEnt6.m_21233_() : -1);
					entity.getPersistentData().m_128347_("killcount", 0);
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123755_, x, y + entity.m_20206_() * 0.5, z, 5, entity.m_20205_() * 0.5, entity.m_20206_() * 0.5, entity.m_20205_() * 0.5, 0);
				}
			}
			if (bruteTarget != null && bruteTarget.m_6084_()) {
				// 60-tick cycle: approach, then aim, then fire
				targetingPhaseTick = entity.f_19797_ % 60;
				if (targetingPhaseTick < 20) {
					targetDistance = CalculateDistanceFlatProcedure.execute(x, bruteTarget.m_20185_(), z, bruteTarget.m_20189_());
					// Moves in at speed 1.2 only when farther than 5 blocks plus half of both
					// widths, for example 5.8 for widths 1 and 0.6.
					if (targetDistance > 5 + (entity.m_20205_() + bruteTarget.m_20205_()) * 0.5) {
						if (entity instanceof Mob _entity)
							_entity.m_21573_().m_26519_(bruteTarget.m_20185_(), bruteTarget.m_20186_(), bruteTarget.m_20189_(), 1.2);
					}
				} else if (targetingPhaseTick < 55) {
					if (entity instanceof Mob _entity)
						_entity.m_21573_().m_26573_();
					// Stopping navigation keeps the brute still while it faces the target's feet
					// position.
					entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(bruteTarget.m_20185_(), bruteTarget.m_20186_(), bruteTarget.m_20189_()));
				} else {
					if (entity instanceof LivingEntity _entity)
						_entity.m_21011_(InteractionHand.MAIN_HAND, true);
					targetDistance = CalculateDistanceProcedure.execute(x, bruteTarget.m_20185_(), y, bruteTarget.m_20186_(), z, bruteTarget.m_20189_());
					rawTargetDeltaX = bruteTarget.m_20185_() - x;
					// Aims higher by a fifth of the distance, measured from the brute's top. For a
					// target 10 blocks away on level ground and a brute of height 2, this gives
					// 10*0.2-2 = 0.
					rawTargetDeltaY = bruteTarget.m_20186_() + targetDistance * 0.2 - (y + entity.m_20206_());
					rawTargetDeltaZ = bruteTarget.m_20189_() - z;
					{
						Level _level = world instanceof Level _myLevel ? _myLevel : null;
						if (_level != null) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.llama.spit")), SoundSource.HOSTILE, 1, 0.5f);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.llama.spit")), SoundSource.HOSTILE, 1, 0.5f, false);
							}
						}
					}
					// Fires three projectiles, each carrying the brute's current attack damage
					// with no knockback, launched silent from eye height.
					for (int index3 = 0; index3 < 3; index3++) {
						if (world instanceof ServerLevel _serverLevel) {
							Projectile _entityToSpawn = new Object() {
								public Projectile getArrow(Level level, Entity shooter, float damage, int knockback) {
									AbstractArrow entityToSpawn = new PiggyProjectileEntity((EntityType<? extends PiggyProjectileEntity>) HordepiggyModEntities.PIGGY_PROJECTILE.get(), level);
									entityToSpawn.m_5602_(shooter);
									entityToSpawn.m_36781_(damage);
									entityToSpawn.m_36735_(knockback);
									entityToSpawn.m_20225_(true);
									return entityToSpawn;
								}
							}.getArrow(_serverLevel, entity,
									(float) ((entity instanceof LivingEntity _livEnt19 && _livEnt19.m_21204_().m_22171_(Attributes.f_22281_))
											? _livEnt19.m_21051_(Attributes.f_22281_).m_22135_()
											: 0),
									0);
							_entityToSpawn.m_6034_(x, y + entity.m_20192_(), z);
							// Speed grows with distance, about 1+sqrt(10)*0.2 ≈ 1.63 at 10 blocks,
							// and a spread of 15 scatters the three shots.
							_entityToSpawn.m_6686_(CalculateVectorXProcedure.execute(rawTargetDeltaX, rawTargetDeltaY, rawTargetDeltaZ),
									CalculateVectorYProcedure.execute(rawTargetDeltaX, rawTargetDeltaY, rawTargetDeltaZ),
									CalculateVectorZProcedure.execute(rawTargetDeltaX, rawTargetDeltaY, rawTargetDeltaZ),
									(float) (1 + Math.sqrt(targetDistance) * 0.2), 15f);
							_serverLevel.m_7967_(_entityToSpawn);
						}
					}
				}
			}
		}
	}
}
