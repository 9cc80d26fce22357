// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package com.mojang.blaze3d.vertex;

/**
 * Where a model part's geometry goes. The stand-in's consumers are the runner's recorded draws
 * (host.ClientRenderers.Draw), which the parts report to.
 */
public interface VertexConsumer {
}
