/*
 * Registers 17 entity types under "hordepiggy" through one helper and wires them into Forge setup
 * on the mod bus. Each builder chain turns on velocity updates, sets tracking range 64 and adds a
 * client factory that reuses the entity's constructor. PIGGY_PROJECTILE and PLAMA_SPIT are MISC
 * with update interval 1, and the rest are MONSTER with interval 3. The other 15 types have their
 * static init run during common setup and get attribute suppliers in registerAttributes, so the
 * registry objects must be filled before those handlers call get().
 */
package net.cysano.hordepiggy.init;

import net.cysano.hordepiggy.entity.BigPogEntity;
import net.cysano.hordepiggy.entity.BitingPigBruteEntity;
import net.cysano.hordepiggy.entity.HogPigEntity;
import net.cysano.hordepiggy.entity.LesserRangedPigEntity;
import net.cysano.hordepiggy.entity.LowerPigEntity;
import net.cysano.hordepiggy.entity.PabbitEntity;
import net.cysano.hordepiggy.entity.PavagerEntity;
import net.cysano.hordepiggy.entity.PigBruteEntity;
import net.cysano.hordepiggy.entity.PigGolemEntity;
import net.cysano.hordepiggy.entity.PigStoneGolemEntity;
import net.cysano.hordepiggy.entity.PiggyProjectileEntity;
import net.cysano.hordepiggy.entity.PlamaEntity;
import net.cysano.hordepiggy.entity.PlamaSpitEntity;
import net.cysano.hordepiggy.entity.PogEntity;
import net.cysano.hordepiggy.entity.QueenPigEntity;
import net.cysano.hordepiggy.entity.RangedPigBruteEntity;
import net.cysano.hordepiggy.entity.ShockwaveEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class HordepiggyModEntities {
	/**
	 * Entity types keyed by the mod id "hordepiggy"; every field below goes through register, so
	 * each one lands here.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "hordepiggy");
	public static final RegistryObject<EntityType<QueenPigEntity>> QUEEN_PIG = register("queen_pig",
			EntityType.Builder.<QueenPigEntity>m_20704_(QueenPigEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(QueenPigEntity::new)
					.m_20699_(0.9f, 0.9f));
	public static final RegistryObject<EntityType<LowerPigEntity>> LOWER_PIG = register("lower_pig",
			EntityType.Builder.<LowerPigEntity>m_20704_(LowerPigEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(LowerPigEntity::new)
					.m_20699_(0.9f, 0.9f));
	public static final RegistryObject<EntityType<LesserRangedPigEntity>> LESSER_RANGED_PIG = register("lesser_ranged_pig", EntityType.Builder.<LesserRangedPigEntity>m_20704_(LesserRangedPigEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(LesserRangedPigEntity::new).m_20699_(0.7f, 1.65f));
	/**
	 * A projectile: MISC with update interval 1, so its updates go out every tick instead of every
	 * 3 as for the mobs; it gets no attributes and no init call.
	 */
	public static final RegistryObject<EntityType<PiggyProjectileEntity>> PIGGY_PROJECTILE = register("piggy_projectile",
			EntityType.Builder.<PiggyProjectileEntity>m_20704_(PiggyProjectileEntity::new, MobCategory.MISC).setCustomClientFactory(PiggyProjectileEntity::new).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
					.setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	/**
	 * Registered as MONSTER with 0f, 0f passed to m_20699_, and unlike the projectiles it gets an
	 * attribute supplier below.
	 */
	public static final RegistryObject<EntityType<ShockwaveEntity>> SHOCKWAVE = register("shockwave", EntityType.Builder.<ShockwaveEntity>m_20704_(ShockwaveEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
			.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(ShockwaveEntity::new).m_20699_(0f, 0f));

	public static final RegistryObject<EntityType<PavagerEntity>> PAVAGER = register("pavager", EntityType.Builder.<PavagerEntity>m_20704_(PavagerEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PavagerEntity::new).m_20699_(1.5f, 1.5f));
	public static final RegistryObject<EntityType<PigBruteEntity>> PIG_BRUTE = register("pig_brute", EntityType.Builder.<PigBruteEntity>m_20704_(PigBruteEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PigBruteEntity::new).m_20699_(1.2f, 1.2f));
	/**
	 * RangedPigBruteEntity::new resolves to the (EntityType, Level) constructor for the main
	 * factory and to the (PlayMessages.SpawnEntity, Level) constructor for setCustomClientFactory.
	 */
	public static final RegistryObject<EntityType<RangedPigBruteEntity>> RANGED_PIG_BRUTE = register("ranged_pig_brute", EntityType.Builder.<RangedPigBruteEntity>m_20704_(RangedPigBruteEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(RangedPigBruteEntity::new).m_20699_(1.1f, 2.4f));
	/**
	 * The second MISC type; like PIGGY_PROJECTILE it has interval 1 and is left out of init and
	 * registerAttributes.
	 */
	public static final RegistryObject<EntityType<PlamaSpitEntity>> PLAMA_SPIT = register("plama_spit", EntityType.Builder.<PlamaSpitEntity>m_20704_(PlamaSpitEntity::new, MobCategory.MISC).setCustomClientFactory(PlamaSpitEntity::new)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(1).m_20699_(0.5f, 0.5f));
	public static final RegistryObject<EntityType<PlamaEntity>> PLAMA = register("plama", EntityType.Builder.<PlamaEntity>m_20704_(PlamaEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
			.setUpdateInterval(3).setCustomClientFactory(PlamaEntity::new).m_20699_(1.0f, 2.0f));

	public static final RegistryObject<EntityType<BigPogEntity>> BIG_POG = register("big_pog", EntityType.Builder.<BigPogEntity>m_20704_(BigPogEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
			.setUpdateInterval(3).setCustomClientFactory(BigPogEntity::new).m_20699_(2f, 1.6f));
	public static final RegistryObject<EntityType<PogEntity>> POG = register("pog", EntityType.Builder.<PogEntity>m_20704_(PogEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
			.setUpdateInterval(3).setCustomClientFactory(PogEntity::new).m_20699_(1f, 0.8f));
	public static final RegistryObject<EntityType<PabbitEntity>> PABBIT = register("pabbit", EntityType.Builder.<PabbitEntity>m_20704_(PabbitEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
			.setUpdateInterval(3).setCustomClientFactory(PabbitEntity::new).m_20699_(1.2f, 1.4f));
	public static final RegistryObject<EntityType<HogPigEntity>> HOG_PIG = register("hog_pig", EntityType.Builder.<HogPigEntity>m_20704_(HogPigEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(64)
			.setUpdateInterval(3).setCustomClientFactory(HogPigEntity::new).m_20699_(1.5f, 1.5f));
	public static final RegistryObject<EntityType<BitingPigBruteEntity>> BITING_PIG_BRUTE = register("biting_pig_brute", EntityType.Builder.<BitingPigBruteEntity>m_20704_(BitingPigBruteEntity::new, MobCategory.MONSTER)
			.setShouldReceiveVelocityUpdates(true).setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(BitingPigBruteEntity::new).m_20699_(3.6f, 3.6f));
	public static final RegistryObject<EntityType<PigGolemEntity>> PIG_GOLEM = register("pig_golem", EntityType.Builder.<PigGolemEntity>m_20704_(PigGolemEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
			.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PigGolemEntity::new).m_20699_(1.2f, 2.6f));
	/**
	 * The only chain with an extra m_20719_() call before m_20699_.
	 */
	public static final RegistryObject<EntityType<PigStoneGolemEntity>> PIG_STONE_GOLEM = register("pig_stone_golem", EntityType.Builder.<PigStoneGolemEntity>m_20704_(PigStoneGolemEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true)
			.setTrackingRange(64).setUpdateInterval(3).setCustomClientFactory(PigStoneGolemEntity::new).m_20719_().m_20699_(2.5f, 3.5f));

	/**
	 * The builder is finished inside the supplier, so m_20712_ runs only when REGISTRY registers,
	 * and it gets the same name used as the registry path, which keeps the two from drifting
	 * apart.
	 */
	private static <T extends Entity> RegistryObject<EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.m_20712_(registryname));
	}

	/**
	 * enqueueWork holds the init calls back to run on the main thread after parallel setup, not on
	 * the event's thread; they run in the listed order.
	 */
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		event.enqueueWork(() -> {
			QueenPigEntity.init();
			LowerPigEntity.init();
			LesserRangedPigEntity.init();
			ShockwaveEntity.init();
			PavagerEntity.init();
			PigBruteEntity.init();
			RangedPigBruteEntity.init();
			PlamaEntity.init();
			BigPogEntity.init();
			PogEntity.init();
			PabbitEntity.init();
			HogPigEntity.init();
			BitingPigBruteEntity.init();
			PigGolemEntity.init();
			PigStoneGolemEntity.init();
		});
	}

	/**
	 * Pairs each living type with the createAttributes builder of its class, finished by m_22265_.
	 * HordepiggyModAttributes later adds ACTION_STATE to two of these types in the modification
	 * event.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		event.put(QUEEN_PIG.get(), QueenPigEntity.createAttributes().m_22265_());
		event.put(LOWER_PIG.get(), LowerPigEntity.createAttributes().m_22265_());
		event.put(LESSER_RANGED_PIG.get(), LesserRangedPigEntity.createAttributes().m_22265_());
		event.put(SHOCKWAVE.get(), ShockwaveEntity.createAttributes().m_22265_());
		event.put(PAVAGER.get(), PavagerEntity.createAttributes().m_22265_());
		event.put(PIG_BRUTE.get(), PigBruteEntity.createAttributes().m_22265_());
		event.put(RANGED_PIG_BRUTE.get(), RangedPigBruteEntity.createAttributes().m_22265_());
		event.put(PLAMA.get(), PlamaEntity.createAttributes().m_22265_());
		event.put(BIG_POG.get(), BigPogEntity.createAttributes().m_22265_());
		event.put(POG.get(), PogEntity.createAttributes().m_22265_());
		event.put(PABBIT.get(), PabbitEntity.createAttributes().m_22265_());
		event.put(HOG_PIG.get(), HogPigEntity.createAttributes().m_22265_());
		event.put(BITING_PIG_BRUTE.get(), BitingPigBruteEntity.createAttributes().m_22265_());
		event.put(PIG_GOLEM.get(), PigGolemEntity.createAttributes().m_22265_());
		event.put(PIG_STONE_GOLEM.get(), PigStoneGolemEntity.createAttributes().m_22265_());
	}
}
