// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.util.profiling;

import net.minecraft.util.profiling.metrics.MetricCategory;

/**
 * The profiler when profiling is off: sections are entered and left with nothing recorded.
 */
public class InactiveProfiler implements ProfilerFiller {
	public static final InactiveProfiler f_18554_ = new InactiveProfiler();

	@Override
	public void m_6180_(String name) {
	}

	@Override
	public void m_142259_(MetricCategory category) {
	}

	@Override
	public void m_7238_() {
	}
}
