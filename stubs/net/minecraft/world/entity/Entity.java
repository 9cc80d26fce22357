// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

/**
 * Position, rotation, motion with block collision, a box from the type's dimensions, tick count,
 * synched and persistent data, and saving through CompoundTag.
 */
public abstract class Entity {
	private static int nextId;
	public int f_19797_;
	public float f_19859_;
	public float f_19860_;
	public float f_19789_;
	public double f_19854_;
	public double f_19855_;
	public double f_19856_;
	public boolean f_19862_;
	protected final SynchedEntityData f_19804_;
	private final EntityType<?> type;
	private Level level;
	private final int id = ++nextId;
	private UUID uuid = UUID.randomUUID();
	private EntityDimensions dimensions;
	private Vec3 position = Vec3.f_82478_;
	private Vec3 deltaMovement = Vec3.f_82478_;
	private AABB bb;
	private float yRot;
	private float xRot;
	private boolean onGround;
	private boolean wasTouchingWater;
	private boolean removed;
	private boolean invulnerable;
	private boolean silent;
	private boolean noGravity;
	private boolean swimming;
	private boolean shiftKeyDown;
	private float maxUpStep;
	private float moveDist;
	private float nextStep = 1;
	private CompoundTag persistentData;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.dimensions = type.m_20680_();
		this.f_19804_ = new SynchedEntityData(this);
		this.m_8097_();
		this.m_6034_(0, 0, 0);
	}

	protected abstract void m_8097_();

	protected abstract void m_7378_(CompoundTag compound);

	protected abstract void m_7380_(CompoundTag compound);

	public EntityType<?> m_6095_() {
		return type;
	}

	public int m_19879_() {
		return id;
	}

	public String m_20149_() {
		return uuid.toString();
	}

	public Level m_9236_() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	public SynchedEntityData m_20088_() {
		return f_19804_;
	}

	public CompoundTag getPersistentData() {
		if (persistentData == null)
			persistentData = new CompoundTag();
		return persistentData;
	}

	public double m_20185_() {
		return position.f_82479_;
	}

	public double m_20186_() {
		return position.f_82480_;
	}

	public double m_20189_() {
		return position.f_82481_;
	}

	public Vec3 m_20182_() {
		return position;
	}

	public BlockPos m_20183_() {
		return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
	}

	public int m_146903_() {
		return Mth.m_14107_(m_20185_());
	}

	public int m_146907_() {
		return Mth.m_14107_(m_20189_());
	}

	public int m_146904_() {
		return Mth.m_14107_(m_20186_());
	}

	public void m_6034_(double x, double y, double z) {
		this.position = new Vec3(x, y, z);
		this.bb = dimensions.m_20393_(x, y, z);
	}

	public AABB m_20191_() {
		return bb;
	}

	public float m_20205_() {
		return dimensions.f_20377_;
	}

	public float m_20206_() {
		return dimensions.f_20378_;
	}

	public EntityDimensions m_6972_(Pose pose) {
		return type.m_20680_();
	}

	/**
	 * Always uses the standing pose's size here, whereas the game asks for the entity's current
	 * pose.
	 */
	public void m_6210_() {
		this.dimensions = m_6972_(Pose.STANDING);
		m_6034_(m_20185_(), m_20186_(), m_20189_());
	}

	public float m_20192_() {
		return m_20206_() * 0.85F;
	}

	public float m_146908_() {
		return yRot;
	}

	public void m_146922_(float yRot) {
		this.yRot = yRot;
	}

	public float m_146909_() {
		return xRot;
	}

	public void m_146926_(float xRot) {
		this.xRot = xRot;
	}

	public void m_5618_(float yBodyRot) {
	}

	public void m_5616_(float yHeadRot) {
	}

	public Vec3 m_20154_() {
		float pitch = xRot * ((float) Math.PI / 180F);
		float yaw = -yRot * ((float) Math.PI / 180F);
		return new Vec3(Mth.m_14031_(yaw) * Mth.m_14089_(pitch), -Mth.m_14031_(pitch), Mth.m_14089_(yaw) * Mth.m_14089_(pitch));
	}

	public void m_7618_(EntityAnchorArgument.Anchor anchor, Vec3 target) {
		Vec3 from = anchor.m_90377_(this);
		double dx = target.f_82479_ - from.f_82479_;
		double dy = target.f_82480_ - from.f_82480_;
		double dz = target.f_82481_ - from.f_82481_;
		m_146926_(Mth.m_14177_((float) (-(Mth.m_14136_(dy, Math.sqrt(dx * dx + dz * dz)) * (180F / Math.PI)))));
		m_146922_(Mth.m_14177_((float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F));
		m_5616_(m_146908_());
		this.f_19860_ = m_146909_();
		this.f_19859_ = m_146908_();
	}

	public Vec3 m_20184_() {
		return deltaMovement;
	}

	public void m_20256_(Vec3 motion) {
		this.deltaMovement = motion;
	}

	public void m_5997_(double x, double y, double z) {
		m_20256_(deltaMovement.m_82520_(x, y, z));
	}

	public double m_20238_(Vec3 point) {
		return position.m_82557_(point);
	}

	public double m_20280_(Entity other) {
		return m_20238_(other.position);
	}

	public boolean m_20096_() {
		return onGround;
	}

	public boolean m_20072_() {
		return wasTouchingWater;
	}

	public void m_20282_(boolean swimming) {
		this.swimming = swimming;
	}

	public boolean m_6144_() {
		return shiftKeyDown;
	}

	public void m_20260_(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}

	public boolean m_20068_() {
		return noGravity;
	}

	public void m_20242_(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public void m_20225_(boolean silent) {
		this.silent = silent;
	}

	public boolean m_20147_() {
		return invulnerable;
	}

	public void m_20331_(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	public boolean m_5825_() {
		return type.m_20672_();
	}

	public boolean m_6063_() {
		return true;
	}

	public float m_274421_() {
		return maxUpStep;
	}

	public void m_274367_(float maxUpStep) {
		this.maxUpStep = maxUpStep;
	}

	public float getStepHeight() {
		return m_274421_();
	}

	public boolean m_6084_() {
		return !removed;
	}

	public boolean m_213877_() {
		return removed;
	}

	/**
	 * Only sets the removed flag here; the game removes the entity with a reason and tells the
	 * level.
	 */
	public void m_146870_() {
		this.removed = true;
	}

	/**
	 * Returns true for any hit on a vulnerable, not removed entity on the server, whereas the
	 * game's base Entity returns false and leaves damage to subclasses.
	 */
	public boolean m_6469_(DamageSource source, float amount) {
		return !m_20147_() && !removed && !level.m_5776_();
	}

	public void m_5993_(Entity killed, int score, DamageSource source) {
	}

	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		if (!silent)
			level.m_6263_(null, m_20185_(), m_20186_(), m_20189_(), sound, m_5720_(), volume, pitch);
	}

	public net.minecraft.sounds.SoundSource m_5720_() {
		return net.minecraft.sounds.SoundSource.NEUTRAL;
	}

	/**
	 * Plays nothing here; the game plays the step sound of the block below.
	 */
	protected void m_7355_(BlockPos pos, BlockState state) {
	}

	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * Called by the level each tick, after the tick count is raised.
	 */
	public void m_8119_() {
		m_6075_();
	}

	/**
	 * Only checks water, clears the fall distance in water and updates swimming; the game's base
	 * tick also handles fire, lava, portals and fluid pushing.
	 */
	public void m_6075_() {
		this.wasTouchingWater = level.isWaterAt(bb);
		if (wasTouchingWater)
			this.f_19789_ = 0;
		m_5844_();
	}

	/**
	 * Can only switch swimming off once out of water; the game also turns it on for a sprinting
	 * entity under water and off when it stops sprinting.
	 */
	protected void m_5844_() {
		if (swimming && !wasTouchingWater)
			m_20282_(false);
	}

	public void setOldPosAndRot() {
		this.f_19854_ = m_20185_();
		this.f_19855_ = m_20186_();
		this.f_19856_ = m_20189_();
		this.f_19859_ = yRot;
		this.f_19860_ = xRot;
	}

	/**
	 * Adds the input, turned by the yaw and scaled by speed, to the motion.
	 */
	public void m_19920_(float speed, Vec3 input) {
		double length = input.m_82556_();
		if (length < 1.0E-7)
			return;
		Vec3 scaled = (length > 1 ? input.m_82541_() : input).m_82490_(speed);
		float sin = Mth.m_14031_(yRot * ((float) Math.PI / 180F));
		float cos = Mth.m_14089_(yRot * ((float) Math.PI / 180F));
		m_20256_(deltaMovement.m_82520_(scaled.f_82479_ * cos - scaled.f_82481_ * sin, scaled.f_82480_, scaled.f_82481_ * cos + scaled.f_82479_ * sin));
	}

	/**
	 * Moves by the given motion against the level's solid blocks, one axis at a time, stepping up
	 * onto a block no higher than the step height when walking into it.
	 */
	public void m_6478_(MoverType type, Vec3 motion) {
		// The mover type is ignored, and only solid block cells, as full cubes, stop the box; the
		// game collides with each block's own shape, the world border and some entities, and
		// limits piston moves.
		AABB start = bb;
		double dy = collide(start, motion.f_82480_, 1);
		AABB box = start.m_82386_(0, dy, 0);
		double dx = collide(box, motion.f_82479_, 0);
		box = box.m_82386_(dx, 0, 0);
		double dz = collide(box, motion.f_82481_, 2);
		box = box.m_82386_(0, 0, dz);
		boolean horizontal = dx != motion.f_82479_ || dz != motion.f_82481_;
		boolean landing = motion.f_82480_ < 0 && dy != motion.f_82480_;
		if (horizontal && (onGround || landing) && maxUpStep > 0) {
			double up = collide(start, maxUpStep, 1);
			AABB stepped = start.m_82386_(0, up, 0);
			double sx = collide(stepped, motion.f_82479_, 0);
			stepped = stepped.m_82386_(sx, 0, 0);
			double sz = collide(stepped, motion.f_82481_, 2);
			stepped = stepped.m_82386_(0, 0, sz);
			double down = collide(stepped, -up + Math.min(0, motion.f_82480_), 1);
			stepped = stepped.m_82386_(0, down, 0);
			if (sx * sx + sz * sz > dx * dx + dz * dz + 1.0E-7) {
				box = stepped;
				dx = sx;
				dz = sz;
				dy = stepped.f_82289_ - start.f_82289_;
				landing = true;
			}
		}
		this.position = new Vec3((box.f_82288_ + box.f_82291_) / 2, box.f_82289_, (box.f_82290_ + box.f_82293_) / 2);
		this.bb = box;
		this.f_19862_ = dx != motion.f_82479_ || dz != motion.f_82481_;
		this.onGround = landing;
		this.deltaMovement = new Vec3(dx != motion.f_82479_ ? 0 : deltaMovement.f_82479_, dy != motion.f_82480_ ? 0 : deltaMovement.f_82480_, dz != motion.f_82481_ ? 0 : deltaMovement.f_82481_);
		if (onGround) {
			if (f_19789_ > 0)
				causeFallDamage(f_19789_);
			this.f_19789_ = 0;
		} else if (dy < 0) {
			this.f_19789_ -= (float) dy;
		}
		if (onGround && !silent) {
			this.moveDist += (float) Math.sqrt(dx * dx + dz * dz) * 0.6F;
			if (moveDist > nextStep) {
				this.nextStep = moveDist + 1;
				BlockPos below = BlockPos.m_274561_(m_20185_(), m_20186_() - 0.2, m_20189_());
				m_7355_(below, level.m_8055_(below));
			}
		}
	}

	protected void causeFallDamage(float distance) {
	}

	private double collide(AABB box, double amount, int axis) {
		if (amount == 0)
			return 0;
		AABB swept = axis == 0 ? box.m_82369_(amount, 0, 0) : axis == 1 ? box.m_82369_(0, amount, 0) : box.m_82369_(0, 0, amount);
		for (int x = Mth.m_14107_(swept.f_82288_); x < swept.f_82291_; x++) {
			for (int y = Mth.m_14107_(swept.f_82289_); y < swept.f_82292_; y++) {
				for (int z = Mth.m_14107_(swept.f_82290_); z < swept.f_82293_; z++) {
					if (!level.m_8055_(new BlockPos(x, y, z)).blocksMotion())
						continue;
					double[] cellMin = {x, y, z};
					double[] boxMin = {box.f_82288_, box.f_82289_, box.f_82290_};
					double[] boxMax = {box.f_82291_, box.f_82292_, box.f_82293_};
					boolean overlaps = true;
					for (int other = 0; other < 3; other++) {
						if (other != axis && (boxMax[other] <= cellMin[other] + 1.0E-7 || boxMin[other] >= cellMin[other] + 1 - 1.0E-7))
							overlaps = false;
					}
					if (!overlaps)
						continue;
					if (amount > 0 && cellMin[axis] >= boxMax[axis] - 1.0E-7)
						amount = Math.min(amount, cellMin[axis] - boxMax[axis]);
					else if (amount < 0 && cellMin[axis] + 1 <= boxMin[axis] + 1.0E-7)
						amount = Math.max(amount, cellMin[axis] + 1 - boxMin[axis]);
				}
			}
		}
		return amount;
	}

	/**
	 * Pos and Motion are written as compounds of X, Y, Z, rotation as Yaw and Pitch floats and the
	 * UUID as a string; the game writes Pos, Motion and Rotation as number lists and the UUID as
	 * four ints.
	 */
	public CompoundTag m_20240_(CompoundTag tag) {
		CompoundTag pos = new CompoundTag();
		pos.m_128347_("X", m_20185_());
		pos.m_128347_("Y", m_20186_());
		pos.m_128347_("Z", m_20189_());
		tag.m_128365_("Pos", pos);
		CompoundTag motion = new CompoundTag();
		motion.m_128347_("X", deltaMovement.f_82479_);
		motion.m_128347_("Y", deltaMovement.f_82480_);
		motion.m_128347_("Z", deltaMovement.f_82481_);
		tag.m_128365_("Motion", motion);
		tag.m_128350_("Yaw", yRot);
		tag.m_128350_("Pitch", xRot);
		tag.m_128350_("FallDistance", f_19789_);
		tag.m_128379_("OnGround", onGround);
		tag.m_128379_("Invulnerable", invulnerable);
		tag.m_128379_("Silent", silent);
		tag.m_128379_("NoGravity", noGravity);
		tag.m_128359_("UUID", m_20149_());
		if (persistentData != null)
			tag.m_128365_("ForgeData", persistentData.m_6426_());
		m_7380_(tag);
		return tag;
	}

	public void m_20258_(CompoundTag tag) {
		CompoundTag pos = tag.m_128469_("Pos");
		m_6034_(pos.m_128459_("X"), pos.m_128459_("Y"), pos.m_128459_("Z"));
		CompoundTag motion = tag.m_128469_("Motion");
		m_20256_(new Vec3(motion.m_128459_("X"), motion.m_128459_("Y"), motion.m_128459_("Z")));
		m_146922_(tag.m_128457_("Yaw"));
		m_146926_(tag.m_128457_("Pitch"));
		this.f_19789_ = tag.m_128457_("FallDistance");
		this.onGround = tag.m_128471_("OnGround");
		this.invulnerable = tag.m_128471_("Invulnerable");
		this.silent = tag.m_128471_("Silent");
		this.noGravity = tag.m_128471_("NoGravity");
		if (tag.m_128441_("UUID"))
			this.uuid = UUID.fromString(tag.m_128461_("UUID"));
		if (tag.m_128441_("ForgeData"))
			this.persistentData = tag.m_128469_("ForgeData").m_6426_();
		m_7378_(tag);
	}

	/**
	 * The host's copy of a server entity's state into its client copy.
	 */
	public void syncFrom(Entity server) {
		// Not a method of the game's Entity. The old rotation is taken from this copy's own yaw
		// and pitch before they are overwritten, so it holds the previously synced values.
		server.f_19804_.copyTo(f_19804_);
		this.f_19859_ = yRot;
		this.f_19860_ = xRot;
		this.position = server.position;
		this.bb = server.bb;
		this.deltaMovement = server.deltaMovement;
		this.yRot = server.yRot;
		this.xRot = server.xRot;
		this.onGround = server.onGround;
		this.shiftKeyDown = server.shiftKeyDown;
		this.swimming = server.swimming;
		this.uuid = server.uuid;
	}
}
