// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The server world: entities are ticked in the order they were added, once per tick; removed ones
 * are dropped after the tick, and ones added during it first tick on the next.
 */
public class ServerLevel extends Level implements ServerLevelAccessor {
	public ServerLevel(Map<BlockPos, BlockState> blocks, Consumer<String> out) {
		super(false, blocks, out);
	}

	@Override
	public DifficultyInstance m_6436_(BlockPos pos) {
		return new DifficultyInstance();
	}

	@Override
	public boolean m_7967_(Entity entity) {
		if (entities.contains(entity))
			throw new IllegalStateException("Entity " + entity.m_19879_() + " is already in the level");
		entity.setLevel(this);
		entities.add(entity);
		return true;
	}

	public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		out.accept(String.format(Locale.ROOT, "particle %s at %.2f %.2f %.2f x%d", particle, x, y, z, count));
		return count;
	}

	public void tick() {
		gameTime++;
		for (Entity entity : new ArrayList<>(entities)) {
			if (entity.m_213877_())
				continue;
			entity.setOldPosAndRot();
			entity.f_19797_++;
			entity.m_8119_();
		}
		entities.removeIf(Entity::m_213877_);
	}
}
