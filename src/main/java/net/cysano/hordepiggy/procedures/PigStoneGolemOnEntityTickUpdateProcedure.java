/*
 * Runs one tick of a mob's attack cycle, kept as a number in the ACTION_STATE attribute plus a
 * persistent "actionTicks" counter that grows by one on each tick the state is nonzero. While the
 * state is 0, a check on every fifth tick may pick a new state against the m_5448_ target. States
 * 1 to 6 play sounds and, at fixed counts, hit entities in a box beside the mob, spawn shockwave
 * entities or launch the mob, then clear "actionTicks" and go back to 0. States 1023 and 1024
 * finish after fixed counts, and 1024 either passes to 1023 or removes the entity depending on
 * "deathCount". Apart from this, a "killcount" above 3 is traded every 53 ticks for three mob
 * effects and one more "dumped", and everything runs only when m_5776_ of the world is false.
 */
package net.cysano.hordepiggy.procedures;


import net.cysano.hordepiggy.init.HordepiggyModAttributes;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class PigStoneGolemOnEntityTickUpdateProcedure {
	/**
	 * Sounds, hit boxes, spawn spots and particles all use the x, y, z arguments, not positions
	 * read from the entity, so callers must pass the entity's own coordinates; a null entity
	 * returns with no effect.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// These locals are reused with different meanings per branch: flatDistance and
		// slowDownVector later hold the X and Z parts of the facing vector, and delta holds first
		// a height gap and later a push strength.
		Entity target = null;
		double slowDownVector = 0;
		double delta = 0;
		double flatDistance = 0;
		double distFrom = 0;
		double attackDamage = 0;
		double actionState = 0;
		if (!world.m_5776_()) {
			// The state is read once here and every later branch tests this copy, so a state
			// written during this tick only acts from the next tick on. An entity that is not a
			// LivingEntity, or lacks the attribute, reads 0 and every write to the state is
			// guarded by the same check, so it never leaves 0 and none of the cast-using branches
			// below can run for it.
			actionState = entity instanceof LivingEntity _livingEnt0 && _livingEnt0.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get()) ? _livingEnt0.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22115_() : 0;
			// Needs "killcount" of 4 or more and f_19797_ a multiple of 53; the counter is cleared
			// and "dumped" grows by exactly one per such tick.
			if (entity.f_19797_ % 53 == 0 && entity.getPersistentData().m_128459_("killcount") > 3) {
				entity.getPersistentData().m_128347_("killcount", 0);
				entity.getPersistentData().m_128347_("dumped", entity.getPersistentData().m_128459_("dumped") + 1);
				// The three effects each last 300 ticks, with amplifiers 2, 2 and 1.
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 300, 2));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19600_, 300, 2));
				if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
					_entity.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 300, 1));
			}
			// Selection only runs on ticks where f_19797_ is a multiple of 5 and no action is
			// under way, so an action never starts while another is counting.
			if (entity.f_19797_ % 5 == 0 && actionState == 0) {
				// Entities that are not a Mob get a null target and skip selection.
				target = entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null;
				if (target != null) {
					// rarely start a special attack (states 4-5), otherwise a melee attack (states 1-3) when the target is within reach
					if (Math.random() < 0.05) {
						// m_7618_ receives the target's coordinates with the EYES anchor before
						// the state is set.
						entity.m_7618_(EntityAnchorArgument.Anchor.EYES, new Vec3(target.m_20185_(), target.m_20186_(), target.m_20189_()));
						if (entity instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get()))
							_entity.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22100_(Mth.m_216271_(RandomSource.m_216327_(), 4, 5));
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								// Volume 1 and pitch 1, played at the passed x, y, z.
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.hoglin.attack")), SoundSource.HOSTILE, (float) 1, (float) 1);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.hoglin.attack")), SoundSource.HOSTILE, (float) 1, (float) 1, false);
							}
						}
					} else {
						// Arguments go in the order own x, target x, own z, target z.
						flatDistance = CalculateDistanceFlatProcedure.execute(x, target.m_20185_(), z, target.m_20189_());
						// Here slowDownVector is half the sum of both m_20205_ values, and the
						// reach limit adds the mob's own m_20205_ to it; with values 1.4 and 0.6
						// that gives 1.0 and a limit of 2.4.
						slowDownVector = (entity.m_20205_() + target.m_20205_()) * 0.5;
						if (flatDistance < slowDownVector + entity.m_20205_()) {
							// delta is the target's m_20186_ minus y, so positive means the target
							// stands higher.
							delta = target.m_20186_() - y;
							// The target must sit lower than the mob's m_20206_ above it and less
							// than the target's own m_20206_ below it; with 2.7 and 1.8 that
							// accepts a gap strictly between -1.8 and 2.7. Targets in reach but
							// failing this keep the state at 0 until a later check.
							if (delta < entity.m_20206_() && delta > target.m_20206_() * (-1)) {
								if (entity instanceof LivingEntity _entity2 && _entity2.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get()))
									_entity2.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22100_(Mth.m_216271_(RandomSource.m_216327_(), 1, 3));
								if (world instanceof Level _level) {
									if (!_level.m_5776_()) {
										_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
												ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.hoglin.attack")), SoundSource.HOSTILE, (float) 1, (float) 1);
									} else {
										_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.hoglin.attack")), SoundSource.HOSTILE, (float) 1, (float) 1,
												false);
									}
								}
							}
						}
					}
				}
			}
			// "actionTicks" counts from 1 on the first tick a state is seen, and each branch
			// compares it with exact whole numbers. A nonzero state not matched below keeps
			// counting with no reset.
			if (actionState != 0) {
				{
					double _setval = entity.getPersistentData().m_128459_("actionTicks") + 1;
					entity.getPersistentData().m_128347_("actionTicks", _setval);
				}
				// State 1 lasts 20 ticks: the hit lands at tick 11 and tick 20 clears the counter
				// and state.
				if (actionState == 1) {
					if (11 == entity.getPersistentData().m_128459_("actionTicks")) {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.HOSTILE, (float) 1, (float) 0.5);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.HOSTILE, (float) 1, (float) 0.5,
										false);
							}
						}
						// The casts hold because a nonzero state is only possible for a
						// LivingEntity, as the read above shows. f_20883_ goes through the two
						// helper procedures, whose results act as the X and Z of the facing
						// direction.
						flatDistance = CalculateFlatViewVectorXProcedure.execute(((LivingEntity) entity).f_20883_);
						slowDownVector = CalculateFlatViewVectorZProcedure.execute(((LivingEntity) entity).f_20883_);
						// Damage is the full f_22281_ value and the push strength is half of
						// f_22282_; a missing attribute gives 0 for either.
						attackDamage = entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_) ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0;
						delta = (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22282_) ? _livEnt.m_21051_(Attributes.f_22282_).m_22135_() : 0) * 0.5;
						// The box spans one m_20205_ in X and Z, centred half a width along the
						// facing, from y up by m_20206_. With width 2 facing X at 1 and Z at 0, X
						// runs from x to x+2 and Z from z-1 to z+1.
						for (Entity entityiterator : world.m_45933_(null, new AABB(x + entity.m_20205_() * (flatDistance * 0.5 + 0.5), y, z + entity.m_20205_() * (slowDownVector * 0.5 + 0.5),
								x + entity.m_20205_() * (flatDistance * 0.5 - 0.5), y + entity.m_20206_(), z + entity.m_20205_() * (slowDownVector * 0.5 - 0.5)))) {
							// Only living entities whose "DatapackId" differs from the mob's are
							// hit, so the mob itself, caught by the box with no excluded entity,
							// is always skipped.
							if (entityiterator instanceof LivingEntity && !(entityiterator.getPersistentData().m_128461_("DatapackId").equals(entity.getPersistentData().m_128461_("DatapackId")))) {
								// distFrom holds the target's f_22278_ value (0 if absent); the
								// push is scaled by 1 minus it, so a value of 1 or more blocks the
								// push while damage still applies. With push strength 1.5,
								// distFrom 0.4 and facing X at 1, the added X motion is 1.5 × 0.6
								// = 0.9.
								distFrom = (entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22278_))
										? _livEnt.m_21051_(Attributes.f_22278_).m_22135_()
										: 0;
								if (distFrom < 1) {
									entityiterator.m_5997_(flatDistance * delta * (1 - distFrom), 0, slowDownVector * delta * (1 - distFrom));
								}
								// The damage source uses the DamageTypes.f_268566_ entry from the
								// world's registry with the mob as cause, and the amount is
								// attackDamage narrowed to float.
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) attackDamage);
							}
						}
					} else if (20 == entity.getPersistentData().m_128459_("actionTicks")) {
						entity.getPersistentData().m_128347_("actionTicks", 0);
						if (entity instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get()))
							_entity.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22100_(0);
					}
				} else if (actionState == 2) {
					// State 2 hits at tick 13 and ends at tick 22, with 0.8 times f_22281_ and the
					// full f_22282_ as push strength, twice that of state 1.
					if (13 == entity.getPersistentData().m_128459_("actionTicks")) {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.blast")), SoundSource.HOSTILE, (float) 1.5, (float) 1.5);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.firework_rocket.blast")), SoundSource.HOSTILE, (float) 1.5,
										(float) 1.5, false);
							}
						}
						flatDistance = CalculateFlatViewVectorXProcedure.execute(((LivingEntity) entity).f_20883_);
						slowDownVector = CalculateFlatViewVectorZProcedure.execute(((LivingEntity) entity).f_20883_);
						attackDamage = (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_) ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0) * 0.8;
						delta = entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22282_) ? _livEnt.m_21051_(Attributes.f_22282_).m_22135_() : 0;
						// The box centres a full m_20205_ along the facing and spans 1.2 widths
						// per axis; with width 2 facing X, X runs from x+0.8 to x+3.2.
						for (Entity entityiterator : world.m_45933_(null,
								new AABB(x + entity.m_20205_() * (flatDistance + 0.6), y, z + entity.m_20205_() * (slowDownVector + 0.6), x + entity.m_20205_() * (flatDistance - 0.6), y + entity.m_20206_(),
										z + entity.m_20205_() * (slowDownVector - 0.6)))) {
							if (entityiterator instanceof LivingEntity && !(entityiterator.getPersistentData().m_128461_("DatapackId").equals(entity.getPersistentData().m_128461_("DatapackId")))) {
								distFrom = (entityiterator instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22278_))
										? _livEnt.m_21051_(Attributes.f_22278_).m_22135_()
										: 0;
								if (distFrom < 1) {
									entityiterator.m_5997_(flatDistance * delta * (1 - distFrom), 0, slowDownVector * delta * (1 - distFrom));
								}
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) attackDamage);
							}
						}
					} else if (22 == entity.getPersistentData().m_128459_("actionTicks")) {
						entity.getPersistentData().m_128347_("actionTicks", 0);
						if (entity instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get()))
							_entity.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22100_(0);
					}
				} else if (actionState == 3) {
					// State 3 plays three sounds together at tick 14 and ends at tick 26; it deals
					// 1.5 times f_22281_ and applies no push.
					if (14 == entity.getPersistentData().m_128459_("actionTicks")) {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.deepslate.break")), SoundSource.HOSTILE,
										(float) 1, (float) 0.5);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.deepslate.break")), SoundSource.HOSTILE, (float) 1, (float) 0.5, false);
							}
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.HOSTILE, (float) 1, (float) 0.5);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.crit")), SoundSource.HOSTILE, (float) 1, (float) 0.5,
										false);
							}
						}
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.HOSTILE, (float) 1, (float) 0.5);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.strong")), SoundSource.HOSTILE, (float) 1, (float) 0.5,
										false);
							}
						}
						flatDistance = CalculateFlatViewVectorXProcedure.execute(((LivingEntity) entity).f_20883_);
						slowDownVector = CalculateFlatViewVectorZProcedure.execute(((LivingEntity) entity).f_20883_);
						attackDamage = (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_) ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0) * 1.5;
						// The box centres 0.6 widths along the facing and spans one width; with
						// width 2 facing X, X runs from x+0.2 to x+2.2.
						for (Entity entityiterator : world.m_45933_(null, new AABB(x + entity.m_20205_() * (flatDistance * 0.6 + 0.5), y, z + entity.m_20205_() * (slowDownVector * 0.6 + 0.5),
								x + entity.m_20205_() * (flatDistance * 0.6 - 0.5), y + entity.m_20206_(), z + entity.m_20205_() * (slowDownVector * 0.6 - 0.5)))) {
							// Unlike states 1 and 2 there is no LivingEntity test here, so any
							// entity with a different "DatapackId" gets m_6469_.
							if (!(entityiterator.getPersistentData().m_128461_("DatapackId").equals(entity.getPersistentData().m_128461_("DatapackId")))) {
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) attackDamage);
							}
						}
					} else if (26 == entity.getPersistentData().m_128459_("actionTicks")) {
						entity.getPersistentData().m_128347_("actionTicks", 0);
						if (entity instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get()))
							_entity.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22100_(0);
					}
				} else if (actionState == 4) {
					// State 4 spawns its shockwaves at tick 16 and ends at tick 35.
					if (16 == entity.getPersistentData().m_128459_("actionTicks")) {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.prepare_attack")), SoundSource.HOSTILE, (float) 1, (float) 2);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.evoker.prepare_attack")), SoundSource.HOSTILE, (float) 1, (float) 2, false);
							}
						}
						// Each shockwave is handed 0.8 times f_22281_ through its persistent
						// "attackDamage" value rather than the mob hitting anything itself.
						attackDamage = (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_) ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0) * 0.8;
						// five shockwaves around the golem, all facing its body direction
						if (world instanceof ServerLevel _level) {
							// The spawn spot is offset by up to one m_20205_ either way in X and
							// Z, since 2 × (0.5 − random) lies between -1 and 1, and 0.5 above y,
							// then turned into a block position; a null result skips that
							// shockwave.
							Entity entityToSpawn = HordepiggyModEntities.SHOCKWAVE.get().m_262451_(_level, null, null,
									BlockPos.m_274561_(x + entity.m_20205_() * 2.0F * (0.5 - Math.random()), y + 0.5, z + entity.m_20205_() * 2.0F * (0.5 - Math.random())),
									MobSpawnType.MOB_SUMMONED, false, false);
							if (entityToSpawn != null) {
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360);
								// The shockwave gets "maxLifetime" 12, a random whole "speed" from
								// the 2 to 6 bounds, the damage, the mob's m_20149_ as "owneruuid"
								// and a copy of the mob's "DatapackId", the same key the mob's own
								// hit checks compare.
								entityToSpawn.getPersistentData().m_128347_("maxLifetime", 12);
								entityToSpawn.getPersistentData().m_128347_("speed", Mth.m_216271_(RandomSource.m_216327_(), 2, 6));
								entityToSpawn.getPersistentData().m_128347_("attackDamage", attackDamage);
								entityToSpawn.getPersistentData().m_128359_("owneruuid", entity.m_20149_());
								entityToSpawn.getPersistentData().m_128359_("DatapackId", entity.getPersistentData().m_128461_("DatapackId"));
								// The spawned entity's facing is taken from the mob's f_20883_
								// with m_146926_ 0, and then copied into m_5618_, m_5616_,
								// f_19859_, f_19860_ and, for living ones, f_20884_ and f_20886_
								// so all of them start equal.
								entityToSpawn.m_146922_(((LivingEntity) entity).f_20883_);
								entityToSpawn.m_146926_(0);
								entityToSpawn.m_5618_(entityToSpawn.m_146908_());
								entityToSpawn.m_5616_(entityToSpawn.m_146908_());
								entityToSpawn.f_19859_ = entityToSpawn.m_146908_();
								entityToSpawn.f_19860_ = entityToSpawn.m_146909_();
								if (entityToSpawn instanceof LivingEntity _ent) {
									_ent.f_20884_ = _ent.m_146908_();
									_ent.f_20886_ = _ent.m_146908_();
								}
								// m_7967_ comes last so the entity joins the level with all its
								// data and facing already set.
								_level.m_7967_(entityToSpawn);
							}
						}
						// Same as the block above; each copy draws its own spawn offset and
						// "speed".
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = HordepiggyModEntities.SHOCKWAVE.get().m_262451_(_level, null, null,
									BlockPos.m_274561_(x + entity.m_20205_() * 2.0F * (0.5 - Math.random()), y + 0.5, z + entity.m_20205_() * 2.0F * (0.5 - Math.random())),
									MobSpawnType.MOB_SUMMONED, false, false);
							if (entityToSpawn != null) {
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360);
								entityToSpawn.getPersistentData().m_128347_("maxLifetime", 12);
								entityToSpawn.getPersistentData().m_128347_("speed", Mth.m_216271_(RandomSource.m_216327_(), 2, 6));
								entityToSpawn.getPersistentData().m_128347_("attackDamage", attackDamage);
								entityToSpawn.getPersistentData().m_128359_("owneruuid", entity.m_20149_());
								entityToSpawn.getPersistentData().m_128359_("DatapackId", entity.getPersistentData().m_128461_("DatapackId"));
								entityToSpawn.m_146922_(((LivingEntity) entity).f_20883_);
								entityToSpawn.m_146926_(0);
								entityToSpawn.m_5618_(entityToSpawn.m_146908_());
								entityToSpawn.m_5616_(entityToSpawn.m_146908_());
								entityToSpawn.f_19859_ = entityToSpawn.m_146908_();
								entityToSpawn.f_19860_ = entityToSpawn.m_146909_();
								if (entityToSpawn instanceof LivingEntity _ent) {
									_ent.f_20884_ = _ent.m_146908_();
									_ent.f_20886_ = _ent.m_146908_();
								}
								_level.m_7967_(entityToSpawn);
							}
						}
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = HordepiggyModEntities.SHOCKWAVE.get().m_262451_(_level, null, null,
									BlockPos.m_274561_(x + entity.m_20205_() * 2.0F * (0.5 - Math.random()), y + 0.5, z + entity.m_20205_() * 2.0F * (0.5 - Math.random())),
									MobSpawnType.MOB_SUMMONED, false, false);
							if (entityToSpawn != null) {
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360);
								entityToSpawn.getPersistentData().m_128347_("maxLifetime", 12);
								entityToSpawn.getPersistentData().m_128347_("speed", Mth.m_216271_(RandomSource.m_216327_(), 2, 6));
								entityToSpawn.getPersistentData().m_128347_("attackDamage", attackDamage);
								entityToSpawn.getPersistentData().m_128359_("owneruuid", entity.m_20149_());
								entityToSpawn.getPersistentData().m_128359_("DatapackId", entity.getPersistentData().m_128461_("DatapackId"));
								entityToSpawn.m_146922_(((LivingEntity) entity).f_20883_);
								entityToSpawn.m_146926_(0);
								entityToSpawn.m_5618_(entityToSpawn.m_146908_());
								entityToSpawn.m_5616_(entityToSpawn.m_146908_());
								entityToSpawn.f_19859_ = entityToSpawn.m_146908_();
								entityToSpawn.f_19860_ = entityToSpawn.m_146909_();
								if (entityToSpawn instanceof LivingEntity _ent) {
									_ent.f_20884_ = _ent.m_146908_();
									_ent.f_20886_ = _ent.m_146908_();
								}
								_level.m_7967_(entityToSpawn);
							}
						}
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = HordepiggyModEntities.SHOCKWAVE.get().m_262451_(_level, null, null,
									BlockPos.m_274561_(x + entity.m_20205_() * 2.0F * (0.5 - Math.random()), y + 0.5, z + entity.m_20205_() * 2.0F * (0.5 - Math.random())),
									MobSpawnType.MOB_SUMMONED, false, false);
							if (entityToSpawn != null) {
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360);
								entityToSpawn.getPersistentData().m_128347_("maxLifetime", 12);
								entityToSpawn.getPersistentData().m_128347_("speed", Mth.m_216271_(RandomSource.m_216327_(), 2, 6));
								entityToSpawn.getPersistentData().m_128347_("attackDamage", attackDamage);
								entityToSpawn.getPersistentData().m_128359_("owneruuid", entity.m_20149_());
								entityToSpawn.getPersistentData().m_128359_("DatapackId", entity.getPersistentData().m_128461_("DatapackId"));
								entityToSpawn.m_146922_(((LivingEntity) entity).f_20883_);
								entityToSpawn.m_146926_(0);
								entityToSpawn.m_5618_(entityToSpawn.m_146908_());
								entityToSpawn.m_5616_(entityToSpawn.m_146908_());
								entityToSpawn.f_19859_ = entityToSpawn.m_146908_();
								entityToSpawn.f_19860_ = entityToSpawn.m_146909_();
								if (entityToSpawn instanceof LivingEntity _ent) {
									_ent.f_20884_ = _ent.m_146908_();
									_ent.f_20886_ = _ent.m_146908_();
								}
								_level.m_7967_(entityToSpawn);
							}
						}
						if (world instanceof ServerLevel _level) {
							Entity entityToSpawn = HordepiggyModEntities.SHOCKWAVE.get().m_262451_(_level, null, null,
									BlockPos.m_274561_(x + entity.m_20205_() * 2.0F * (0.5 - Math.random()), y + 0.5, z + entity.m_20205_() * 2.0F * (0.5 - Math.random())),
									MobSpawnType.MOB_SUMMONED, false, false);
							if (entityToSpawn != null) {
								entityToSpawn.m_146922_(world.m_213780_().m_188501_() * 360);
								entityToSpawn.getPersistentData().m_128347_("maxLifetime", 12);
								entityToSpawn.getPersistentData().m_128347_("speed", Mth.m_216271_(RandomSource.m_216327_(), 2, 6));
								entityToSpawn.getPersistentData().m_128347_("attackDamage", attackDamage);
								entityToSpawn.getPersistentData().m_128359_("owneruuid", entity.m_20149_());
								entityToSpawn.getPersistentData().m_128359_("DatapackId", entity.getPersistentData().m_128461_("DatapackId"));
								entityToSpawn.m_146922_(((LivingEntity) entity).f_20883_);
								entityToSpawn.m_146926_(0);
								entityToSpawn.m_5618_(entityToSpawn.m_146908_());
								entityToSpawn.m_5616_(entityToSpawn.m_146908_());
								entityToSpawn.f_19859_ = entityToSpawn.m_146908_();
								entityToSpawn.f_19860_ = entityToSpawn.m_146909_();
								if (entityToSpawn instanceof LivingEntity _ent) {
									_ent.f_20884_ = _ent.m_146908_();
									_ent.f_20886_ = _ent.m_146908_();
								}
								_level.m_7967_(entityToSpawn);
							}
						}
					} else if (35 == entity.getPersistentData().m_128459_("actionTicks")) {
						entity.getPersistentData().m_128347_("actionTicks", 0);
						if (entity instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get()))
							_entity.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22100_(0);
					}
				} else if (actionState == 5) {
					// State 5 plays one sound at tick 11; at tick 15 it hands over to state 6.
					if (11 == entity.getPersistentData().m_128459_("actionTicks")) {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_iron")), SoundSource.HOSTILE,
										(float) 1, (float) 0.5);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("item.armor.equip_iron")), SoundSource.HOSTILE, (float) 1, (float) 0.5, false);
							}
						}
					} else if (15 == entity.getPersistentData().m_128459_("actionTicks")) {
						// the wind-up leads straight into the charge
						entity.getPersistentData().m_128347_("actionTicks", 0);
						// Because the state was read at the start of this tick, state 6 begins on
						// the next tick with "actionTicks" counting from 1.
						if (entity instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get()))
							_entity.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22100_(6);
					}
				} else if (actionState == 6) {
					// State 6 launches at tick 4 and ends at tick 24.
					if (4 == entity.getPersistentData().m_128459_("actionTicks")) {
						if (world instanceof Level _level) {
							if (!_level.m_5776_()) {
								_level.m_5594_(null, BlockPos.m_274561_(x, y, z), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.HOSTILE,
										(float) 1, (float) 2);
							} else {
								_level.m_7785_(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.HOSTILE, (float) 1, (float) 2,
										false);
							}
						}
						// m_20256_ sets the mob's motion to five times each part of m_20154_, with
						// 0.5 added to the vertical part.
						entity.m_20256_(new Vec3(entity.m_20154_().f_82479_ * 5, entity.m_20154_().f_82480_ * 5 + 0.5, entity.m_20154_().f_82481_ * 5));
					} else if (21 > entity.getPersistentData().m_128459_("actionTicks")) {
						attackDamage = (entity instanceof LivingEntity _livEnt && _livEnt.m_21204_().m_22171_(Attributes.f_22281_) ? _livEnt.m_21051_(Attributes.f_22281_).m_22135_() : 0) * 1.5;
						// A box 1.4 widths square centred on x, z and as tall as the mob, so it
						// follows the mob during the launch; like state 3, any entity with a
						// different "DatapackId" is hit.
						for (Entity entityiterator : world.m_45933_(null, new AABB(x + entity.m_20205_() * 0.7, y, z + entity.m_20205_() * 0.7, x + entity.m_20205_() * (-0.7), y + entity.m_20206_(),
								z + entity.m_20205_() * (-0.7)))) {
							if (!(entityiterator.getPersistentData().m_128461_("DatapackId").equals(entity.getPersistentData().m_128461_("DatapackId")))) {
								entityiterator.m_6469_(new DamageSource(world.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), entity), (float) attackDamage);
							}
						}
					} else if (24 == entity.getPersistentData().m_128459_("actionTicks")) {
						entity.getPersistentData().m_128347_("actionTicks", 0);
						if (entity instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get()))
							_entity.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22100_(0);
					}
				} else if (actionState == 1023) {
					// State 1023 idles until tick 15, then returns to 0 and calls m_20331_ with
					// false before clearing the counter.
					if (15 == entity.getPersistentData().m_128459_("actionTicks")) {
						if (entity instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get()))
							_entity.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22100_(0);
						entity.m_20331_(false);
						entity.getPersistentData().m_128347_("actionTicks", 0);
					}
				} else if (actionState == 1024) {
					if (41 == entity.getPersistentData().m_128459_("actionTicks")) {
						// revives up to two times before really dying
						if (2 > entity.getPersistentData().m_128459_("deathCount")) {
							// "deathCount" values 0 and 1 pass, so the third time tick 41 comes
							// the entity is removed instead.
							entity.getPersistentData().m_128347_("deathCount", entity.getPersistentData().m_128459_("deathCount") + 1);
							if (entity instanceof LivingEntity _entity && _entity.m_21204_().m_22171_(HordepiggyModAttributes.ACTION_STATE.get()))
								_entity.m_21051_(HordepiggyModAttributes.ACTION_STATE.get()).m_22100_(1023);
							entity.getPersistentData().m_128347_("actionTicks", 0);
						} else {
							// This path does not clear "actionTicks" or the state, since m_146870_
							// ends the entity; the 40 particles are spread by half the m_20205_ on
							// each axis with speed 0, centred half a width above y.
							if (!entity.m_9236_().m_5776_())
								entity.m_146870_();
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123755_, x, y + entity.m_20205_() * 0.5, z, 40, entity.m_20205_() * 0.5, entity.m_20205_() * 0.5, entity.m_20205_() * 0.5, 0);
						}
					}
				}
			}
		}
	}
}
