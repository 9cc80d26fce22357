// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.effect;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

/**
 * An effect, with the attribute it changes per level (added, or multiplying the total) or a
 * healing period.
 */
public class MobEffect {
	private final String name;
	@Nullable
	private final Attribute attribute;
	private final double amountPerLevel;
	private final boolean multiply;
	private final boolean heals;

	MobEffect(String name, @Nullable Attribute attribute, double amountPerLevel, boolean multiply, boolean heals) {
		this.name = name;
		this.attribute = attribute;
		this.amountPerLevel = amountPerLevel;
		this.multiply = multiply;
		this.heals = heals;
	}

	public void addModifiers(LivingEntity entity, int amplifier) {
		AttributeInstance instance = attribute == null ? null : entity.m_21051_(attribute);
		if (instance != null)
			instance.setModifier(name, amountPerLevel * (amplifier + 1), multiply);
	}

	public void removeModifiers(LivingEntity entity) {
		AttributeInstance instance = attribute == null ? null : entity.m_21051_(attribute);
		if (instance != null)
			instance.removeModifier(name);
	}

	/**
	 * Regeneration heals 1 every 50 ticks, halved per level.
	 */
	public void applyEffectTick(LivingEntity entity, int amplifier, int duration) {
		int period = 50 >> amplifier;
		if (heals && (period <= 0 || duration % period == 0))
			entity.m_5634_(1.0F);
	}

	@Override
	public String toString() {
		return "minecraft:" + name;
	}
}
