package net.cysano.hordepiggy.entity;

import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.cysano.hordepiggy.procedures.PlamaSpitWhileProjectileFlyingTickProcedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * The plama's spit, drawn as the pig block item. While it flies it sheds piggy projectiles for its
 * shooter; it is removed on landing.
 */
public class PlamaSpitEntity extends AbstractArrow implements ItemSupplier {
	public PlamaSpitEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(HordepiggyModEntities.PLAMA_SPIT.get(), world);
	}

	public PlamaSpitEntity(EntityType<? extends PlamaSpitEntity> type, Level world) {
		super(type, world);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * Built on each call, since the block can't be read before registration.
	 */
	@Override
	public ItemStack m_7846_() {
		return new ItemStack(HordepiggyModBlocks.PIG_BLOCK.get());
	}

	@Override
	protected ItemStack m_7941_() {
		return new ItemStack(HordepiggyModBlocks.PIG_BLOCK.get());
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		// The shooter is passed as the procedure's entity, this spit as its source.
		if (this.f_36703_)
			this.m_146870_();
		else
			PlamaSpitWhileProjectileFlyingTickProcedure.execute(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_19749_(), this);
	}
}
