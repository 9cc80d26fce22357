/*
 * Runs the brute's per-tick behaviour, but only while world.m_5776_() is false and the entity's
 * m_6084_() is true. ACTION_STATE works as a state machine: 0 is idle, 1 is a bite and 1024 is the
 * value the death handler sets. The persistent "actionTicks" counter times each non-idle state and
 * is reset when the state returns to 0. On f_19797_ multiples of 5, an idle brute with a close
 * target switches to 1; on multiples of 53, a "killcount" above 3 is exchanged for effects.
 */
package net.cysano.hordepiggy.procedures;

import net.cysano.hordepiggy.init.HordepiggyModAttributes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class BitingPigBruteOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		Entity target = null;
		double actionState = 0;
		double distFlat = 0;
		double minDist = 0;
		double yDiff = 0;
		if (!world.m_5776_() && entity.m_6084_()) {
			// The state is read once, at the start, so a state set further down is handled only
			// from the next call.
			actionState = (entity instanceof LivingEntity _livingEntity9
					&& _livingEntity9.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get())
							? _livingEntity9.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22115_()
							: 0);
			if (entity.f_19797_ % 53 == 0) {
				// A killcount of 4 or more is cleared, "dumped" goes up by one, and three effects
				// lasting 300 are applied.
				if ((entity.getPersistentData().m_128459_("killcount")) > 3) {
					{
						CompoundTag _setval = entity.getPersistentData();
						_setval.m_128347_("killcount", 0);
					}
					{
						CompoundTag _setval = entity.getPersistentData();
						_setval.m_128347_("dumped", ((entity.getPersistentData().m_128459_("dumped")) + 1));
					}
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 300, 2));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 300, 2));
					if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
						_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 300, 1));
				}
			}
			// Starting a bite requires state 0, so an action already in progress is never
			// restarted.
			if (entity.f_19797_ % 5 == 0 && actionState == 0) {
				target = (entity instanceof Mob _mobEnt
						? _mobEnt.m_5448_()
						: null);
				if (target != null) {
					distFlat = CalculateDistanceFlatProcedure.execute(x, target.m_20185_(), z, target.m_20189_());
					// Reach is half the sum of the two widths plus 1.5: widths 1.4 and 0.6 give
					// minDist 1.0, so a target closer than 2.5 horizontally qualifies.
					minDist = (entity.m_20205_() + target.m_20205_()) * 0.5;
					if (distFlat < minDist + 1.5) {
						yDiff = (target.m_20186_() - y);
						// The target's feet must be below the brute's top and its top above the
						// brute's feet: heights 2 and 1.8 allow yDiff strictly between -1.8 and 2.
						if (yDiff < entity.m_20206_() && yDiff > target.m_20206_() * (-1)) {
							if (entity instanceof LivingEntity _livingEnt && _livingEnt.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get()))
								_livingEnt.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22100_(1);
							if (world instanceof Level) {
								if (!world.m_5776_()) {
									((Level) world).m_5594_(null, BlockPos.m_274561_(x, y, z),
											ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.piglin_brute.angry")), SoundSource.HOSTILE, 1, 1);
								} else {
									((Level) world).m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.piglin_brute.angry")), SoundSource.HOSTILE,
											1, 1, false);
								}
							}
						}
					}
				}
			}
			// Every non-idle call advances actionTicks, so the first call after a reset sees 1.
			if (actionState != 0) {
				{
					CompoundTag _setval = entity.getPersistentData();
					_setval.m_128347_("actionTicks", ((entity.getPersistentData().m_128459_("actionTicks")) + 1));
				}
				if (actionState == 1) {
					// Tick 13 is the bite's hit frame, and it fires only once per bite because the
					// counter passes 13 only once.
					if (13 == entity.getPersistentData().m_128459_("actionTicks")) {
						{
							CompoundTag _setval = entity.getPersistentData();
							_setval.m_128347_("actionProgress", 1);
						}
						if (world instanceof Level) {
							if (!world.m_5776_()) {
								((Level) world).m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.fox.bite")), SoundSource.HOSTILE, 1, 0.5f);
							} else {
								((Level) world).m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.fox.bite")), SoundSource.HOSTILE, 1, 0.5f,
										false);
							}
						}
						// distFlat, minDist and yDiff are reused here to hold the facing's x and z
						// and the damage, which is the m_22135_ value of attribute f_22281_.
						distFlat = CalculateFlatViewVectorXProcedure.execute(((LivingEntity) entity).f_20883_);
						minDist = CalculateFlatViewVectorZProcedure.execute(((LivingEntity) entity).f_20883_);
						yDiff = (entity instanceof LivingEntity _livingEnt && _livingEnt.m_21204_().m_22171_(Attributes.f_22281_))
								? _livingEnt.m_21051_(Attributes.f_22281_).m_22135_()
								: 0;
						// The box spans 1.2 widths on x and z, centred 0.8 widths ahead along the
						// facing, and rises one width from y; width 1 facing +z gives x from -0.6
						// to 0.6 and z from 0.2 to 1.4.
						for (Entity entityiterator : world.m_45933_(null, new AABB(x + entity.m_20205_() * (distFlat * 0.8 + 0.6), y, z + entity.m_20205_() * (minDist * 0.8 + 0.6),
								x + entity.m_20205_() * (distFlat * 0.8 - 0.6), y + entity.m_20205_(), z + entity.m_20205_() * (minDist * 0.8 - 0.6)))) {
							// Entities whose persistent DatapackId equals the brute's own, the
							// brute included, take no damage.
							if (!((entityiterator.getPersistentData().m_128461_("DatapackId")).equals(entity.getPersistentData().m_128461_("DatapackId")))) {
								entityiterator
										.m_6469_(
												new DamageSource(
														world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_),
														entity),
												(float) yDiff);
							}
						}
					} else if (21 == entity.getPersistentData().m_128459_("actionTicks")) {
						{
							// At tick 21 the bite ends: the counter and state return to 0, so the
							// 5-tick check can start another bite.
							CompoundTag _setval = entity.getPersistentData();
							_setval.m_128347_("actionTicks", 0);
						}
						if (entity instanceof LivingEntity _livingEnt && _livingEnt.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get()))
							_livingEnt.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22100_(0);
					}
				} else if (actionState == 1024) {
					// Tick 1 of state 1024 launches the entity upward at 0.5, with a random
					// horizontal push in (-0.5, 0.5] on each axis.
					if (entity.getPersistentData().m_128459_("actionTicks") == 1) {
						entity.m_20256_(new Vec3(0.5 - Math.random(), 0.5, 0.5 - Math.random()));
					} else if (entity.getPersistentData().m_128459_("actionTicks") == 15) {
						// At tick 15 the state and counter reset, which ends the 1024 phase.
						if (entity instanceof LivingEntity _livingEnt && _livingEnt.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get()))
							_livingEnt.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22100_(0);
						{
							CompoundTag _setval = entity.getPersistentData();
							_setval.m_128347_("actionTicks", 0);
						}
					}
				}
			}
		}
	}
}
