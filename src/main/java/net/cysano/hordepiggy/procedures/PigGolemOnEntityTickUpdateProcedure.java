package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.entity.PigGolemEntity;
import net.cysano.hordepiggy.entity.PigStoneGolemEntity;
import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.LevelAccessor;

public class PigGolemOnEntityTickUpdateProcedure {
    /**
     * Runs server side every 43 ticks. Each pig block eaten, plus a rare free point, adds to
     * killcount. Every fourth point makes one dump, and the fifth dump turns this golem into a
     * stone golem.
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        boolean found = false;
        double _dumpX = 0;
        double _dumpY = 0;
        double _dumpZ = 0;
        if (entity.tickCount % 43 == 0 && !world.isClientSide()) {
            // Consume the first pig block found in the box around the golem
            _dumpX = (entity.getBbWidth() * -0.5 - 1);
            for (int index0 = 0; index0 < (int) (entity.getBbWidth() + 3); index0++) {
                _dumpY = (-1.5);
                for (int index1 = 0; index1 < (int) (entity.getBbHeight() + 5); index1++) {
                    _dumpZ = (entity.getBbWidth() * -0.5 - 1);
                    for (int index2 = 0; index2 < (int) (entity.getBbWidth() + 3); index2++) {
                        if (world.getBlockState(BlockPos.containing(x + _dumpX, y + _dumpY, z + _dumpZ)).getBlock() == HordepiggyModBlocks.PIG_BLOCK.get()) {
                            entity.getPersistentData().putDouble("killcount", (entity.getPersistentData().getDouble("killcount") + 1));
                            world.destroyBlock(BlockPos.containing(x + _dumpX, y + _dumpY, z + _dumpZ), false);
                            found = true;
                        }
                        // Breaking out of all three loops means at most one pig block is eaten per
                        // pass.
                        if (found) {
                            break;
                        }
                        _dumpZ = (_dumpZ + 1);
                    }
                    if (found) {
                        break;
                    }
                    _dumpY = (_dumpY + 1);
                }
                if (found) {
                    break;
                }
                _dumpX = (_dumpX + 1);
            }
            // This also needs tickCount % 43 == 0, so it fires once every 43000 ticks, first at
            // tick 36980.
            if (entity.tickCount % 1000 == 980) {
                entity.getPersistentData().putDouble("killcount", (entity.getPersistentData().getDouble("killcount") + 1));
            }
            // With "> 3" it takes four points per dump, and leftover points are dropped when the
            // count resets to 0.
            if (entity.getPersistentData().getDouble("killcount") > 3) {
                entity.getPersistentData().putDouble("dumped", (entity.getPersistentData().getDouble("dumped") + 1));
                entity.getPersistentData().putDouble("killcount", 0);
                // Only the exact fifth dump summons, and this golem is discarded even when no
                // stone golem spawns.
                if (entity.getPersistentData().getDouble("dumped") == 5) {
                    if (world instanceof ServerLevel _level) {
                        Entity entityinstance = HordepiggyModEntities.PIG_STONE_GOLEM.get().spawn(_level, (CompoundTag) null, null, BlockPos.containing(x, y, z), MobSpawnType.MOB_SUMMONED, false, false);
                        if (entityinstance != null) {
                            entityinstance.setYRot(world.getRandom().nextFloat() * 360F);
                            if (entityinstance instanceof PigStoneGolemEntity _datEntSetS)
                                _datEntSetS.getEntityData().set(PigStoneGolemEntity.DATA_packId, (entity instanceof PigGolemEntity _datEntL0 ? _datEntL0.getEntityData().get(PigGolemEntity.DATA_packId) : ""));
                            entityinstance.getPersistentData().putString("DatapackId", (entity instanceof PigGolemEntity _datEntL2 ? _datEntL2.getEntityData().get(PigGolemEntity.DATA_packId) : ""));
                            entityinstance.getPersistentData().putDouble("powerStack", entity.getPersistentData().getDouble("powerStack"));
                            if (entityinstance instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.MAX_HEALTH))
                                _livEnt.getAttribute(Attributes.MAX_HEALTH).setBaseValue(((entityinstance instanceof LivingEntity _livEnt2 && _livEnt2.getAttributes().hasAttribute(Attributes.MAX_HEALTH)) ? _livEnt2.getAttribute(Attributes.MAX_HEALTH).getBaseValue() : 0) * (1 + 0.1 * entity.getPersistentData().getDouble("powerStack")));
                            if (entityinstance instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE))
                                _livEnt.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(((entityinstance instanceof LivingEntity _livEnt2 && _livEnt2.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE)) ? _livEnt2.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue() : 0) * (1 + 0.1 * Math.pow(entity.getPersistentData().getDouble("powerStack"), 0.6)));
                            if (entityinstance instanceof LivingEntity _livEnt && _livEnt.getAttributes().hasAttribute(Attributes.ARMOR))
                                _livEnt.getAttribute(Attributes.ARMOR).setBaseValue(Math.sqrt(entity.getPersistentData().getDouble("powerStack")));
                            // Each summoned stone golem has a 10% chance of being marked
                            // lesserOne.
                            entityinstance.getPersistentData().putBoolean("lesserOne", ((Math.random()) < 0.1));
                            if (entityinstance instanceof LivingEntity _livEnt)
                                _livEnt.setHealth(entityinstance instanceof LivingEntity _livEnt6 ? _livEnt6.getMaxHealth() : -1);
                            _level.addFreshEntity(entityinstance);
                        }
                    }
                    if (!entity.level().isClientSide())
                        entity.discard();
                }
                // These buffs are applied on every dump, each time killcount passes 3.
                if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
                    _entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 60, 3));
                if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
                    _entity.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 300, 2));
            }
        }
    }
}
