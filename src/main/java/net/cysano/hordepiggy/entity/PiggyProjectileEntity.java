/*
 * Defines an arrow-type projectile drawn as the pig block item. Clients build it from a Forge
 * spawn packet. When the arrow's own entity-hit handling is done and the target is living, it runs
 * the hit procedure. Each tick it removes itself once the arrow logic has marked it as stuck in
 * the ground.
 */
package net.cysano.hordepiggy.entity;

import net.cysano.hordepiggy.init.HordepiggyModBlocks;
import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.cysano.hordepiggy.procedures.PiggyProjectileProjectileHitsLivingEntityProcedure;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * A flying pig block: an arrow drawn as the pig block item, removed on a living hit or on landing.
 */
public class PiggyProjectileEntity extends AbstractArrow implements ItemSupplier {
	/**
	 * The packet's contents are not read; the type always comes from the registered entry.
	 */
	public PiggyProjectileEntity(PlayMessages.SpawnEntity packet, Level world) {
		super(HordepiggyModEntities.PIGGY_PROJECTILE.get(), world);
	}

	public PiggyProjectileEntity(EntityType<? extends PiggyProjectileEntity> type, Level world) {
		super(type, world);
	}

	/**
	 * The Forge spawn packet is what lets clients create this entity through the packet
	 * constructor.
	 */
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
	protected void m_5790_(EntityHitResult entityHitResult) {
		// The arrow's own hit handling runs first, and the procedure follows it.
		super.m_5790_(entityHitResult);
		// Hits on entities that are not living skip the procedure.
		if (entityHitResult.m_82443_() instanceof LivingEntity)
			PiggyProjectileProjectileHitsLivingEntityProcedure.execute(this);
	}

	@Override
	public void m_8119_() {
		// The arrow tick runs first, so the ground flag checked next is already up to date for
		// this tick.
		super.m_8119_();
		if (this.f_36703_)
			this.m_146870_();
	}
}
