// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
	@Nullable
	private String ownerUUID;
	@Nullable
	private Entity cachedOwner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	public void m_5602_(@Nullable Entity owner) {
		this.cachedOwner = owner;
		this.ownerUUID = owner == null ? null : owner.m_20149_();
	}

	@Nullable
	public Entity m_19749_() {
		if (cachedOwner == null && ownerUUID != null)
			this.cachedOwner = m_9236_().entities().stream().filter(entity -> entity.m_20149_().equals(ownerUUID)).findFirst().orElse(null);
		return cachedOwner;
	}

	/**
	 * Sets the motion along the direction at the velocity, spread by the inaccuracy, and turns to
	 * face it.
	 */
	public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
		java.util.Random random = new java.util.Random();
		Vec3 motion = new Vec3(x, y, z).m_82541_().m_82520_(random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy).m_82490_(velocity);
		m_20256_(motion);
		m_146922_((float) (Math.atan2(motion.f_82479_, motion.f_82481_) * (180F / Math.PI)));
		m_146926_((float) (Math.atan2(motion.f_82480_, Math.sqrt(motion.m_165925_())) * (180F / Math.PI)));
	}

	@Override
	protected void m_7380_(CompoundTag compound) {
		if (ownerUUID != null)
			compound.m_128359_("Owner", ownerUUID);
	}

	@Override
	protected void m_7378_(CompoundTag compound) {
		if (compound.m_128441_("Owner"))
			this.ownerUUID = compound.m_128461_("Owner");
	}
}
