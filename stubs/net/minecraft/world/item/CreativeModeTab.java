// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.item;

/**
 * Only a registry type here: the mod fills the game's own tabs and adds none.
 */
public class CreativeModeTab {
}
