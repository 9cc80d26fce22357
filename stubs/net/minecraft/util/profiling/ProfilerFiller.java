// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.util.profiling;

import net.minecraft.util.profiling.metrics.MetricCategory;

public interface ProfilerFiller {
	void m_6180_(String name);

	void m_142259_(MetricCategory category);

	void m_7238_();
}
