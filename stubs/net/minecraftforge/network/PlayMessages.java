// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;

public class PlayMessages {
	/**
	 * The spawn message a client gets for a new entity: the stand-in's client copies the entity
	 * itself, so the message carries nothing.
	 */
	public static class SpawnEntity implements Packet<ClientGamePacketListener> {
	}
}
