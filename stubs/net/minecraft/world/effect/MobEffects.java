// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.effect;

import net.minecraft.world.entity.ai.attributes.Attributes;

public class MobEffects {
	public static final MobEffect f_19596_ = new MobEffect("speed", Attributes.f_22279_, 0.2, true, false);
	public static final MobEffect f_19600_ = new MobEffect("strength", Attributes.f_22281_, 3.0, false, false);
	public static final MobEffect f_19603_ = new MobEffect("jump_boost", null, 0, false, false);
	public static final MobEffect f_19605_ = new MobEffect("regeneration", null, 0, false, true);
	public static final MobEffect f_19606_ = new MobEffect("resistance", null, 0, false, false);
}
