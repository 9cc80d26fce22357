package net.cysano.hordepiggy;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import host.Host;
import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

/**
 * A running world for the tests of the horde's jobs, with the helpers that drive it as a player
 * would.
 */
abstract class RunningWorld {
	protected final Host host = Host.start(false);

	/**
	 * Runs a console command that makes an entity and returns that entity.
	 */
	protected Entity run(String command) {
		String output = host.command(command);
		assertFalse(output.startsWith("error"), output);
		String[] words = output.trim().split("\\s+");
		return host.entity(words, words.length - 1);
	}

	protected <T extends Entity> List<T> all(Class<T> type, Predicate<T> filter) {
		return host.level.entities().stream().filter(type::isInstance).map(type::cast).filter(filter).toList();
	}

	protected boolean tickUntil(int ticks, BooleanSupplier done) {
		for (int i = 0; i < ticks && !done.getAsBoolean(); i++)
			host.tick();
		return done.getAsBoolean();
	}

	/**
	 * Puts a pig block under the mob just before each of its next eating ticks (every gate ticks
	 * of its own), the number of times given.
	 */
	protected void feed(Entity mob, int times, int gate) {
		for (int i = 0; i < times && !mob.m_213877_(); i++) {
			while ((mob.f_19797_ + 1) % gate != 0)
				host.tick();
			host.level.m_7731_(new BlockPos(mob.m_146903_(), -2, mob.m_146907_()), HordepiggyModBlocks.PIG_BLOCK.get().m_49966_(), 3);
			host.tick();
		}
	}

	protected static String pack(Entity entity) {
		return entity.getPersistentData().m_128461_("DatapackId");
	}
}
