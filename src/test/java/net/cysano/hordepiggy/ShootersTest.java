/*
 * Runs the ranged kinds, their projectiles, the stone golem and the biting brute in a
 * RunningWorld. It watches them through the action_state attribute, read by state, and through
 * their persistent data. Fights are set up by placing a queen from its egg a few blocks from the
 * fighter, and the stone golem tests reset both sides' health each tick. Upgrades are driven by
 * feed with each kind's eating period, and the two reviving kinds are killed by command until they
 * stay dead.
 */
package net.cysano.hordepiggy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import net.cysano.hordepiggy.entity.LesserRangedPigEntity;
import net.cysano.hordepiggy.entity.PiggyProjectileEntity;
import net.cysano.hordepiggy.entity.PlamaSpitEntity;
import net.cysano.hordepiggy.entity.ShockwaveEntity;
import net.cysano.hordepiggy.init.HordepiggyModAttributes;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * The shooters, the projectiles, the stone golem and the biting brute in a running world.
 */
class ShootersTest extends RunningWorld {
	/**
	 * Reads the current value of the mob's ACTION_STATE attribute instance as a double, so tests
	 * compare it with values such as 1.0 or 1024.
	 */
	private static double state(Entity entity) {
		return ((LivingEntity) entity).m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22135_();
	}

	@Test
	void theLesserRangedPigShootsOnItsCycleAndEvolves() {
		Mob pig = (Mob) run("summon hordepiggy:lesser_ranged_pig 0 0 0");
		// The queen from its egg stands 12 blocks away as a target.
		LivingEntity queen = (LivingEntity) run("use hordepiggy:queen_pig_spawn_egg 12 0 0");
		assertTrue(tickUntil(3000, () -> !all(PiggyProjectileEntity.class, p -> p.m_19749_() == pig).isEmpty()));
		// The first projectile appears when the pig's f_19797_ is 55 modulo 60.
		assertEquals(55, pig.f_19797_ % 60);
		// The queen's health must fall below 100, and the last hit must be the pig's.
		assertTrue(tickUntil(1200, () -> queen.m_21223_() < 100));
		assertEquals(pig, queen.m_21188_());

		Mob shooter = (Mob) run("summon hordepiggy:lesser_ranged_pig 100 0 0");
		// The pack id is set in both places the tests read, persistent data and DATA_packId.
		shooter.getPersistentData().m_128359_("DatapackId", "pack-b");
		shooter.m_20088_().m_135381_(LesserRangedPigEntity.DATA_packId, "pack-b");
		// Eight feeds at gate 20 must make it evolve into one ranged pig brute or plama of pack-b.
		feed(shooter, 8, 20);
		assertTrue(shooter.m_213877_());
		List<Mob> evolved = all(Mob.class, mob -> List.of("hordepiggy:ranged_pig_brute", "hordepiggy:plama").contains(mob.m_6095_().toString()));
		assertEquals(1, evolved.size());
		assertEquals("pack-b", pack(evolved.get(0)));
	}

	@Test
	void theRangedPigBruteFiresVolleysOfThreeAndUpgrades() {
		Mob brute = (Mob) run("summon hordepiggy:ranged_pig_brute 0 0 0");
		run("use hordepiggy:queen_pig_spawn_egg 12 0 0");
		assertTrue(tickUntil(3000, () -> !all(PiggyProjectileEntity.class, p -> p.m_19749_() == brute).isEmpty()));
		// All three projectiles of a volley exist in the tick the first one is seen.
		assertEquals(3, all(PiggyProjectileEntity.class, p -> p.m_19749_() == brute).size());

		Mob upgraded = (Mob) run("summon hordepiggy:ranged_pig_brute 100 0 0");
		// After the 5 damage, the last check shows its health ends above 20 after the six feeds.
		host.command("damage " + upgraded.m_19879_() + " 5");
		feed(upgraded, 6, 65);
		// After six feeds at gate 65, the base values of f_22281_ and f_22284_ are 4 and 1.
		assertEquals(4, upgraded.m_21051_(Attributes.f_22281_).m_22115_(), 0.01);
		assertEquals(1, upgraded.m_21051_(Attributes.f_22284_).m_22115_(), 0.01);
		assertTrue(upgraded.m_21223_() > 20);
	}

	@Test
	void thePlamaSpitsAndItsSpitDropsPiggyProjectiles() {
		Mob plama = (Mob) run("summon hordepiggy:plama 0 0 0");
		run("use hordepiggy:queen_pig_spawn_egg 12 0 0");
		assertTrue(tickUntil(3000, () -> !all(PlamaSpitEntity.class, p -> p.m_19749_() == plama).isEmpty()));
		// Within 200 ticks of the first spit, a piggy projectile owned by the plama appears.
		assertTrue(tickUntil(200, () -> !all(PiggyProjectileEntity.class, p -> p.m_19749_() == plama).isEmpty()));

		Mob upgraded = (Mob) run("summon hordepiggy:plama 100 0 0");
		feed(upgraded, 6, 65);
		// Six feeds give the plama base values of 9 and 1 for the same two attributes.
		assertEquals(9, upgraded.m_21051_(Attributes.f_22281_).m_22115_(), 0.01);
		assertEquals(1, upgraded.m_21051_(Attributes.f_22284_).m_22115_(), 0.01);
	}

	@Test
	void aPackmatesPiggyProjectileIsCancelledAndGone() {
		LivingEntity shooter = (LivingEntity) run("summon hordepiggy:lower_pig 0 0 0");
		LivingEntity packmate = (LivingEntity) run("summon hordepiggy:lower_pig 5 0 0");
		// The shot is built by hand, with the shooter passed to m_5602_, and placed at x 1,
		// between the shooter at 0 and the packmate at 5.
		PiggyProjectileEntity shot = new PiggyProjectileEntity(HordepiggyModEntities.PIGGY_PROJECTILE.get(), host.level);
		shot.m_5602_(shooter);
		shot.m_6034_(1, 0.5, 0.5);
		shot.m_6686_(1, 0, 0, 1, 0);
		host.level.m_7967_(shot);
		// A cancelled hit turns a plain arrow back to fall; the projectile's own hit procedure
		// removes it in the air.
		assertTrue(tickUntil(20, shot::m_213877_));
		assertFalse(shot.f_36703_);
		// The packmate keeps its 10 health.
		assertEquals(10, packmate.m_21223_());
	}

	@Test
	void theStoneGolemFightsInStatesAndMakesShockwaves() {
		Mob golem = (Mob) run("use hordepiggy:pig_stone_golem_spawn_egg 0 0 0");
		LivingEntity queen = (LivingEntity) run("use hordepiggy:queen_pig_spawn_egg 3 0 0");
		assertFalse(host.command("damage " + golem.m_19879_() + " 5").isEmpty());
		Set<Double> states = new HashSet<>();
		int[] walkingWhileActing = {0};
		// Runs up to 12000 ticks, collecting every action state seen, until 4, 6 and one of 1 to 3
		// have all appeared.
		assertTrue(tickUntil(12000, () -> {
			states.add(state(golem));
			// The goals see the new state on their next check, at most two ticks later.
			if (state(golem) > 3 && golem.getPersistentData().m_128459_("actionTicks") > 2 && !golem.m_21573_().m_26571_())
				walkingWhileActing[0]++;
			// Resetting both healths each tick keeps either side from dying before those states
			// show up.
			queen.m_21153_(100);
			golem.m_21153_(60);
			return states.contains(4.0) && states.contains(6.0) && states.stream().anyMatch(s -> s >= 1 && s <= 3);
		}), states.toString());
		// No tick in a state above 3, past its first two action ticks, may find m_26571_ false on
		// the golem's navigation.
		assertEquals(0, walkingWhileActing[0]);
		assertTrue(queen.m_21188_() == golem);
		float health = golem.m_21223_();
		// A 10-point hit from that damage source must leave the golem's health unchanged.
		golem.m_6469_(host.level.m_269425_().m_268989_(), 10);
		assertEquals(health, golem.m_21223_());
	}

	@Test
	void aShockwaveTravelsHitsOnceRefusesDamageAndIsGone() {
		Mob golem = (Mob) run("use hordepiggy:pig_stone_golem_spawn_egg 0 0 0");
		LivingEntity queen = (LivingEntity) run("use hordepiggy:queen_pig_spawn_egg 3 0 0");
		assertTrue(tickUntil(6000, () -> {
			queen.m_21153_(100);
			golem.m_21153_(60);
			// The wait ends when exactly five shockwaves exist at once.
			return all(ShockwaveEntity.class, e -> true).size() == 5;
		}));
		queen.m_146870_();
		List<ShockwaveEntity> waves = all(ShockwaveEntity.class, e -> true);
		ShockwaveEntity wave = waves.get(0);
		// Only the first wave is kept and the queen is removed, so the next hit can come only from
		// this wave.
		waves.stream().skip(1).forEach(Entity::m_146870_);
		// The wave records the golem's m_20149_ as owneruuid and shares its pack id.
		assertEquals(golem.m_20149_(), wave.getPersistentData().m_128461_("owneruuid"));
		assertEquals(pack(golem), pack(wave));
		double x = wave.m_20185_();
		double z = wave.m_20189_();
		host.tick();
		double moved = Math.hypot(wave.m_20185_() - x, wave.m_20189_() - z);
		// One tick moves the wave speed times 0.1 blocks in the horizontal plane, so a speed of 5
		// would give 0.5.
		assertEquals(wave.getPersistentData().m_128459_("speed") * 0.1, moved, 0.01);
		// The wave must refuse a 5-point hit from that source.
		assertFalse(wave.m_6469_(host.level.m_269425_().m_269264_(), 5));
		// A new queen placed on the wave loses exactly attackDamage from its 100 health in the
		// next tick, and the hit is credited to the golem.
		LivingEntity bystander = (LivingEntity) run("use hordepiggy:queen_pig_spawn_egg " + wave.m_20185_() + " 0 " + wave.m_20189_());
		host.tick();
		assertEquals(100 - wave.getPersistentData().m_128459_("attackDamage"), bystander.m_21223_(), 0.01);
		assertEquals(golem, bystander.m_21188_());
		// Still inside the wave a tick later, and out of its hurt cooldown, it is not hit again.
		bystander.f_19802_ = 0;
		bystander.m_6034_(wave.m_20185_(), 0, wave.m_20189_());
		host.tick();
		assertEquals(100 - wave.getPersistentData().m_128459_("attackDamage"), bystander.m_21223_(), 0.01);
		// The wave is gone within 100 ticks.
		assertTrue(tickUntil(100, () -> all(ShockwaveEntity.class, e -> true).isEmpty()));
	}

	@Test
	void theStoneGolemRevivesTwiceAndIsGoneWithSmokeOnItsThirdDeath() {
		Mob golem = (Mob) run("use hordepiggy:pig_stone_golem_spawn_egg 0 0 0");
		for (int death = 1; death <= 3; death++) {
			host.command("kill " + golem.m_19879_());
			// Each kill sets action state 1024 and m_20147_ instead of removing the golem.
			assertEquals(1024, state(golem));
			assertTrue(golem.m_20147_());
			if (death < 3) {
				// After the first two kills, the state steps to 1023 within 50 ticks and then to 0
				// within 20, clearing m_20147_. The third kill has no such return.
				assertTrue(tickUntil(50, () -> state(golem) == 1023));
				assertTrue(tickUntil(20, () -> state(golem) == 0));
				assertFalse(golem.m_20147_());
			}
		}
		StringBuilder output = new StringBuilder();
		// Each tick's output is kept until the golem is removed or 50 ticks pass, and it must
		// include large smoke.
		for (int i = 0; i < 50 && !golem.m_213877_(); i++)
			output.append(host.command("tick"));
		assertTrue(golem.m_213877_());
		assertTrue(output.toString().contains("particle minecraft:large_smoke"), output.toString());

		// It eats no pig blocks: its kills are what raise its count.
		Mob buffed = (Mob) run("use hordepiggy:pig_stone_golem_spawn_egg 100 0 0");
		// A killcount of 4 with no feeding must bring effects within 53 ticks.
		buffed.getPersistentData().m_128347_("killcount", 4);
		host.command("tick 53");
		assertFalse(buffed.m_21221_().isEmpty());
	}

	@Test
	void theBitingBruteBitesRevivesThriceAndDiesTheFourthTime() {
		Mob brute = (Mob) run("use hordepiggy:biting_pig_brute_spawn_egg 0 0 0");
		LivingEntity queen = (LivingEntity) run("use hordepiggy:queen_pig_spawn_egg 4 0 0");
		// Waits for the bite state 1, then for the queen 4 blocks away to lose health to the
		// brute.
		assertTrue(tickUntil(2000, () -> state(brute) == 1));
		assertTrue(tickUntil(1200, () -> queen.m_21223_() < 100));
		assertEquals(brute, queen.m_21188_());
		queen.m_146870_();

		for (int death = 1; death <= 4; death++) {
			// Each of the four rounds waits for state 0 and then kills the brute.
			assertTrue(tickUntil(200, () -> state(brute) == 0));
			host.command("kill " + brute.m_19879_());
			if (death < 4) {
				// The first three kills set state 1024 and leave it alive, and two ticks later its
				// navigation must report m_26571_.
				assertEquals(1024, state(brute));
				assertTrue(brute.m_6084_());
				// Its goals see the state on their next check.
				host.command("tick 2");
				assertTrue(brute.m_21573_().m_26571_());
			}
		}
		// After the fourth kill, it is removed within 40 ticks.
		assertTrue(tickUntil(40, brute::m_213877_));

		// It eats no pig blocks: its kills are what raise its count.
		Mob buffed = (Mob) run("use hordepiggy:biting_pig_brute_spawn_egg 100 0 0");
		// This is the same killcount-of-4 check as the stone golem's, here for the biting brute.
		buffed.getPersistentData().m_128347_("killcount", 4);
		host.command("tick 53");
		assertFalse(buffed.m_21221_().isEmpty());
	}
}
