// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package host;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.PlayMessages;

/**
 * The client's level: a copy of each server entity, made by its type's client factory from the
 * spawn packet, given the server's synched data, syncable attributes and position every tick and
 * then ticked on the client side.
 */
public class ClientWorld extends Level {
	private final ServerLevel server;
	private final Map<Entity, Entity> copies = new HashMap<>();

	public ClientWorld(ServerLevel server, Map<BlockPos, BlockState> blocks, Consumer<String> out) {
		super(true, blocks, out);
		this.server = server;
	}

	@Override
	public boolean m_7967_(Entity entity) {
		return false;
	}

	public Entity copyOf(Entity serverEntity) {
		return copies.get(serverEntity);
	}

	public void tick() {
		for (Entity serverEntity : server.entities()) {
			Entity copy = copies.get(serverEntity);
			if (copy == null) {
				copy = serverEntity.m_6095_().customClientSpawn((PlayMessages.SpawnEntity) serverEntity.m_5654_(), this);
				copy.syncFrom(serverEntity);
				copies.put(serverEntity, copy);
				entities.add(copy);
			}
			copy.setOldPosAndRot();
			copy.syncFrom(serverEntity);
			copy.f_19797_++;
			copy.m_8119_();
		}
		copies.keySet().removeIf(serverEntity -> {
			boolean gone = serverEntity.m_213877_() || !server.entities().contains(serverEntity);
			if (gone)
				entities.remove(copies.get(serverEntity));
			return gone;
		});
	}
}
