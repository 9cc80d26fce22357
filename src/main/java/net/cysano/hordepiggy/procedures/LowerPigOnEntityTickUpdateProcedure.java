/*
 * Runs a pig's periodic behaviour. Once per second on the server, it scans a box around the entity
 * for a pig block, removes the first one it finds and adds one to the "killcount" number in its
 * persistent data. That count also rises by one every 1000 ticks. When the count exceeds 6, the
 * pig is replaced by a stronger mob chosen at random, and the kind depends on whether at least 15
 * mobs sharing its "DatapackId" string are nearby. The new mob takes the pig's pack id and
 * "powerStack" value and gets stats scaled from it, while below that threshold a pig with a
 * positive count may target a nearby same-pack mob with a lower count.
 */
package net.cysano.hordepiggy.procedures;

import java.util.Comparator;
import java.util.List;

import net.cysano.hordepiggy.entity.BigPogEntity;
import net.cysano.hordepiggy.entity.HogPigEntity;
import net.cysano.hordepiggy.entity.LowerPigEntity;
import net.cysano.hordepiggy.entity.PavagerEntity;
import net.cysano.hordepiggy.entity.PigBruteEntity;
import net.cysano.hordepiggy.entity.QueenPigEntity;
import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class LowerPigOnEntityTickUpdateProcedure 
{
	public static void execute (LevelAccessor world, double x, double y, double z, Entity entity) 
	{
		if (entity == null)
			return;
		// found stops the block scan after the first match and is then reused as the large-horde
		// flag. sx, sy and sz are the scan offsets, and sx later also holds a pack count and then
		// a random roll.
		boolean found = false;
		double sx = 0;
		double sy = 0;
		double sz = 0;
		// The modulo gate runs all the work on every 20th tick of the entity's age and only off
		// the client, so block removal and spawning happen on the server.
		if ((entity.f_19797_ % 20 == 0) && !world.m_5776_())
		{
			// Eat at most one pig block from the area around the entity
			sx = (entity.m_20205_() * -0.5 - 1);
			// The x and z ranges start one block beyond half the width and run width + 3 steps,
			// truncated to int. For width 0.9 that is int(3.9) = 3 offsets, -1.45, -0.45 and 0.55,
			// which are then floored to block coordinates.
			for (int index0 = 0; index0 < ((int)((double)entity.m_20205_() + 3)); index0++) 
			{
				sy = -1.5;
				// Vertical offsets start 1.5 below the position and run height + 5 steps. Height
				// 0.9 gives 5 rows, -1.5 through 2.5, so the block under the feet and those above
				// the head are included.
				for (int index1 = 0; index1 < ((int)((double)entity.m_20206_() + 5)); index1++) 
				{
					// sz is reset for each row, unlike sx, which only advances in the outer loop.
					sz = (entity.m_20205_() * -0.5 - 1);
					for (int index2 = 0; index2 < ((int)((double)entity.m_20205_() + 3)); index2++) 
					{
						if ((world.m_8055_(BlockPos.m_274561_(x + sx, y + sy, z + sz))).m_60734_() == HordepiggyModBlocks.PIG_BLOCK.get()) 
						{
							entity.getPersistentData().m_128347_("killcount",((entity.getPersistentData().m_128459_("killcount")) + 1));
							// The false flag removes the block without dropping it as an item.
							world.m_46961_(BlockPos.m_274561_(x + sx, y + sy, z + sz), false);
							found = true;
						}
						// Each loop level checks found and breaks, so the nested search ends at
						// the first pig block and one pulse removes at most one block.
						if (found) 
						{
							break;
						}
						sz = (sz + 1);
					}
					if (found) 
					{
						break;
					}
					sy = (sy + 1);
				}
				if (found) 
				{
					break;
				}
				sx = (sx + 1);
			}
			// 980 is a multiple of 20, so this case passes the outer gate and adds one kill every
			// 1000 ticks even when no blocks are eaten, letting a pig evolve just by waiting.
			if (entity.f_19797_ % 1000 == 980)
			{
				entity.getPersistentData().m_128347_("killcount",((entity.getPersistentData().m_128459_("killcount")) + 1));
			}
			// The test is strictly greater than 6, so the seventh kill triggers evolution.
			if ((entity.getPersistentData().m_128459_("killcount")) > 6) 
			{
				// Evolve: with a large horde nearby become a warrior, otherwise a queen or big pog
				sx = 0;
				found = false;
				Vec3 _center = new Vec3(x, y, z);
				// The search box is a cube centred on the position and grown on each side by
				// follow range × 0.75 / 2. With follow range 32 that is 12 blocks each way, and an
				// entity without that attribute gets a zero-sized box. Results are sorted nearest
				// first by squared distance.
				List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(
						((entity instanceof LivingEntity _livEnt ? (_livEnt.m_21204_().m_22171_(Attributes.f_22277_) ? _livEnt.m_21051_(Attributes.f_22277_).m_22115_() : 0) : 0) * 0.75) / 2d),
						e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
				for (Entity entityiterator : _entfound) 
				{
					if (entityiterator instanceof Mob)
					{
						// Pack membership is plain string equality of "DatapackId". This pig
						// matches its own id when it falls inside the box, so it counts toward the
						// total.
						if ((entity.getPersistentData().m_128461_("DatapackId")).equals(entityiterator.getPersistentData().m_128461_("DatapackId"))) 
						{
							sx = (sx + 1);
							// Counting stops at 15 same-pack mobs, and reaching that number
							// selects the warrior branch.
							if (sx >= 15) 
							{
								found = true;
								break;
							}
						}
					}
				}
				// sx is reused as a roll in [0, 1). In the warrior branch, a roll under 0.33
				// spawns a pavager, under 0.66 a hog pig and anything else a brute. Otherwise,
				// under 0.8 spawns a queen and anything else a big pog. Because the roll is always
				// below 1.0, the last else-if in each branch takes whatever the earlier ones
				// leave, so one spawn is always attempted.
				sx = Math.random();
				if (found) 
				{
					if (sx < 0.33) 
					{
						if (world instanceof ServerLevel _level) 
						{
							Entity entityToSpawn = HordepiggyModEntities.PAVAGER.get().m_262451_(_level, null, null, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED, false, false);
							if (entityToSpawn != null) 
							{
								// Faces the new mob in a random direction, nextFloat times 360
								// degrees.
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
								// The pack id is read from the synced data of a LowerPigEntity,
								// and any other caller type passes an empty string. It is written
								// both to the new mob's synced data and to its persistent
								// "DatapackId", so the pack checks in this procedure match it
								// later.
								if (entityToSpawn instanceof PavagerEntity _datEntSetS)
									_datEntSetS.m_20088_().m_135381_(PavagerEntity.DATA_packId, (entity instanceof LowerPigEntity _datEntS ? _datEntS.m_20088_().m_135370_(LowerPigEntity.DATA_packId) : ""));
								entityToSpawn.getPersistentData().m_128359_("DatapackId", (entity instanceof LowerPigEntity _datEntS ? _datEntS.m_20088_().m_135370_(LowerPigEntity.DATA_packId) : ""));
								// Warrior kinds inherit the full powerStack.
								entityToSpawn.getPersistentData().m_128347_("powerStack", (entity.getPersistentData().m_128459_("powerStack")));
								// Stats are scaled from the new mob's own base values using the
								// pig's powerStack p: max health by 1 + 0.15p, attack damage by 1
								// + 0.15·p^0.6 and movement speed by 1 + 0.15·∛p. With p = 8 that
								// gives ×2.2, about ×1.52 and ×1.3, and with p = 0 all stay
								// unchanged.
								if (entityToSpawn instanceof LivingEntity _livingSpawn8 && _livingSpawn8.m_21204_().m_22171_(Attributes.f_22276_))
									_livingSpawn8.m_21051_(Attributes.f_22276_)
									.m_22100_(((((entityToSpawn instanceof LivingEntity _livEnt ? (_livEnt.m_21204_().m_22171_(Attributes.f_22276_) ? _livEnt.m_21051_(Attributes.f_22276_).m_22115_() : 0) : 0) * (1 + ((entity.getPersistentData().m_128459_("powerStack")) * 0.15))))));
								if (entityToSpawn instanceof LivingEntity _livingSpawn17 && _livingSpawn17.m_21204_().m_22171_(Attributes.f_22281_))
									_livingSpawn17.m_21051_(Attributes.f_22281_)
									.m_22100_(((((entityToSpawn instanceof LivingEntity _livEnt ? (_livEnt.m_21204_().m_22171_(Attributes.f_22281_) ? _livEnt.m_21051_(Attributes.f_22281_).m_22115_() : 0) : 0) * (1 + (Math.pow((entity.getPersistentData().m_128459_("powerStack")), 0.6) * 0.15))))));
								if (entityToSpawn instanceof LivingEntity _livingSpawn26 && _livingSpawn26.m_21204_().m_22171_(Attributes.f_22279_))
									_livingSpawn26.m_21051_(Attributes.f_22279_)
									.m_22100_(((((entityToSpawn instanceof LivingEntity _livEnt ? (_livEnt.m_21204_().m_22171_(Attributes.f_22279_) ? _livEnt.m_21051_(Attributes.f_22279_).m_22115_() : 0) : 0) * (1 + (Math.cbrt(entity.getPersistentData().m_128459_("powerStack")) * 0.15))))));
								// About one spawn in ten is flagged "lesserOne".
								entityToSpawn.getPersistentData().m_128379_("lesserOne", (Math.random() < 0.1));
								// Health is set to the new maximum after scaling, so the mob
								// starts at its full raised health rather than its default.
								if (entityToSpawn instanceof LivingEntity _entity)
									_entity.m_21153_(entityToSpawn instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1);
								// The mob enters the world only here, after all its data and
								// attributes are set.
								_level.m_7967_(entityToSpawn);
							}
						}
					}
					else if (sx < 0.66) 
					{
						if (world instanceof ServerLevel _level) 
						{
							Entity entityToSpawn = HordepiggyModEntities.HOG_PIG.get().m_262451_(_level, null, null, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED, false, false);
							if (entityToSpawn != null) 
							{
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
								if (entityToSpawn instanceof HogPigEntity _datEntSetS)
									_datEntSetS.m_20088_().m_135381_(HogPigEntity.DATA_packId, (entity instanceof LowerPigEntity _datEntS ? _datEntS.m_20088_().m_135370_(LowerPigEntity.DATA_packId) : ""));
								entityToSpawn.getPersistentData().m_128359_("DatapackId", (entity instanceof LowerPigEntity _datEntS ? _datEntS.m_20088_().m_135370_(LowerPigEntity.DATA_packId) : ""));
								entityToSpawn.getPersistentData().m_128347_("powerStack", (entity.getPersistentData().m_128459_("powerStack")));
								if (entityToSpawn instanceof LivingEntity _livingSpawn8 && _livingSpawn8.m_21204_().m_22171_(Attributes.f_22276_))
									_livingSpawn8.m_21051_(Attributes.f_22276_)
									.m_22100_(((((entityToSpawn instanceof LivingEntity _livEnt ? (_livEnt.m_21204_().m_22171_(Attributes.f_22276_) ? _livEnt.m_21051_(Attributes.f_22276_).m_22115_() : 0) : 0) * (1 + ((entity.getPersistentData().m_128459_("powerStack")) * 0.15))))));
								if (entityToSpawn instanceof LivingEntity _livingSpawn17 && _livingSpawn17.m_21204_().m_22171_(Attributes.f_22281_))
									_livingSpawn17.m_21051_(Attributes.f_22281_)
									.m_22100_(((((entityToSpawn instanceof LivingEntity _livEnt ? (_livEnt.m_21204_().m_22171_(Attributes.f_22281_) ? _livEnt.m_21051_(Attributes.f_22281_).m_22115_() : 0) : 0) * (1 + (Math.pow((entity.getPersistentData().m_128459_("powerStack")), 0.6) * 0.15))))));
								// Unlike the other warrior kinds, the hog pig's armor base is
								// replaced rather than scaled, set to √p. So p = 9 gives armor 3
								// and p = 0 gives 0.
								if (entityToSpawn instanceof LivingEntity _livingSpawn26 && _livingSpawn26.m_21204_().m_22171_(Attributes.f_22285_))
									_livingSpawn26.m_21051_(Attributes.f_22285_)
									.m_22100_(Math.sqrt(entity.getPersistentData().m_128459_("powerStack")));
								entityToSpawn.getPersistentData().m_128379_("lesserOne", (Math.random() < 0.1));
								if (entityToSpawn instanceof LivingEntity _entity)
									_entity.m_21153_(entityToSpawn instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1);
								_level.m_7967_(entityToSpawn);
							}
						}
					}
					else if (sx < 1.0) 
					{
						if (world instanceof ServerLevel _level) 
						{
							Entity entityToSpawn = HordepiggyModEntities.PIG_BRUTE.get().m_262451_(_level, null, null, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED, false, false);
							if (entityToSpawn != null) 
							{
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
								if (entityToSpawn instanceof PigBruteEntity _datEntSetS)
									_datEntSetS.m_20088_().m_135381_(PigBruteEntity.DATA_packId, (entity instanceof LowerPigEntity _datEntS ? _datEntS.m_20088_().m_135370_(LowerPigEntity.DATA_packId) : ""));
								entityToSpawn.getPersistentData().m_128359_("DatapackId", (entity instanceof LowerPigEntity _datEntS ? _datEntS.m_20088_().m_135370_(LowerPigEntity.DATA_packId) : ""));
								entityToSpawn.getPersistentData().m_128347_("powerStack", (entity.getPersistentData().m_128459_("powerStack")));
								if (entityToSpawn instanceof LivingEntity _livingSpawn8 && _livingSpawn8.m_21204_().m_22171_(Attributes.f_22276_))
									_livingSpawn8.m_21051_(Attributes.f_22276_)
									.m_22100_(((((entityToSpawn instanceof LivingEntity _livEnt ? (_livEnt.m_21204_().m_22171_(Attributes.f_22276_) ? _livEnt.m_21051_(Attributes.f_22276_).m_22115_() : 0) : 0) * (1 + ((entity.getPersistentData().m_128459_("powerStack")) * 0.15))))));
								if (entityToSpawn instanceof LivingEntity _livingSpawn17 && _livingSpawn17.m_21204_().m_22171_(Attributes.f_22281_))
									_livingSpawn17.m_21051_(Attributes.f_22281_)
									.m_22100_(((((entityToSpawn instanceof LivingEntity _livEnt ? (_livEnt.m_21204_().m_22171_(Attributes.f_22281_) ? _livEnt.m_21051_(Attributes.f_22281_).m_22115_() : 0) : 0) * (1 + (Math.pow((entity.getPersistentData().m_128459_("powerStack")), 0.6) * 0.15))))));
								if (entityToSpawn instanceof LivingEntity _livingSpawn26 && _livingSpawn26.m_21204_().m_22171_(Attributes.f_22279_))
									_livingSpawn26.m_21051_(Attributes.f_22279_)
									.m_22100_(((((entityToSpawn instanceof LivingEntity _livEnt ? (_livEnt.m_21204_().m_22171_(Attributes.f_22279_) ? _livEnt.m_21051_(Attributes.f_22279_).m_22115_() : 0) : 0) * (1 + (Math.cbrt(entity.getPersistentData().m_128459_("powerStack")) * 0.15))))));
								entityToSpawn.getPersistentData().m_128379_("lesserOne", (Math.random() < 0.1));
								if (entityToSpawn instanceof LivingEntity _entity)
									_entity.m_21153_(entityToSpawn instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1);
								_level.m_7967_(entityToSpawn);
							}
						}
					}
				}
				else 
				{
					// Without a large horde, the roll picks a queen 80% of the time and a big pog
					// otherwise.
					if (sx < 0.8) 
					{
						if (world instanceof ServerLevel _level) 
						{
							Entity entityToSpawn = HordepiggyModEntities.QUEEN_PIG.get().m_262451_(_level, null, null, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED, false, false);
							if (entityToSpawn != null) 
							{
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
								if (entityToSpawn instanceof QueenPigEntity _datEntSetS)
									_datEntSetS.m_20088_().m_135381_(QueenPigEntity.DATA_packId, (entity instanceof LowerPigEntity _datEntS ? _datEntS.m_20088_().m_135370_(LowerPigEntity.DATA_packId) : ""));
								entityToSpawn.getPersistentData().m_128359_("DatapackId", (entity instanceof LowerPigEntity _datEntS ? _datEntS.m_20088_().m_135370_(LowerPigEntity.DATA_packId) : ""));
								// Queen and big pog store only 30% of the powerStack, so p = 10
								// becomes 3. Their stats below still scale from the full p, but at
								// a 0.03 rate, which gives health ×1.3 for p = 10.
								entityToSpawn.getPersistentData().m_128347_("powerStack", ((entity.getPersistentData().m_128459_("powerStack")) * 0.3));
								if (entityToSpawn instanceof LivingEntity _livingSpawn8 && _livingSpawn8.m_21204_().m_22171_(Attributes.f_22276_))
									_livingSpawn8.m_21051_(Attributes.f_22276_)
									.m_22100_(((((entityToSpawn instanceof LivingEntity _livEnt ? (_livEnt.m_21204_().m_22171_(Attributes.f_22276_) ? _livEnt.m_21051_(Attributes.f_22276_).m_22115_() : 0) : 0) * (1 + ((entity.getPersistentData().m_128459_("powerStack")) * 0.03))))));
								if (entityToSpawn instanceof LivingEntity _livingSpawn17 && _livingSpawn17.m_21204_().m_22171_(Attributes.f_22281_))
									_livingSpawn17.m_21051_(Attributes.f_22281_)
									.m_22100_(((((entityToSpawn instanceof LivingEntity _livEnt ? (_livEnt.m_21204_().m_22171_(Attributes.f_22281_) ? _livEnt.m_21051_(Attributes.f_22281_).m_22115_() : 0) : 0) * (1 + (Math.pow((entity.getPersistentData().m_128459_("powerStack")), 0.6) * 0.03))))));
								entityToSpawn.getPersistentData().m_128379_("lesserOne", (Math.random() < 0.1));
								if (entityToSpawn instanceof LivingEntity _entity)
									_entity.m_21153_(entityToSpawn instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1);
								_level.m_7967_(entityToSpawn);
							}
						}
					}
					else if (sx < 1.0) 
					{
						if (world instanceof ServerLevel _level) 
						{
							Entity entityToSpawn = HordepiggyModEntities.BIG_POG.get().m_262451_(_level, null, null, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED, false, false);
							if (entityToSpawn != null) 
							{
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360F);
								if (entityToSpawn instanceof BigPogEntity _datEntSetS)
									_datEntSetS.m_20088_().m_135381_(BigPogEntity.DATA_packId, (entity instanceof LowerPigEntity _datEntS ? _datEntS.m_20088_().m_135370_(LowerPigEntity.DATA_packId) : ""));
								entityToSpawn.getPersistentData().m_128359_("DatapackId", (entity instanceof LowerPigEntity _datEntS ? _datEntS.m_20088_().m_135370_(LowerPigEntity.DATA_packId) : ""));
								entityToSpawn.getPersistentData().m_128347_("powerStack", ((entity.getPersistentData().m_128459_("powerStack")) * 0.3));
								if (entityToSpawn instanceof LivingEntity _livingSpawn8 && _livingSpawn8.m_21204_().m_22171_(Attributes.f_22276_))
									_livingSpawn8.m_21051_(Attributes.f_22276_)
									.m_22100_(((((entityToSpawn instanceof LivingEntity _livEnt ? (_livEnt.m_21204_().m_22171_(Attributes.f_22276_) ? _livEnt.m_21051_(Attributes.f_22276_).m_22115_() : 0) : 0) * (1 + ((entity.getPersistentData().m_128459_("powerStack")) * 0.03))))));
								if (entityToSpawn instanceof LivingEntity _livingSpawn17 && _livingSpawn17.m_21204_().m_22171_(Attributes.f_22281_))
									_livingSpawn17.m_21051_(Attributes.f_22281_)
									.m_22100_(((((entityToSpawn instanceof LivingEntity _livEnt ? (_livEnt.m_21204_().m_22171_(Attributes.f_22281_) ? _livEnt.m_21051_(Attributes.f_22281_).m_22115_() : 0) : 0) * (1 + (Math.pow((entity.getPersistentData().m_128459_("powerStack")), 0.6) * 0.03))))));
								entityToSpawn.getPersistentData().m_128379_("lesserOne", (Math.random() < 0.1));
								if (entityToSpawn instanceof LivingEntity _entity)
									_entity.m_21153_(entityToSpawn instanceof LivingEntity _livEnt ? _livEnt.m_21233_() : -1);
								_level.m_7967_(entityToSpawn);
							}
						}
					}
				}
				// The pig is removed after the branch runs, whichever kind was chosen and whether
				// or not the spawn succeeded, so evolution replaces it.
				if (!entity.m_9236_().m_5776_())
					entity.m_146870_();
			}
			else
			{
				// This path runs only when the count is between 1 and 6.
				if ((entity.getPersistentData().m_128459_("killcount")) > 0)
				{
					// Pick a fight with a weaker member of the same pack
					Vec3 _center = new Vec3(x, y, z);
					// This search box uses half the follow range with no 0.75 factor, so follow
					// range 32 reaches 16 blocks each way.
					List<Entity> _entfound = world.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(
							((entity instanceof LivingEntity _livEnt ? (_livEnt.m_21204_().m_22171_(Attributes.f_22277_) ? _livEnt.m_21051_(Attributes.f_22277_).m_22115_() : 0) : 0) / 2d)),
							e -> true).stream().sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList();
					for (Entity entityiterator : _entfound) 
					{
						// The condition reads as queen OR (coin flip AND mob). Queen pigs are
						// always considered, while other mobs pass half the time, re-rolled for
						// each candidate on every pulse.
						if((entityiterator instanceof QueenPigEntity)||(Math.random() < 0.5)&&(entityiterator instanceof Mob))
						{
							if ((entity.getPersistentData().m_128461_("DatapackId")).equals(entityiterator.getPersistentData().m_128461_("DatapackId"))) 
							{
								// Only strictly lower counts qualify, so the pig never picks
								// itself. The nearest qualifying candidate is the only one chosen,
								// and the loop then stops.
								if ((entity.getPersistentData().m_128459_("killcount")) > (entityiterator.getPersistentData().m_128459_("killcount"))) 
								{
									// Targeting needs this entity to be a Mob; if it is not one,
									// the loop still stops at the first match.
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
}
