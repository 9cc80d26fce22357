package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;

public class LowerPigThisEntityKillsAnotherOneProcedure 
{
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) 
	{
		if (entity == null || sourceentity == null)
			return;
		if (!world.isClientSide()) 
		{
			// The killer earns a kill whatever it is, even before any block is spawned.
			sourceentity.getPersistentData().putDouble("killcount",((double) ((sourceentity.getPersistentData().getDouble("killcount")) + 1)));
			if (world instanceof ServerLevel _level) 
			{
				// Pop a falling pig block out above the victim
				Entity entityToSpawn = EntityType.FALLING_BLOCK.create(_level);
				if (entityToSpawn != null) 
				{
					// The block state is set by saving the entity to a tag, replacing BlockState,
					// and loading the tag back.
					CompoundTag tag = entityToSpawn.saveWithoutId(new CompoundTag());
					tag.put("BlockState", NbtUtils.writeBlockState(((Block) HordepiggyModBlocks.PIG_BLOCK.get()).defaultBlockState()));
					entityToSpawn.load(tag);
					// The block appears one block above the victim's head.
					entityToSpawn.setPos(entity.getX(), (entity.getY() + entity.getBbHeight() + 1), entity.getZ());
					// Sideways speed stays within ±0.5 and upward speed falls in [0.25, 0.75), so
					// the block pops up and lands nearby as a pig block for pigs to eat.
					entityToSpawn.setDeltaMovement(new Vec3(((Math.random() - 0.5) * Math.random()), ((Math.random() + 0.5) * 0.5), ((Math.random() - 0.5) * Math.random())));
					_level.addFreshEntity(entityToSpawn);
				}
			}
		}
	}
}
