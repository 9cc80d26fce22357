/*
 * Checks the horde's behaviour in the running world that RunningWorld provides, fed as a player
 * would. It covers packs founded by eggs, fights between packs, and kills counted and passed on.
 * It also covers pig blocks eaten and dropped, evolutions, breeding, swimming navigation, pathing
 * round walls, holding a target, and reload. Mobs come from run, which returns the entity a
 * command made. Time moves by tickUntil, which stops early once its condition holds, and by feed,
 * which lines up a pig block with each mob's eating tick.
 */
package net.cysano.hordepiggy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Predicate;

import org.junit.jupiter.api.Test;

import net.cysano.hordepiggy.entity.LowerPigEntity;
import net.cysano.hordepiggy.entity.PiggyProjectileEntity;
import net.cysano.hordepiggy.entity.QueenPigEntity;
import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.item.FallingBlockEntity;

/**
 * The horde's jobs in a running world, started and fed as a player would: spawn eggs, summon,
 * pig blocks, water and walls.
 */
class HordeTest extends RunningWorld {
	/**
	 * Reads a numeric persistent-data entry through m_128459_, used for killcount, powerStack and
	 * similar counters.
	 */
	private double data(Entity entity, String key) {
		return entity.getPersistentData().m_128459_(key);
	}

	@Test
	void spawnEggsFoundTheirOwnPacks() {
		for (String founder : List.of("queen_pig", "big_pog", "biting_pig_brute", "pig_golem", "pig_stone_golem")) {
			Entity mob = run("use hordepiggy:" + founder + "_spawn_egg 0 0 " + founder.length() * 10);
			// A founder from its egg carries a pack id equal to its own m_20149_, and its synced
			// data holds exactly that one string.
			assertEquals(mob.m_20149_(), pack(mob), founder);
			assertEquals(List.of(mob.m_20149_()), mob.m_20088_().strings(), founder);
		}
		assertEquals("", pack(run("use hordepiggy:lower_pig_spawn_egg 0 0 200")));
	}

	@Test
	void twoPacksFightUntilOneSideDies() {
		LivingEntity queen = (LivingEntity) run("use hordepiggy:queen_pig_spawn_egg 0 0 0");
		LivingEntity pig = (LivingEntity) run("summon hordepiggy:lower_pig 3 0 0");
		// Lambdas cannot assign locals, so the flags live in an array. |= keeps a flag set once a
		// side has targeted the other, even if it later switches target.
		boolean[] targeted = new boolean[2];
		assertTrue(tickUntil(8000, () -> {
			targeted[0] |= ((Mob) queen).m_5448_() == pig;
			targeted[1] |= ((Mob) pig).m_5448_() == queen;
			// The wait ends as soon as either side is no longer alive, within 8000 ticks.
			return !queen.m_6084_() || !pig.m_6084_();
		}));
		assertTrue(targeted[0] && targeted[1]);
		// The side that died fell to the other side's hits.
		assertTrue(queen.m_6084_() ? pig.m_21188_() == queen : queen.m_21188_() == pig);
	}

	@Test
	void aPackmatesHitIsCancelledAndAKillPopsAPigBlock() {
		LivingEntity victim = (LivingEntity) run("summon hordepiggy:lower_pig 0 0 0");
		LivingEntity packmate = (LivingEntity) run("summon hordepiggy:lower_pig 1 0 0");
		// The 3 damage leaves the victim at 8 health, which the packmate's hit must not lower.
		host.command("damage " + victim.m_19879_() + " 3");
		packmate.getPersistentData().m_128347_("killcount", 2);
		// The packmate's hit is cancelled with hearts, and the packmate's two kills move to the
		// victim, leaving the packmate at zero.
		String hit = host.command("damage " + victim.m_19879_() + " 5 by " + packmate.m_19879_());
		assertTrue(hit.contains("particle minecraft:heart") && hit.contains("not hurt"), hit);
		assertEquals(8, victim.m_21223_(), 0.01);
		assertEquals(2, data(victim, "killcount"));
		assertEquals(0, data(packmate, "killcount"));

		LivingEntity queen = (LivingEntity) run("use hordepiggy:queen_pig_spawn_egg 10 0 10");
		// The queen's 100-point hit kills the victim, counts as one kill for the queen, and drops
		// a falling pig block.
		host.command("damage " + victim.m_19879_() + " 100 by " + queen.m_19879_());
		assertFalse(victim.m_6084_());
		assertEquals(1, data(queen, "killcount"));
		FallingBlockEntity block = all(FallingBlockEntity.class, e -> true).get(0);
		assertEquals(HordepiggyModBlocks.PIG_BLOCK.get(), block.m_31980_().m_60734_());
		// The block starts at least one block above the top of the victim, allowing 0.01 for
		// rounding. For example, a victim at y 0 with height 0.9 puts the block at 1.89 or higher.
		assertTrue(block.m_20186_() >= victim.m_20186_() + victim.m_20206_() + 1 - 0.01);
		// This waits up to 100 ticks for block::m_213877_ to hold, then reads where the block
		// ended.
		assertTrue(tickUntil(100, block::m_213877_));
		BlockPos landed = block.m_20183_();
		// Either the pig block sits where the falling block ended, or the nearby packmate has
		// already eaten it and gained a kill.
		assertTrue(host.level.m_8055_(landed).m_60713_(HordepiggyModBlocks.PIG_BLOCK.get()) || data(packmate, "killcount") > 0, landed.toString());
	}

	@Test
	void theTenEatersEatPigBlocksAndWalkToFartherOnes() {
		List<String> eaters = List.of("lower_pig", "hog_pig", "pavager", "pig_brute", "pig_golem", "pog", "pabbit", "plama", "ranged_pig_brute", "lesser_ranged_pig");
		// Each eater's gate is its eating period in ticks, matched by index to the list above.
		// feed ticks until (f_19797_ + 1) % gate is 0, sets a pig block at y -2 under the mob, and
		// ticks once more. With gate 20, the block goes down when f_19797_ reads 19, 39, 59 and so
		// on.
		int[] gates = {20, 61, 43, 53, 43, 20, 41, 65, 65, 20};
		for (int i = 0; i < eaters.size(); i++) {
			Entity eater = run("summon hordepiggy:" + eaters.get(i) + " " + i * 100 + " 0 0");
			feed(eater, 1, gates[i]);
			// Each eaten pig block counts as one kill.
			assertEquals(1, data(eater, "killcount"), eaters.get(i));
		}

		Entity walker = run("summon hordepiggy:lower_pig 0 0 500");
		host.command("setblock 8 0 500 hordepiggy:pig_block");
		// The lower pig starts 8 blocks from the block, and the wait ends when that spot turns to
		// air.
		assertTrue(tickUntil(600, () -> host.level.m_8055_(new BlockPos(8, 0, 500)).m_60795_()));
		// Its x past 4 shows it moved toward the block before the block was gone.
		assertTrue(walker.m_20185_() > 4, "walked to it");
	}

	@Test
	void killBuffsComeOncePastTheThreshold() {
		for (String[] buffed : new String[][]{{"pavager", "43"}, {"hog_pig", "61"}, {"pabbit", "41"}, {"pig_brute", "53"}, {"pig_golem", "43"}}) {
			// The x offset is 100 times the level's current entity count.
			LivingEntity mob = (LivingEntity) run("summon hordepiggy:" + buffed[0] + " " + host.level.entities().size() * 100 + " 0 0");
			feed(mob, 3, Integer.parseInt(buffed[1]));
			// Three eaten pig blocks bring no effect yet. Two more, five in all, must bring at
			// least one.
			assertTrue(mob.m_21221_().isEmpty(), buffed[0]);
			feed(mob, 2, Integer.parseInt(buffed[1]));
			assertFalse(mob.m_21221_().isEmpty(), buffed[0]);
		}
	}

	@Test
	void aLowerPigEvolvesIntoAQueenOrBigPogOfItsPack() {
		Entity pig = run("summon hordepiggy:lower_pig 0 0 0");
		// The pack id is set both in persistent data, which pack reads, and in the synced
		// DATA_packId slot, and the evolved mob is checked for both.
		pig.getPersistentData().m_128359_("DatapackId", "pack-a");
		pig.m_20088_().m_135381_(LowerPigEntity.DATA_packId, "pack-a");
		pig.getPersistentData().m_128347_("powerStack", 2);
		// Nine feeds at gate 20 are given, stopping early once the pig is removed.
		feed(pig, 9, 20);
		assertTrue(pig.m_213877_());
		List<Mob> evolved = all(Mob.class, mob -> mob != pig);
		assertEquals(1, evolved.size());
		assertTrue(List.of("hordepiggy:queen_pig", "hordepiggy:big_pog").contains(evolved.get(0).m_6095_().toString()));
		assertEquals("pack-a", pack(evolved.get(0)));
		assertEquals(List.of("pack-a"), evolved.get(0).m_20088_().strings());
		// The evolved mob's powerStack is 0.3 of the pig's 2, which is 0.6.
		assertEquals(2 * 0.3, data(evolved.get(0), "powerStack"), 1e-9);
	}

	@Test
	void aLowerPigWithAHordeBecomesAWarrior() {
		// Builds a two-high stone ring on x and z from -2 to 5 around the pigs.
		for (int i = -2; i <= 5; i++) {
			for (int[] wall : new int[][]{{i, -2}, {i, 5}, {-2, i}, {5, i}}) {
				host.command("setblock " + wall[0] + " 0 " + wall[1] + " stone");
				host.command("setblock " + wall[0] + " 1 " + wall[1] + " stone");
			}
		}
		// Fifteen pigs fill a 4 by 4 grid at x 0 to 3 and z 0 to 3, all but the cell at 3, 3.
		for (int i = 0; i < 15; i++)
			run("summon hordepiggy:lower_pig " + i % 4 + " 0 " + i / 4);
		Predicate<Mob> warrior = mob -> List.of("hordepiggy:pavager", "hordepiggy:hog_pig", "hordepiggy:pig_brute").contains(mob.m_6095_().toString());
		// Packmates with kills pass them on to weaker ones, so whichever pig is first gets fed.
		for (int i = 0; i < 60 && all(Mob.class, warrior).isEmpty(); i++)
			feed(all(LowerPigEntity.class, LivingEntity::m_6084_).get(0), 1, 20);
		// Exactly one warrior appears, in place of one of the fifteen lower pigs, and no queen
		// comes out of the horde.
		assertEquals(1, all(Mob.class, warrior).size());
		assertEquals(14, all(LowerPigEntity.class, e -> true).size());
		assertTrue(all(Mob.class, mob -> mob instanceof QueenPigEntity).isEmpty());
	}

	@Test
	void pogsBrutesAndGolemsEvolve() {
		Entity pog = run("summon hordepiggy:pog 0 0 0");
		// Nine feeds turn a pog into exactly one big pog, pabbit or pig brute.
		feed(pog, 9, 20);
		assertTrue(pog.m_213877_());
		assertEquals(1, all(Mob.class, mob -> List.of("hordepiggy:big_pog", "hordepiggy:pabbit", "hordepiggy:pig_brute").contains(mob.m_6095_().toString())).size());

		Entity brute = run("summon hordepiggy:pig_brute 200 0 0");
		Entity golem = run("use hordepiggy:pig_golem_spawn_egg 400 0 0");
		// Each gets 21 feeds, at the brute's gate of 53 and the golem's gate of 43.
		feed(brute, 21, 53);
		feed(golem, 21, 43);
		assertTrue(brute.m_213877_() && golem.m_213877_());
		assertEquals(1, all(Mob.class, mob -> mob.m_6095_().toString().equals("hordepiggy:biting_pig_brute")).size());
		List<Mob> stone = all(Mob.class, mob -> mob.m_6095_().toString().equals("hordepiggy:pig_stone_golem"));
		assertEquals(1, stone.size());
		// The stone golem keeps the pack of the egg-born golem it came from.
		assertEquals(golem.m_20149_(), pack(stone.get(0)));
	}

	@Test
	void theQueenBreedsIntoItsPackAndPopsPigBlocksWhenItDies() {
		QueenPigEntity queen = (QueenPigEntity) run("use hordepiggy:queen_pig_spawn_egg 0 0 0");
		// Six feeds give the queen two children, both of its pack, and leave its powerStack at 2.
		feed(queen, 6, 20);
		List<Mob> children = all(Mob.class, mob -> mob != queen);
		assertEquals(2, children.size());
		for (Mob child : children) {
			assertEquals(queen.m_20149_(), pack(child));
			assertEquals(List.of(queen.m_20149_()), child.m_20088_().strings());
		}
		assertEquals(2, data(queen, "powerStack"));
		Mob second = children.get(1);
		// The second child's m_21233_ is 1.15 times its type's default base value of
		// Attributes.f_22276_.
		assertEquals(1.15 * DefaultAttributes.m_22297_((EntityType<? extends LivingEntity>) second.m_6095_()).baseValues().get(Attributes.f_22276_), second.m_21233_(), 0.01);
		host.command("kill " + queen.m_19879_());
		// Killing the queen leaves at least one falling pig block.
		assertFalse(all(FallingBlockEntity.class, e -> true).isEmpty());

		Entity bigPog = run("use hordepiggy:big_pog_spawn_egg 100 0 0");
		// Three feeds of a big pog add one pog of its pack.
		feed(bigPog, 3, 20);
		List<Mob> pogs = all(Mob.class, mob -> mob.m_6095_().toString().equals("hordepiggy:pog"));
		assertEquals(1, pogs.size());
		assertEquals(bigPog.m_20149_(), pack(pogs.get(0)));
	}

	@Test
	void swimmersSwapNavigationInWaterAndShootOnLanding() {
		for (String swimmer : List.of("pog", "big_pog", "pabbit")) {
			// A 7 by 7 square of water is set at y 0 around the origin, and five ticks later the
			// swimmer must use WaterBoundPathNavigation.
			for (int x = -3; x <= 3; x++)
				for (int z = -3; z <= 3; z++)
					host.command("setblock " + x + " 0 " + z + " water");
			Mob mob = (Mob) run("summon hordepiggy:" + swimmer + " 0 0 0");
			host.command("tick 5");
			assertTrue(mob.m_21573_() instanceof WaterBoundPathNavigation, swimmer);
			// Turning the square back to air must switch it to SuperOptimizedPathNavigateGround
			// within five ticks.
			for (int x = -3; x <= 3; x++)
				for (int z = -3; z <= 3; z++)
					host.command("setblock " + x + " 0 " + z + " air");
			host.command("tick 5");
			assertTrue(mob.m_21573_() instanceof SuperOptimizedPathNavigateGround, swimmer);
			// The swimmer is dropped through m_146870_ before the next one is summoned into the
			// same square.
			mob.m_146870_();
		}
		// A pog at height 4 and a pabbit at height 6 stand 50 blocks apart. After 30 ticks, x 75
		// splits their projectiles: one on the pog's side and three on the pabbit's.
		run("summon hordepiggy:pog 50 4 0");
		run("summon hordepiggy:pabbit 100 6 0");
		host.command("tick 30");
		assertEquals(1, all(PiggyProjectileEntity.class, p -> p.m_20185_() < 75).size());
		assertEquals(3, all(PiggyProjectileEntity.class, p -> p.m_20185_() > 75).size());
	}

	@Test
	void aMobGoesAroundAWallToItsTarget() {
		// A two-high wall at x 3 runs from z -4 to 4, and a single block at x 1 stands straight
		// ahead of the pavager.
		for (int z = -4; z <= 4; z++) {
			host.command("setblock 3 0 " + z + " stone");
			host.command("setblock 3 1 " + z + " stone");
		}
		host.command("setblock 1 0 0 stone");
		Mob pavager = (Mob) run("summon hordepiggy:pavager 0 0 0");
		Mob target = (Mob) run("use hordepiggy:queen_pig_spawn_egg 6 0 0");
		// The target stands still, as a summoned mob without AI does.
		target.m_21557_(true);
		// Getting past x 3.5 while staying below y 1 shows the pavager went around the wall, not
		// over it.
		assertTrue(tickUntil(1500, () -> pavager.m_20185_() > 3.5));
		assertTrue(pavager.m_20186_() < 1);
	}

	@Test
	void aChaserKeepsItsTargetOnceItHasOne() {
		List<String> chasers = List.of("pig_brute", "pog", "queen_pig", "lower_pig", "ranged_pig_brute");
		for (String chaser : chasers) {
			// Each chaser and its target use their own z lane, 100 blocks apart.
			int z = chasers.indexOf(chaser) * 100;
			Mob mob = (Mob) run("summon hordepiggy:" + chaser + " 0 0 " + z);
			Mob target = (Mob) run("use hordepiggy:queen_pig_spawn_egg 6 0 " + z);
			target.m_21557_(true);
			// The target stands still and is kept in reach until the chaser takes it.
			assertTrue(tickUntil(1000, () -> {
				// Each tick before the chaser takes the target, the target is moved to 6 blocks
				// along x from the chaser.
				target.m_6034_(mob.m_20185_() + 6, mob.m_20186_(), mob.m_20189_());
				return mob.m_5448_() == target;
			}), chaser);
			// Once taken, the target is no longer moved, and it must stay the chaser's target for
			// each of the next 60 ticks.
			for (int i = 0; i < 60; i++) {
				host.tick();
				assertEquals(target, mob.m_5448_(), chaser + " after " + i + " ticks");
			}
		}
	}

	@Test
	void reloadKeepsPacksKillsHealthAndAttributes() {
		Entity queen = run("use hordepiggy:queen_pig_spawn_egg 0 0 0");
		// Two feeds and 10 damage give the queen kills and lost health to carry through the
		// reload.
		feed(queen, 2, 20);
		host.command("damage " + queen.m_19879_() + " 10");
		// The list text before and after reload must match once the regex strips a leading run of
		// digits and a space from its start.
		String before = host.command("list").replaceAll("^\\d+ ", "");
		host.command("reload");
		String after = host.command("list").replaceAll("^\\d+ ", "");
		assertEquals(before, after);
		// The reloaded queen is a new object whose synced DATA_packId still equals the old queen's
		// m_20149_.
		QueenPigEntity loaded = (QueenPigEntity) host.level.entities().get(0);
		assertNotEquals(queen, loaded);
		assertEquals(queen.m_20149_(), loaded.m_20088_().m_135370_(QueenPigEntity.DATA_packId));
	}
}
