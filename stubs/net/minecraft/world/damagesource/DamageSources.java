// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
	private final Registry<DamageType> damageTypes;

	public DamageSources(RegistryAccess registryAccess) {
		this.damageTypes = registryAccess.m_175515_(Registries.f_268580_);
	}

	/**
	 * A new source on each call; Minecraft's DamageSources returns one cached instance per
	 * entity-free type.
	 */
	public DamageSource m_268989_() {
		return new DamageSource(damageTypes.m_246971_(DamageTypes.f_268671_));
	}

	public DamageSource m_269264_() {
		return new DamageSource(damageTypes.m_246971_(DamageTypes.f_268722_));
	}

	public DamageSource m_269333_(LivingEntity mob) {
		return new DamageSource(damageTypes.m_246971_(DamageTypes.f_268566_), mob);
	}

	public DamageSource m_269418_(Entity arrow, Entity owner) {
		return new DamageSource(damageTypes.m_246971_(DamageTypes.f_268739_), arrow, owner);
	}
}
