package net.cysano.hordepiggy.entity;

import java.util.HashSet;
import java.util.Set;

import net.cysano.hordepiggy.init.HordepiggyModEntities;
import net.cysano.hordepiggy.procedures.CalculateFlatViewVectorXProcedure;
import net.cysano.hordepiggy.procedures.CalculateFlatViewVectorZProcedure;
import net.cysano.hordepiggy.procedures.ShockwaveEntityIsHurtProcedure;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;

/**
 * An unseen, unhurtable wave sent out by the stone golem. Its ForgeData, set by the golem, gives
 * its lifetime, speed, damage, owner and pack. It glides along its yaw and hits each living entity
 * of another pack once, with its owner as the attacker.
 */
public class ShockwaveEntity extends Monster {
	/**
	 * String UUIDs of the entities already hit.
	 */
	private final Set<String> hitEntities = new HashSet<>();

	public ShockwaveEntity(PlayMessages.SpawnEntity packet, Level world) {
		this(HordepiggyModEntities.SHOCKWAVE.get(), world);
	}

	public ShockwaveEntity(EntityType<ShockwaveEntity> type, Level world) {
		super(type, world);
		f_21364_ = 0;
		// The golem spawns it at its own feet level, and it keeps that height.
		m_20242_(true);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	@Override
	public boolean m_6469_(DamageSource damagesource, float amount) {
		if (!ShockwaveEntityIsHurtProcedure.execute())
			return false;
		return super.m_6469_(damagesource, amount);
	}

	@Override
	public void m_8119_() {
		// ForgeData is not synched, so only the server moves, hits and removes it.
		if (!this.m_9236_().m_5776_()) {
			// "speed" 2 to 6 is read as tenths of a block per tick: 0.2 to 0.6, so 2.4 to 7.2
			// blocks over the 12-tick lifetime.
			double speed = this.getPersistentData().m_128459_("speed") * 0.1;
			this.m_20256_(new Vec3(CalculateFlatViewVectorXProcedure.execute(this.m_146908_()) * speed, 0, CalculateFlatViewVectorZProcedure.execute(this.m_146908_()) * speed));
		}
		super.m_8119_();
		if (!this.m_9236_().m_5776_()) {
			// The owner is looked for within 16 blocks: the farthest a wave gets from the golem
			// is its 7.2 blocks of travel plus a spawn offset of up to one golem width.
			Entity owner = this.m_9236_().m_6443_(Entity.class, this.m_20191_().m_82400_(16), e -> e.m_20149_().equals(this.getPersistentData().m_128461_("owneruuid"))).stream().findFirst()
					.orElse(null);
			// The type is 0 x 0, so the box is widened 1.25 each way: 2.5 blocks across, the
			// golem's width and the width of its first melee hit box.
			for (LivingEntity _ent : this.m_9236_().m_6443_(LivingEntity.class, this.m_20191_().m_82400_(1.25),
					e -> !e.getPersistentData().m_128461_("DatapackId").equals(this.getPersistentData().m_128461_("DatapackId")) && !this.hitEntities.contains(e.m_20149_()))) {
				this.hitEntities.add(_ent.m_20149_());
				_ent.m_6469_(new DamageSource(this.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageTypes.f_268566_), owner),
						(float) this.getPersistentData().m_128459_("attackDamage"));
			}
			if (this.f_19797_ >= this.getPersistentData().m_128459_("maxLifetime"))
				this.m_146870_();
		}
	}

	public static void init() {
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.m_21552_();
	}
}
