// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;

/**
 * The entity's attribute instances, one for each attribute its type's supplier holds.
 */
public class AttributeMap {
	private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

	public AttributeMap(AttributeSupplier supplier) {
		supplier.baseValues().forEach((attribute, value) -> instances.put(attribute, new AttributeInstance(attribute, value)));
	}

	@Nullable
	public AttributeInstance m_22146_(Attribute attribute) {
		return instances.get(attribute);
	}

	public boolean m_22171_(Attribute attribute) {
		return instances.containsKey(attribute);
	}

	public double m_22181_(Attribute attribute) {
		AttributeInstance instance = instances.get(attribute);
		if (instance == null)
			throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
		return instance.m_22135_();
	}

	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		instances.forEach((attribute, instance) -> tag.m_128347_(attribute.m_22087_(), instance.m_22115_()));
		return tag;
	}

	public void load(CompoundTag tag) {
		instances.forEach((attribute, instance) -> {
			if (tag.m_128441_(attribute.m_22087_()))
				instance.m_22100_(tag.m_128459_(attribute.m_22087_()));
		});
	}

	/**
	 * The host's sync: base values of syncable attributes go to the client copy.
	 */
	public void copySyncableTo(AttributeMap other) {
		instances.forEach((attribute, instance) -> {
			AttributeInstance copy = other.instances.get(attribute);
			if (attribute.m_22086_() && copy != null)
				copy.m_22100_(instance.m_22115_());
		});
	}
}
