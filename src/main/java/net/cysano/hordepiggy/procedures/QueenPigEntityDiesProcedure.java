package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class QueenPigEntityDiesProcedure {
	/**
	 * A dying breeder pops three falling pig blocks out of its body, for the pigs around to eat.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (!world.m_5776_()) {
			for (int index0 = 0; index0 < 3; index0++) {
				if (world instanceof ServerLevel _level) {
					Entity entityToSpawn = EntityType.f_20450_.m_20615_(_level);
					if (entityToSpawn != null) {
						// The block state is set as in LowerPigThisEntityKillsAnotherOneProcedure:
						// save to a tag, replace BlockState, load it back.
						CompoundTag tag = entityToSpawn.m_20240_(new CompoundTag());
						tag.m_128365_("BlockState", NbtUtils.m_129202_(HordepiggyModBlocks.PIG_BLOCK.get().m_49966_()));
						entityToSpawn.m_20258_(tag);
						// One block above the death point, with the kill procedure's spread.
						entityToSpawn.m_6034_(x, y + 1, z);
						entityToSpawn.m_20256_(new Vec3((Math.random() - 0.5) * Math.random(), (Math.random() + 0.5) * 0.5, (Math.random() - 0.5) * Math.random()));
						_level.m_7967_(entityToSpawn);
					}
				}
			}
		}
	}
}
