/*
 * Starts a host with Host.start(false) and checks, through its registry and tabs commands, what
 * the mod registers. It counts entity types, items, blocks and attributes, and checks which kinds
 * get default attributes and action_state. It also checks two kinds' max health, and which
 * creative tabs hold the spawn eggs and the pig block.
 */
package net.cysano.hordepiggy;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import host.Host;

class LoadTest {
	@Test
	void theLoaderRegistersEverythingTheModDeclares() {
		Host host = Host.start(false);
		String registry = host.command("registry");
		assertTrue(registry.contains("entity types: 17 "), registry);
		assertTrue(registry.contains("items: 15 "), registry);
		assertTrue(registry.contains("blocks: 1 [hordepiggy:pig_block]"), registry);
		assertTrue(registry.contains("attributes: 1 [hordepiggy:action_state]"), registry);
		assertTrue(registry.lines().filter(line -> line.startsWith("default attributes")).count() == 15, registry);
		assertTrue(registry.lines().filter(line -> line.contains("action_state")).count() == 3, registry);
		assertTrue(registry.contains("biting_pig_brute: max_health=45.0") && registry.contains("pig_stone_golem: max_health=60.0"), registry);
		String tabs = host.command("tabs");
		assertTrue(tabs.contains("tab minecraft:spawn_eggs: 14 ") && tabs.contains("tab minecraft:natural_blocks: 1 [hordepiggy:pig_block]"), tabs);
	}
}
