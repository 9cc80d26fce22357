/*
 * Drives a Host through its text commands to check what the client draws. Each living kind's draw
 * lines must name the expected textures and carry colours taken from the kind's pack id. The two
 * projectiles must draw as an item, shockwaves must draw nothing, and model parts must move only
 * in the matching action states. A separate JVM run as a dedicated server must refuse render and
 * load no client class. Each test starts its own host, summons mobs along x, ticks before
 * rendering, and reads ids and states back out of the list command's text.
 */
package host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import net.cysano.hordepiggy.CustomUtils;

/**
 * The client side: renderers and model layers exist on a client only, every renderer draws its
 * texture and its layers tinted from the pack id, and the animations follow the entities' states.
 */
class ClientRenderTest {
	/**
	 * Texture name expected in the base-draw slot of every kind but plama and pig_stone_golem,
	 * which list base textures of their own.
	 */
	private static final String NOTHING = "nothing.png";
	/** Each living kind's textures: the base draw's, then its layers' in order. */
	private static final Map<String, List<String>> TEXTURES = Map.ofEntries(
			Map.entry("queen_pig", List.of(NOTHING, "derp-pig-on-planetminecraft-com.png", "pig_saddle.png")),
			Map.entry("lower_pig", List.of(NOTHING, "derp-pig-on-planetminecraft-com.png", "pig_saddle.png")),
			Map.entry("lesser_ranged_pig", List.of(NOTHING, "pig.png", "pig_saddle.png")),
			Map.entry("pavager", List.of(NOTHING, "pavager-on-planetminecraft-com.png", "ravager_saddle.png")),
			Map.entry("pig_brute", List.of(NOTHING, "pig_brute_skin.png", "pig_brute_cloth.png")),
			Map.entry("ranged_pig_brute", List.of(NOTHING, "pig_brute_skin.png", "pig_brute_cloth.png")),
			Map.entry("plama", List.of("plama_chest.png", "plama-on-planetminecraft-com.png", "plama_layer.png")),
			Map.entry("big_pog", List.of(NOTHING, "pog-on-planetminecraft-com.png", "pog_saddle.png")),
			Map.entry("pog", List.of(NOTHING, "pog-on-planetminecraft-com.png", "pog_saddle.png")),
			Map.entry("pabbit", List.of(NOTHING, "pabbit-on-planetminecraft-com.png", "rabbit_saddle.png")),
			Map.entry("hog_pig", List.of(NOTHING, "hogpig_no_layer.png", "hoglin_layer.png")),
			Map.entry("biting_pig_brute", List.of(NOTHING, "biting_brute_pig_cloth.png", "biting_brute_pig_skin.png")),
			Map.entry("pig_golem", List.of(NOTHING, "pig_golem.png", "pig_golem_layer.png")),
			Map.entry("pig_stone_golem", List.of("pigstone_golem_default.png", "pigstone_golem_skin.png", "pigstone_golem_cloth.png", "pigstone_golem_core.png")));

	@Test
	void renderersAndLayersOnAClientOnly() throws Exception {
		Host host = Host.start(true);
		// x grows by 20 before each summon, so the first mob stands at 20 and each later one 20
		// blocks further along.
		int x = 0;
		for (String kind : TEXTURES.keySet()) {
			int id = summon(host, kind, x += 20, 0);
			host.command("tick");
			// Every living kind's render output must begin with an entity_cutout_no_cull draw, and
			// the kind's name is the failure message.
			assertTrue(host.command("render " + id).startsWith("draw entity_cutout_no_cull "), kind);
		}
		for (String projectile : List.of("piggy_projectile", "plama_spit")) {
			int id = summon(host, projectile, x += 20, 10);
			host.command("tick");
			// Both projectile kinds must render exactly one item draw of the pig block and nothing
			// else.
			assertEquals("draw item hordepiggy:pig_block\n", host.command("render " + id), projectile);
		}

		// A second JVM with the same class path runs host.Runner as a dedicated server. With
		// -verbose:class it prints a class,load line for each class it loads, which the loop at
		// the end scans.
		Process server = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-verbose:class", "-cp", System.getProperty("java.class.path"), "host.Runner", "--server")
				.redirectErrorStream(true).start();
		// Closing the child's stdin at the end of this block ends the scripted commands, which
		// finish with quit.
		try (OutputStream in = server.getOutputStream()) {
			in.write("summon hordepiggy:pog 0 0 0\ntick\nrender 1\nquit\n".getBytes(StandardCharsets.UTF_8));
		}
		// All output is read before waitFor, since stdout and stderr share one pipe here.
		// readAllBytes returns only at end of stream.
		String out = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(server.waitFor(60, TimeUnit.SECONDS));
		assertTrue(out.contains("loaded hordepiggy as a dedicated server") && out.contains("error: render needs a client"), out);
		// No loaded class may match a client package or the mod's renderer, model or host
		// client-renderer classes, and each offending line is its own failure message.
		for (String line : out.split("\n"))
			assertFalse(line.contains("class,load") && Pattern.compile("hordepiggy\\.client\\.|HordepiggyModEntityRenderers|HordepiggyModModels|net\\.minecraft\\.client\\.|minecraftforge\\.client\\.|host\\.ClientRenderers").matcher(line).find(), line);
	}

	@Test
	void eachRendererDrawsItsLayersTintedByPack() {
		Host host = Host.start(true);
		int x = 0;
		for (Map.Entry<String, List<String>> kind : TEXTURES.entrySet()) {
			int id = summon(host, kind.getKey(), x += 20, 0);
			host.command("tick");
			// The pack id read from list is split into colour components. The first layer uses
			// components 2, 1, 0 and the second uses 3, 2, 1, so the two layers share two
			// components shifted one place.
			int[] c = CustomUtils.extractRGBFromUUID(pack(host, id));
			String[] draws = host.command("render " + id).split("\n");
			List<String> textures = kind.getValue();
			// There is one draw line per listed texture, in the same order: the base draw first,
			// then each layer.
			assertEquals(textures.size(), draws.length, kind.getKey());
			for (int i = 0; i < draws.length; i++)
				assertTrue(draws[i].contains("hordepiggy:textures/entities/" + textures.get(i) + " found "), draws[i]);
			// The base draw is never tinted, and overlay 0 10 is the value every unhurt draw
			// carries here.
			assertTrue(draws[0].contains(" color 1 1 1 1 overlay 0 10 "), draws[0]);
			assertTrue(draws[1].contains(" color " + c[2] + " " + c[1] + " " + c[0] + " 1 overlay 0 10 "), draws[1]);
			assertTrue(draws[2].contains(" color " + c[3] + " " + c[2] + " " + c[1] + " 1 overlay 0 10 "), draws[2]);
			// Only pig_stone_golem lists a fourth texture, and its fourth draw must be an untinted
			// eyes draw.
			if (draws.length > 3)
				assertTrue(draws[3].startsWith("draw eyes ") && draws[3].contains(" color 1 1 1 1 overlay 0 10 "), draws[3]);
		}

		// Hurt: the base and the first layer take the red overlay, the second layer keeps none.
		int pog = summon(host, "pog", x += 20, 0);
		host.command("tick");
		// The pog takes 1 damage and then a tick before it is rendered, so the render is taken in
		// its hurt state.
		host.command("damage " + pog + " 1");
		host.command("tick");
		String[] draws = host.command("render " + pog).split("\n");
		assertTrue(draws[0].contains(" overlay 0 3 ") && draws[1].contains(" overlay 0 3 ") && draws[2].contains(" overlay 0 10 "), String.join("\n", draws));

		// A stone golem fighting another summons shockwaves, which draw nothing. A fight can end
		// before either golem starts a special, so a new pair comes every 800 ticks.
		for (int tick = 0; tick < 16000; tick++) {
			// At most 20 pairs come over the 16000 ticks. Each pair stands 3 blocks apart, and x
			// steps 20 between pairs.
			if (tick % 800 == 0) {
				summon(host, "pig_stone_golem", x += 20, 0);
				summon(host, "pig_stone_golem", x + 3, 0);
			}
			host.command("tick");
			// list prints one entity per line, id first and then its type, and the first
			// shockwave's id is captured.
			Matcher shockwave = Pattern.compile("(?m)^(\\d+) hordepiggy:shockwave ").matcher(host.command("list"));
			if (shockwave.find()) {
				// Returning here ends the test at the first shockwave found; reaching the end of
				// the loop fails it.
				assertEquals("nothing drawn\n", host.command("render " + shockwave.group(1)));
				return;
			}
		}
		fail("no shockwave summoned");
	}

	@Test
	void animationsFollowTheStates() {
		Host host = Host.start(true);
		// The stone golem's arms rest until a melee state plays its attack on them.
		int golem = summon(host, "pig_stone_golem", 0, 0);
		summon(host, "pig_stone_golem", 3, 0);
		host.command("tick");
		// Before any state is reached, the render holds no arm transform for either arm.
		assertFalse(host.command("render " + golem).contains("_arm["));
		// The character class accepts states 1, 2 and 3. State 2 must move the left arm and the
		// other two the right arm.
		String melee = untilState(host, golem, "[123]");
		String arm = melee.equals("2") ? "left_arm[" : "right_arm[";
		assertTrue(host.command("render " + golem).contains(arm), melee);

		// The biting brute's jaw rests until the bite opens it.
		int brute = summon(host, "biting_pig_brute", 100, 0);
		summon(host, "queen_pig", 102, 0);
		host.command("tick");
		assertFalse(host.command("render " + brute).contains("jaw["));
		// The render is taken eight ticks after state 1 is first seen, and it must show both jaw
		// and upperHead transformed.
		untilState(host, brute, "1");
		host.command("tick 8");
		String bite = host.command("render " + brute);
		assertTrue(bite.contains("jaw[") && bite.contains("upperHead["), bite);

		// A pog's body tilts only while it hops.
		int pog = summon(host, "pog", 1000, 0);
		host.command("tick");
		// One tick after being summoned, the pog shows no body rotation.
		assertFalse(host.command("render " + pog).contains("body[rot"));
		// Up to 3000 ticks are rendered one by one, and the first render with a body rotation must
		// also rotate both legs.
		for (int tick = 0; tick < 3000; tick++) {
			host.command("tick");
			String render = host.command("render " + pog);
			if (render.contains("body[rot")) {
				assertTrue(render.contains("left_leg[rot") && render.contains("right_leg[rot"), render);
				return;
			}
		}
		fail("the pog never hopped");
	}

	private static int summon(Host host, String kind, int x, int y) {
		// The y argument fills the command's second coordinate and the third is always 0. The id
		// is parsed from the " as N" part of the reply, and a reply without it fails with the
		// reply as the message.
		String out = host.command("summon hordepiggy:" + kind + " " + x + " " + y + " 0");
		Matcher id = Pattern.compile(" as (\\d+)").matcher(out);
		assertTrue(id.find(), out);
		return Integer.parseInt(id.group(1));
	}

	private static String pack(Host host, int id) {
		// The pattern anchors the id at a line start followed by a space, so id 1 does not match
		// the line of id 12. The text inside pack [...] is returned.
		Matcher pack = Pattern.compile("(?m)^" + id + " .* pack \\[([^\\]]*)\\]").matcher(host.command("list"));
		assertTrue(pack.find());
		return pack.group(1);
	}

	/** Ticks until the entity's action state matches, and returns it. */
	private static String untilState(Host host, int id, String states) {
		// states is spliced in as a regex fragment, and the value must be printed with a .0
		// suffix. So "[123]" matches 1.0, 2.0 or 3.0, and group 1 returns just the digit.
		Pattern state = Pattern.compile("(?m)^" + id + " .* action_state (" + states + ")\\.0");
		for (int tick = 0; tick < 3000; tick++) {
			host.command("tick");
			Matcher matcher = state.matcher(host.command("list"));
			if (matcher.find())
				return matcher.group(1);
		}
		// fail is generic and never returns normally, so it can stand as the return value once
		// 3000 ticks pass without a match.
		return fail("entity " + id + " never reached action state " + states);
	}
}
