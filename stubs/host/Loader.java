// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The Forge side of the host: reads mods.toml, finds the @Mod class and the event bus subscribers
 * by reading the class files (without loading them), constructs the mod and posts the load events
 * on its bus.
 */
public class Loader {
	private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
	private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
	public final Bus modBus = new Bus();
	public final Bus forgeBus = new Bus();
	public final Map<ResourceKey<CreativeModeTab>, List<Item>> tabs = new LinkedHashMap<>();
	public final String modId;

	public Loader(boolean client) {
		try {
			// The game's own blocks are registered before any mod's.
			Class.forName("net.minecraft.world.level.block.Blocks");
			URL toml = Loader.class.getClassLoader().getResource("META-INF/mods.toml");
			if (toml == null)
				throw new IllegalStateException("No META-INF/mods.toml on the class path");
			String text;
			try (InputStream in = toml.openStream()) {
				text = new String(in.readAllBytes());
			}
			// Only the first modId in mods.toml is taken, so a file that lists several mods loads
			// just the first one, unlike Forge, which loads every listed mod.
			Matcher id = Pattern.compile("modId\\s*=\\s*\"([a-z0-9_]+)\"").matcher(text);
			if (!id.find())
				throw new IllegalStateException("mods.toml names no modId");
			this.modId = id.group(1);
			Path root = Paths.get(toml.toURI()).getParent().getParent();
			String modClass = null;
			List<String[]> subscribers = new ArrayList<>();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
					Map<String, Object> mod = new LinkedHashMap<>();
					Map<String, Object> subscriber = new LinkedHashMap<>();
					new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
						@Override
						public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
							Map<String, Object> values = MOD.equals(descriptor) ? mod : SUBSCRIBER.equals(descriptor) ? subscriber : null;
							if (values == null)
								return null;
							values.put("present", true);
							return new AnnotationVisitor(Opcodes.ASM9) {
								@Override
								public void visit(String name, Object value) {
									values.put(name, value);
								}

								@Override
								public void visitEnum(String name, String descriptor, String value) {
									values.put(name, value);
								}

								@Override
								public AnnotationVisitor visitArray(String name) {
									List<String> list = new ArrayList<>();
									values.put(name, list);
									return new AnnotationVisitor(Opcodes.ASM9) {
										@Override
										public void visitEnum(String unused, String descriptor, String value) {
											list.add(value);
										}
									};
								}
							};
						}
					}, ClassReader.SKIP_CODE);
					String name = root.relativize(file).toString().replace('/', '.').replace(".class", "");
					if (modId.equals(mod.get("value")))
						modClass = name;
					// The annotation's modid value is never read, so every subscriber class under
					// the root is registered for this one mod, while Forge matches subscribers to
					// their mod by that value.
					if (subscriber.containsKey("present"))
						subscribers.add(new String[]{name, String.valueOf(subscriber.getOrDefault("bus", "FORGE")), String.valueOf(subscriber.getOrDefault("value", List.of("CLIENT", "DEDICATED_SERVER")))});
				}
			}
			if (modClass == null)
				throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
			new FMLJavaModLoadingContext(modBus);
			Class.forName(modClass).getConstructor().newInstance();
			for (String[] subscriber : subscribers) {
				if (subscriber[2].contains(client ? "CLIENT" : "DEDICATED_SERVER"))
					("MOD".equals(subscriber[1]) ? modBus : forgeBus).register(Class.forName(subscriber[0]));
			}
		} catch (IOException | URISyntaxException | ReflectiveOperationException e) {
			throw new IllegalStateException("Loading the mod failed", e);
		}
		// Only these registries, plus the one key posted next, get a RegisterEvent here, while
		// Forge posts one for every registry.
		for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ATTRIBUTES))
			modBus.post(new RegisterEvent(((ForgeRegistry<?>) registry).key()));
		modBus.post(new RegisterEvent(Registries.f_279569_));
		Map<EntityType<? extends LivingEntity>, AttributeSupplier> suppliers = new LinkedHashMap<>();
		modBus.post(new EntityAttributeCreationEvent(suppliers));
		EntityAttributeModificationEvent modification = new EntityAttributeModificationEvent(suppliers);
		suppliers.forEach(DefaultAttributes::put);
		modBus.post(modification);
		modification.builders().forEach((type, builder) -> DefaultAttributes.put(type, builder.m_22265_()));
		FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
		modBus.post(setup);
		setup.runEnqueuedWork();
		for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.tabs()) {
			List<Item> items = new ArrayList<>();
			modBus.post(new BuildCreativeModeTabContentsEvent(tab, items));
			tabs.put(tab, items);
		}
	}
}
