// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * The game: loads the mod once per run (as a client or a dedicated server), then runs a world
 * that console commands drive, one command a line; command returns what it printed.
 */
public class Host {
	static Loader loader;
	private static boolean loadedAsClient;
	public final boolean client;
	public final ServerLevel level;
	public final ClientWorld clientLevel;
	private final Object renderers;
	private final StringBuilder output = new StringBuilder();

	private Host(boolean client) {
		this.client = client;
		Map<BlockPos, net.minecraft.world.level.block.state.BlockState> blocks = new HashMap<>();
		this.level = new ServerLevel(blocks, this::print);
		this.clientLevel = client ? new ClientWorld(level, blocks, this::print) : null;
		this.renderers = client ? clientRenderers() : null;
	}

	/**
	 * A new world; the mod is loaded on the first start of the run, and a run is either a client's
	 * or a server's.
	 */
	public static synchronized Host start(boolean client) {
		if (loader == null) {
			loader = new Loader(client);
			loadedAsClient = client;
		} else if (loadedAsClient != client) {
			throw new IllegalStateException("This run loaded the mod as a " + (loadedAsClient ? "client" : "server"));
		}
		return new Host(client);
	}

	private Object clientRenderers() {
		try {
			return Class.forName("host.ClientRenderers").getConstructor(net.minecraftforge.eventbus.api.IEventBus.class).newInstance(loader.modBus);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Client renderers failed", e.getCause() != null ? e.getCause() : e);
		}
	}

	private void print(String line) {
		output.append(line).append('\n');
	}

	/**
	 * Runs one console command and returns all it printed; a wrong command or argument prints an
	 * error.
	 */
	public String command(String line) {
		output.setLength(0);
		String[] words = line.trim().split("\\s+");
		try {
			run(words);
		} catch (RuntimeException e) {
			print("error: " + (e instanceof IllegalArgumentException && e.getMessage() != null ? e.getMessage() : e));
		}
		return output.toString();
	}

	private void run(String[] words) {
		switch (words[0]) {
			case "summon" -> {
				EntityType<?> type = value(ForgeRegistries.ENTITY_TYPES, words, 1);
				Entity entity = type.m_20615_(level);
				// Unlike the game's /summon, where the position is optional and defaults to the
				// command source's, all three coordinates are required here, and a missing one
				// prints an error.
				entity.m_6034_(number(words, 2), number(words, 3), number(words, 4));
				if (entity instanceof Mob mob)
					mob.m_6518_(level, level.m_6436_(mob.m_20183_()), MobSpawnType.COMMAND, null, null);
				level.m_7967_(entity);
				print("summoned " + type + " as " + entity.m_19879_());
			}
			case "use" -> {
				Item item = value(ForgeRegistries.ITEMS, words, 1);
				if (!(item instanceof ForgeSpawnEggItem egg))
					throw new IllegalArgumentException(item + " is not a spawn egg");
				BlockPos pos = BlockPos.m_274561_(number(words, 2), number(words, 3), number(words, 4));
				Entity entity = egg.m_43228_(null).m_262451_(level, null, null, pos, MobSpawnType.SPAWN_EGG, true, false);
				level.m_7967_(entity);
				print("spawned " + entity.m_6095_() + " as " + entity.m_19879_());
			}
			case "setblock" -> {
				Block block = value(ForgeRegistries.BLOCKS, words, 4);
				BlockPos pos = BlockPos.m_274561_(number(words, 1), number(words, 2), number(words, 3));
				level.m_7731_(pos, block.m_49966_(), 3);
				print("set " + block + " at " + pos);
			}
			case "tick" -> {
				int count = words.length > 1 ? (int) number(words, 1) : 1;
				for (int i = 0; i < count; i++)
					tick();
				print("ticked " + count);
			}
			case "list" -> level.entities().forEach(entity -> print(describe(entity)));
			case "data" -> print(entity(words, 1).m_20240_(new CompoundTag()).toString());
			case "damage" -> {
				Entity target = entity(words, 1);
				float amount = (float) number(words, 2);
				Entity attacker = words.length > 4 && words[3].equals("by") ? entity(words, 4) : null;
				DamageSource source = attacker instanceof LivingEntity living ? level.m_269425_().m_269333_(living) : level.m_269425_().m_269264_();
				print((target.m_6469_(source, amount) ? "hurt " : "not hurt ") + describe(target));
			}
			case "kill" -> {
				Entity target = entity(words, 1);
				if (target instanceof LivingEntity)
					target.m_6469_(level.m_269425_().m_269264_(), Float.MAX_VALUE);
				else
					target.m_146870_();
				print(describe(target));
			}
			case "reload" -> {
				List<Entity> loaded = new ArrayList<>();
				for (Entity entity : level.entities()) {
					CompoundTag tag = entity.m_20240_(new CompoundTag());
					Entity copy = entity.m_6095_().m_20615_(level);
					copy.m_20258_(tag);
					loaded.add(copy);
				}
				level.entities().clear();
				loaded.forEach(level::m_7967_);
				print("reloaded " + loaded.size() + " entities");
			}
			case "registry" -> {
				printRegistry("entity types", ForgeRegistries.ENTITY_TYPES);
				printRegistry("items", ForgeRegistries.ITEMS);
				printRegistry("blocks", ForgeRegistries.BLOCKS);
				printRegistry("attributes", ForgeRegistries.ATTRIBUTES);
				DefaultAttributes.all().forEach((type, supplier) -> {
					if (ForgeRegistries.ENTITY_TYPES.getKey(type) == null)
						return;
					StringJoiner values = new StringJoiner(" ");
					supplier.baseValues().forEach((attribute, value) -> values.add(name(attribute) + "=" + value));
					print("default attributes " + type + ": " + values);
				});
			}
			case "tabs" -> loader.tabs.forEach((tab, items) -> print("tab " + tab + ": " + items.size() + " " + items));
			case "render" -> {
				if (renderers == null)
					throw new IllegalArgumentException("render needs a client");
				Entity copy = clientLevel.copyOf(entity(words, 1));
				if (copy == null)
					throw new IllegalArgumentException("no client copy yet: tick first");
				try {
					for (Object drawn : (List<?>) renderers.getClass().getMethod("render", Entity.class).invoke(renderers, copy))
						print(String.valueOf(drawn));
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
				}
			}
			default -> throw new IllegalArgumentException("unknown command " + words[0]);
		}
	}

	public void tick() {
		level.tick();
		if (clientLevel != null)
			clientLevel.tick();
	}

	private <T> void printRegistry(String title, IForgeRegistry<T> registry) {
		List<ResourceLocation> ids = registry.getEntries().keySet().stream().filter(id -> id.m_135827_().equals(loader.modId)).toList();
		print(title + ": " + ids.size() + " " + ids);
	}

	private static String name(Attribute attribute) {
		ResourceLocation id = ForgeRegistries.ATTRIBUTES.getKey(attribute);
		return id != null ? id.toString() : attribute.m_22087_().substring(attribute.m_22087_().lastIndexOf('.') + 1);
	}

	/**
	 * One line: number, type, position, health, target, synched strings (the pack id), ForgeData
	 * and the mod's own attributes (the action state).
	 */
	public String describe(Entity entity) {
		StringBuilder text = new StringBuilder(String.format(Locale.ROOT, "%d %s at %.2f %.2f %.2f", entity.m_19879_(), entity.m_6095_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_()));
		if (entity instanceof LivingEntity living)
			text.append(String.format(Locale.ROOT, " health %.1f/%.1f", living.m_21223_(), living.m_21233_()));
		if (entity instanceof Mob mob)
			text.append(" target ").append(mob.m_5448_() == null ? "none" : String.valueOf(mob.m_5448_().m_19879_()));
		text.append(" pack ").append(entity.m_20088_().strings());
		text.append(" ForgeData ").append(entity.getPersistentData());
		if (entity instanceof LivingEntity living) {
			ForgeRegistries.ATTRIBUTES.getEntries().forEach((id, attribute) -> {
				AttributeInstance instance = living.m_21051_(attribute);
				if (instance != null)
					text.append(' ').append(id.m_135815_()).append(' ').append(instance.m_22135_());
			});
			living.m_21221_().values().forEach(effect -> text.append(" effect ").append(effect));
		}
		if (!entity.m_6084_())
			text.append(" dead");
		return text.toString();
	}

	public Entity entity(String[] words, int index) {
		int id = (int) number(words, index);
		return level.entities().stream().filter(entity -> entity.m_19879_() == id).findFirst().orElseThrow(() -> new IllegalArgumentException("no entity " + id));
	}

	private static double number(String[] words, int index) {
		if (words.length <= index)
			throw new IllegalArgumentException("missing argument " + index);
		try {
			return Double.parseDouble(words[index]);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("not a number: " + words[index]);
		}
	}

	private static <T> T value(IForgeRegistry<T> registry, String[] words, int index) {
		if (words.length <= index)
			throw new IllegalArgumentException("missing argument " + index);
		T value = registry.getValue(new ResourceLocation(words[index]));
		if (value == null)
			throw new IllegalArgumentException("unknown id " + words[index]);
		return value;
	}
}
