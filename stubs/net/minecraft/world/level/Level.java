// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * A flat world: stone below y 0 and air above, with the blocks set on it kept in a map that a
 * client level shares; entities in a list; events written to the output one line each.
 */
public abstract class Level implements LevelAccessor {
	public final boolean f_46443_;
	protected final Map<BlockPos, BlockState> blocks;
	protected final List<Entity> entities = new ArrayList<>();
	protected final Consumer<String> out;
	protected long gameTime;
	private final RandomSource random = RandomSource.m_216327_();
	private final RegistryAccess registryAccess = new RegistryAccess();
	private final DamageSources damageSources = new DamageSources(registryAccess);

	protected Level(boolean clientSide, Map<BlockPos, BlockState> blocks, Consumer<String> out) {
		this.f_46443_ = clientSide;
		this.blocks = blocks;
		this.out = out;
	}

	@Override
	public boolean m_5776_() {
		return f_46443_;
	}

	public long m_46467_() {
		return gameTime;
	}

	public List<Entity> entities() {
		return entities;
	}

	@Override
	public BlockState m_8055_(BlockPos pos) {
		BlockState state = blocks.get(pos);
		return state != null ? state : (pos.m_123342_() < 0 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
	}

	/**
	 * Here the state is stored and true returned whatever the flags, which are ignored, so no
	 * neighbour or client is told of the change; the game's setBlock returns false for a position
	 * outside the build height or for a state that is unchanged, and uses the flags to update
	 * neighbours and clients.
	 */
	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		blocks.put(pos, state);
		return true;
	}

	public boolean m_7471_(BlockPos pos, boolean moving) {
		return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
	}

	/**
	 * In this stub the drop argument is ignored: nothing drops, no break effect plays, the cell
	 * always becomes air and a line is written instead; the game drops the block's loot when drop
	 * is true and leaves any fluid in the cell.
	 */
	@Override
	public boolean m_46961_(BlockPos pos, boolean drop) {
		BlockState state = m_8055_(pos);
		if (state.m_60795_())
			return false;
		m_7471_(pos, false);
		out.accept("destroyed " + state + " at " + pos);
		return true;
	}

	/**
	 * Whether any block cell that the box touches holds water.
	 */
	public boolean isWaterAt(AABB box) {
		for (int x = Mth.m_14107_(box.f_82288_); x < box.f_82291_; x++)
			for (int y = Mth.m_14107_(box.f_82289_); y < Math.max(box.f_82292_, box.f_82289_ + 0.001); y++)
				for (int z = Mth.m_14107_(box.f_82290_); z < Math.max(box.f_82293_, box.f_82290_ + 0.001); z++)
					if (m_8055_(new BlockPos(x, y, z)).m_60713_(Blocks.f_49990_))
						return true;
		return false;
	}

	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (Entity entity : entities) {
			if (!entity.m_213877_() && clazz.isInstance(entity) && entity.m_20191_().m_82381_(box) && predicate.test(clazz.cast(entity)))
				found.add(clazz.cast(entity));
		}
		return found;
	}

	@Override
	public List<Entity> m_45933_(@Nullable Entity except, AABB box) {
		return m_6443_(Entity.class, box, entity -> entity != except);
	}

	@Override
	public RandomSource m_213780_() {
		return random;
	}

	@Override
	public RegistryAccess m_9598_() {
		return registryAccess;
	}

	public DamageSources m_269425_() {
		return damageSources;
	}

	/**
	 * This stub always gives -64; the game takes the lowest build height from the level's
	 * dimension type.
	 */
	@Override
	public int m_141937_() {
		return -64;
	}

	public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		if (!f_46443_ && sound != null)
			out.accept(String.format(Locale.ROOT, "sound %s at %.2f %.2f %.2f", sound.m_11660_(), x, y, z));
	}

	public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
	}

	/**
	 * Heard only on a client; a server does nothing.
	 */
	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		if (f_46443_ && sound != null)
			out.accept(String.format(Locale.ROOT, "client sound %s at %.2f %.2f %.2f", sound.m_11660_(), x, y, z));
	}
}
