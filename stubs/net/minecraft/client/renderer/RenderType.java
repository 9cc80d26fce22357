// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.client.renderer;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/**
 * How a draw is made: a named kind of drawing over a texture.
 */
public class RenderType {
	private final String name;
	@Nullable
	private final ResourceLocation texture;

	public RenderType(String name, @Nullable ResourceLocation texture) {
		this.name = name;
		this.texture = texture;
	}

	/** Solid model with cut-out transparency, faces drawn on both sides: what a visible mob uses. */
	public static RenderType m_110458_(ResourceLocation texture) {
		return new RenderType("entity_cutout_no_cull", texture);
	}

	/** Glowing overlay, drawn at full brightness. */
	public static RenderType m_110488_(ResourceLocation texture) {
		return new RenderType("eyes", texture);
	}

	/** The name, then the texture if there is one. */
	@Override
	public String toString() {
		return texture == null ? name : name + " " + texture;
	}
}
