// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A base value and named modifiers: the value is (base + additions) times (1 + each multiplier),
 * kept in the attribute's range.
 */
public class AttributeInstance {
	private final Attribute attribute;
	private double baseValue;
	private final Map<String, double[]> modifiers = new LinkedHashMap<>();

	public AttributeInstance(Attribute attribute, double baseValue) {
		this.attribute = attribute;
		this.baseValue = baseValue;
	}

	public double m_22115_() {
		return baseValue;
	}

	public void m_22100_(double baseValue) {
		this.baseValue = baseValue;
	}

	public double m_22135_() {
		double value = baseValue;
		double factor = 1;
		for (double[] modifier : modifiers.values()) {
			if (modifier[1] == 0)
				value += modifier[0];
			else
				factor *= 1 + modifier[0];
		}
		return attribute.m_6740_(value * factor);
	}

	public void setModifier(String name, double amount, boolean multiply) {
		modifiers.put(name, new double[]{amount, multiply ? 1 : 0});
	}

	public void removeModifier(String name) {
		modifiers.remove(name);
	}
}
