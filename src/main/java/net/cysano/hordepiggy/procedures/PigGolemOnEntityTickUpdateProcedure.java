/*
 * Every 43rd value of f_19797_, with world.m_5776_() false, this searches the offsets around (x,
 * y, z) for one PIG_BLOCK, counts it in the persistent killcount and calls m_46961_ on that
 * position. Each time killcount passes 3 it resets, dumped rises by one and two effects are
 * applied. When dumped reaches 5, a PIG_STONE_GOLEM spawns in place, carrying this golem's pack id
 * and attributes scaled by powerStack, and this golem is removed.
 */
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
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
        if (entity == null) return;
        // This is set on the first match and checked after each inner step, so all three loops
        // stop and at most one block is counted per pass.
        boolean found = false;
        double _dumpX = 0;
        double _dumpY = 0;
        double _dumpZ = 0;
        if (entity.f_19797_ % 43 == 0 && !world.m_5776_()) {
            // Consume the first pig block found in the box around the golem
            _dumpX = (entity.m_20205_() * -0.5 - 1);
            for (int index0 = 0; index0 < (int) (entity.m_20205_() + 3); index0++) {
                _dumpY = (-1.5);
                // Y offsets restart at -1.5 for every X column and run (int)(m_20206_() + 5)
                // steps. With m_20206_() = 2.7 that is 7 steps, from -1.5 to 4.5.
                for (int index1 = 0; index1 < (int) (entity.m_20206_() + 5); index1++) {
                    _dumpZ = (entity.m_20205_() * -0.5 - 1);
                    for (int index2 = 0; index2 < (int) (entity.m_20205_() + 3); index2++) {
                        if (world.m_8055_(BlockPos.m_274561_(x + _dumpX, y + _dumpY, z + _dumpZ)).m_60734_() == HordepiggyModBlocks.PIG_BLOCK.get()) {
                            entity.getPersistentData().m_128347_("killcount", (entity.getPersistentData().m_128459_("killcount") + 1));
                            world.m_46961_(BlockPos.m_274561_(x + _dumpX, y + _dumpY, z + _dumpZ), false);
                            found = true;
                        }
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
            // This sits inside the multiple-of-43 check, so the bonus point lands only when
            // f_19797_ is divisible by 43 and also leaves 980 modulo 1000, which happens once per
            // 43000 values.
            if (entity.f_19797_ % 1000 == 980) {
                entity.getPersistentData().m_128347_("killcount", (entity.getPersistentData().m_128459_("killcount") + 1));
            }
            // Four counted blocks take killcount from 0 to 4, which passes this check; the count
            // then returns to 0 and dumped advances by one.
            if (entity.getPersistentData().m_128459_("killcount") > 3) {
                entity.getPersistentData().m_128347_("dumped", (entity.getPersistentData().m_128459_("dumped") + 1));
                entity.getPersistentData().m_128347_("killcount", 0);
                if (entity.getPersistentData().m_128459_("dumped") == 5) {
                    if (world instanceof ServerLevel _level) {
                        Entity entityinstance = HordepiggyModEntities.PIG_STONE_GOLEM.get().m_262451_(_level, (CompoundTag) null, null, BlockPos.m_274561_(x, y, z), MobSpawnType.MOB_SUMMONED, false, false);
                        if (entityinstance != null) {
                            entityinstance.m_146922_(world.m_213780_().m_188501_() * 360F);
                            // The new golem takes this golem's DATA_packId, or an empty string if
                            // this entity is not a PigGolemEntity. The value goes into both its
                            // synced data and its DatapackId tag.
                            if (entityinstance instanceof PigStoneGolemEntity _datEntSetS)
                                _datEntSetS.m_20088_().m_135381_(PigStoneGolemEntity.DATA_packId, (entity instanceof PigGolemEntity _datEntL0 ? _datEntL0.m_20088_().m_135370_(PigGolemEntity.DATA_packId) : ""));
                            entityinstance.getPersistentData().m_128359_("DatapackId", (entity instanceof PigGolemEntity _datEntL2 ? _datEntL2.m_20088_().m_135370_(PigGolemEntity.DATA_packId) : ""));
                            entityinstance.getPersistentData().m_128347_("powerStack", entity.getPersistentData().m_128459_("powerStack"));
                            // The m_22115_() value is multiplied by 1 + 0.1·powerStack and written
                            // back, so powerStack 10 doubles it.
                            if (entityinstance instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22276_))
                                _livEnt.m_21051_(Attributes.f_22276_).m_22100_(((entityinstance instanceof LivingEntity _livEnt2 && _livEnt2.m_21204_().m_22171_(Attributes.f_22276_)) ? _livEnt2.m_21051_(Attributes.f_22276_).m_22115_() : 0) * (1 + 0.1 * entity.getPersistentData().m_128459_("powerStack")));
                            // This factor grows more slowly: powerStack 10 gives 10^0.6 ≈ 3.98, a
                            // factor of about 1.40.
                            if (entityinstance instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_))
                                _livEnt.m_21051_(Attributes.f_22281_).m_22100_(((entityinstance instanceof LivingEntity _livEnt2 && _livEnt2.m_21204_().m_22171_(Attributes.f_22281_)) ? _livEnt2.m_21051_(Attributes.f_22281_).m_22115_() : 0) * (1 + 0.1 * Math.pow(entity.getPersistentData().m_128459_("powerStack"), 0.6)));
                            // The value is replaced outright rather than scaled, so powerStack 9
                            // sets it to 3.
                            if (entityinstance instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22284_))
                                _livEnt.m_21051_(Attributes.f_22284_).m_22100_(Math.sqrt(entity.getPersistentData().m_128459_("powerStack")));
                            entityinstance.getPersistentData().m_128379_("lesserOne", ((Math.random()) < 0.1));
                            // This runs after the attribute changes, so m_21233_() is read once
                            // they are applied.
                            if (entityinstance instanceof LivingEntity _livEnt)
                                _livEnt.m_21153_(entityinstance instanceof LivingEntity _livEnt6 ? _livEnt6.m_21233_() : -1);
                            _level.m_7967_(entityinstance);
                        }
                    }
                    // Removal sits outside the ServerLevel check, so it runs even when nothing was
                    // spawned.
                    if (!entity.m_9236_().m_5776_())
                        entity.m_146870_();
                }
                // Both effects are applied on every threshold crossing, including the crossing
                // that removes this golem.
                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                    _entity.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 60, 3));
                if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
                    _entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 300, 2));
            }
        }
    }
}
