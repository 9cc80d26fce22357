/*
 * Handles a kill by the pig on the server side. It adds one to the killer's "killcount" and throws
 * a falling pig block up from above the victim.
 */
package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class LowerPigThisEntityKillsAnotherOneProcedure 
{
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) 
	{
		if (entity == null || sourceentity == null)
			return;
		if (!world.m_5776_()) 
		{
			sourceentity.getPersistentData().m_128347_("killcount",((sourceentity.getPersistentData().m_128459_("killcount")) + 1));
			if (world instanceof ServerLevel _level) 
			{
				// Pop a falling pig block out above the victim
				Entity entityToSpawn = EntityType.f_20450_.m_20615_(_level);
				if (entityToSpawn != null) 
				{
					// The falling block's carried state is set by saving its data, replacing
					// "BlockState" with the pig block's default state and loading the data back.
					CompoundTag tag = entityToSpawn.m_20240_(new CompoundTag());
					tag.m_128365_("BlockState", NbtUtils.m_129202_(HordepiggyModBlocks.PIG_BLOCK.get().m_49966_()));
					entityToSpawn.m_20258_(tag);
					// The block spawns one block above the top of the victim's box.
					entityToSpawn.m_6034_(entity.m_20185_(), (entity.m_20186_() + entity.m_20206_() + 1), entity.m_20189_());
					// Horizontal speed is (r1 − 0.5)·r2, within (−0.5, 0.5), and upward speed is
					// (r3 + 0.5)·0.5, within [0.25, 0.75), so the block pops up and scatters.
					entityToSpawn.m_20256_(new Vec3(((Math.random() - 0.5) * Math.random()), ((Math.random() + 0.5) * 0.5), ((Math.random() - 0.5) * Math.random())));
					_level.m_7967_(entityToSpawn);
				}
			}
		}
	}
}
