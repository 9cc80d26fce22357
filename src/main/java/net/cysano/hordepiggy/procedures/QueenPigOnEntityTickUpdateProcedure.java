package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.entity.LesserRangedPigEntity;
import net.cysano.hordepiggy.entity.LowerPigEntity;
import net.cysano.hordepiggy.entity.PigGolemEntity;
import net.cysano.hordepiggy.entity.QueenPigEntity;
import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.LevelAccessor;

/**
 * The queen eats pig blocks like its pack and takes the kills its packmates feed it. It spends
 * them to breed lower pigs, lesser ranged pigs and pig golems into its pack, growing stronger
 * with each child.
 */
public class QueenPigOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Server side, once a second, like the lower pig it evolved from.
		if (entity.f_19797_ % 20 == 0 && !world.m_5776_()) {
			eatPigBlock(world, x, y, z, entity);
			if (entity.f_19797_ % 1000 == 980)
				entity.getPersistentData().m_128347_("killcount", entity.getPersistentData().m_128459_("killcount") + 1);
			// A child costs 3 kills, under half the 7 a lower pig needs to evolve, so at most one
			// is bred per check and leftover kills wait for the next.
			if (entity.getPersistentData().m_128459_("killcount") >= 3) {
				entity.getPersistentData().m_128347_("killcount", entity.getPersistentData().m_128459_("killcount") - 3);
				// The roll: 60% lower pig, 30% lesser ranged pig, 10% pig golem, the rarest being
				// the strongest.
				double roll = Math.random();
				// Each child carries the queen's pack id in both stores and its powerStack, with
				// the same scaling the pack's evolutions use.
				if (world instanceof ServerLevel _level) {
					String packId = entity instanceof QueenPigEntity _datEntGetS ? _datEntGetS.m_20088_().m_135370_(QueenPigEntity.DATA_packId) : "";
					if (roll < 0.6)
						breed(_level, HordepiggyModEntities.LOWER_PIG.get(), LowerPigEntity.DATA_packId, packId, x, y, z, entity);
					else if (roll < 0.9)
						breed(_level, HordepiggyModEntities.LESSER_RANGED_PIG.get(), LesserRangedPigEntity.DATA_packId, packId, x, y, z, entity);
					else
						breed(_level, HordepiggyModEntities.PIG_GOLEM.get(), PigGolemEntity.DATA_packId, packId, x, y, z, entity);
				}
				// Each child bred makes the next one stronger.
				entity.getPersistentData().m_128347_("powerStack", entity.getPersistentData().m_128459_("powerStack") + 1);
			}
		}
	}

	/**
	 * Eats the first pig block found in the box around the entity, for one kill.
	 */
	public static void eatPigBlock(LevelAccessor world, double x, double y, double z, Entity entity) {
		double dx = entity.m_20205_() * -0.5 - 1;
		for (int index0 = 0; index0 < (int) (entity.m_20205_() + 3); index0++) {
			double dy = -1.5;
			for (int index1 = 0; index1 < (int) (entity.m_20206_() + 5); index1++) {
				double dz = entity.m_20205_() * -0.5 - 1;
				for (int index2 = 0; index2 < (int) (entity.m_20205_() + 3); index2++) {
					if (world.m_8055_(BlockPos.m_274561_(x + dx, y + dy, z + dz)).m_60734_() == HordepiggyModBlocks.PIG_BLOCK.get()) {
						entity.getPersistentData().m_128347_("killcount", entity.getPersistentData().m_128459_("killcount") + 1);
						world.m_46961_(BlockPos.m_274561_(x + dx, y + dy, z + dz), false);
						return;
					}
					dz = dz + 1;
				}
				dy = dy + 1;
			}
			dx = dx + 1;
		}
	}

	/**
	 * Spawns one child of the type for the breeder: its pack id in both stores, the breeder's
	 * powerStack with the scaling the pack's evolutions use, and full health.
	 */
	public static void breed(ServerLevel _level, EntityType<?> type, EntityDataAccessor<String> childPackId, String packId, double x, double y, double z, Entity entity) {
		Entity entityToSpawn = type.m_262451_(_level, null, null, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED, false, false);
		if (entityToSpawn != null) {
			entityToSpawn.m_146922_(_level.m_213780_().m_188501_() * 360F);
			entityToSpawn.m_20088_().m_135381_(childPackId, packId);
			entityToSpawn.getPersistentData().m_128359_("DatapackId", packId);
			entityToSpawn.getPersistentData().m_128347_("powerStack", entity.getPersistentData().m_128459_("powerStack"));
			if (entityToSpawn instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22276_))
				_entity.m_21051_(Attributes.f_22276_).m_22100_(_entity.m_21051_(Attributes.f_22276_).m_22115_() * (1.0 + entity.getPersistentData().m_128459_("powerStack") * 0.15));
			if (entityToSpawn instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22281_))
				_entity.m_21051_(Attributes.f_22281_).m_22100_(_entity.m_21051_(Attributes.f_22281_).m_22115_() * (1.0 + Math.pow(entity.getPersistentData().m_128459_("powerStack"), 0.6) * 0.15));
			if (entityToSpawn instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(Attributes.f_22279_))
				_entity.m_21051_(Attributes.f_22279_).m_22100_(_entity.m_21051_(Attributes.f_22279_).m_22115_() * (1.0 + Math.cbrt(entity.getPersistentData().m_128459_("powerStack")) * 0.15));
			entityToSpawn.getPersistentData().m_128379_("lesserOne", Math.random() < 0.1);
			if (entityToSpawn instanceof LivingEntity _entity)
				_entity.m_21153_(_entity.m_21233_());
			_level.m_7967_(entityToSpawn);
		}
	}
}
