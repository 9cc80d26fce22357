// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Falls with gravity and, once on the ground, sets its block state where it lands.
 */
public class FallingBlockEntity extends Entity {
	private BlockState blockState = Blocks.f_50069_.m_49966_();
	public int f_31942_;

	public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
		super(type, level);
	}

	public BlockState m_31980_() {
		return blockState;
	}

	@Override
	protected void m_8097_() {
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		f_31942_++;
		if (!m_20068_())
			m_20256_(m_20184_().m_82520_(0, -0.04, 0));
		m_6478_(MoverType.SELF, m_20184_());
		if (m_9236_().m_5776_())
			return;
		m_20256_(m_20184_().m_82490_(0.98));
		if (m_20096_()) {
			BlockPos pos = m_20183_();
			if (m_9236_().m_8055_(pos).m_60795_())
				m_9236_().m_7731_(pos, blockState, 3);
			m_146870_();
		} else if (f_31942_ > 600) {
			m_146870_();
		}
	}

	@Override
	protected void m_7380_(CompoundTag compound) {
		compound.m_128365_("BlockState", NbtUtils.m_129202_(blockState));
		compound.m_128405_("Time", f_31942_);
	}

	@Override
	protected void m_7378_(CompoundTag compound) {
		this.blockState = NbtUtils.m_247651_(compound.m_128469_("BlockState"));
		this.f_31942_ = compound.m_128451_("Time");
	}
}
