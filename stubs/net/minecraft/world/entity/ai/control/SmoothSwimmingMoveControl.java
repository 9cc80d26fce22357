// Part of the plain stand-in for Minecraft 1.20.1 and Forge 47 (stubs/): not the game, only what the mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Swims toward the wanted position in three dimensions, turning by at most the given degrees per
 * tick; out of water it only walks, at its own speed factor.
 */
public class SmoothSwimmingMoveControl extends MoveControl {
	private final int maxTurnX;
	private final int maxTurnY;
	private final float inWaterSpeedModifier;
	private final float outsideWaterSpeedModifier;
	private final boolean applyGravity;

	public SmoothSwimmingMoveControl(Mob mob, int maxTurnX, int maxTurnY, float inWaterSpeedModifier, float outsideWaterSpeedModifier, boolean applyGravity) {
		super(mob);
		this.maxTurnX = maxTurnX;
		this.maxTurnY = maxTurnY;
		this.inWaterSpeedModifier = inWaterSpeedModifier;
		this.outsideWaterSpeedModifier = outsideWaterSpeedModifier;
		this.applyGravity = applyGravity;
	}

	@Override
	public void m_8126_() {
		if (applyGravity && f_24974_.m_20072_())
			f_24974_.m_20256_(f_24974_.m_20184_().m_82520_(0, 0.005, 0));
		if (f_24981_ == Operation.MOVE_TO && !f_24974_.m_21573_().m_26571_()) {
			double dx = f_24975_ - f_24974_.m_20185_();
			double dy = f_24976_ - f_24974_.m_20186_();
			double dz = f_24977_ - f_24974_.m_20189_();
			if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
				f_24974_.m_21564_(0.0F);
				return;
			}
			f_24974_.m_146922_(m_24991_(f_24974_.m_146908_(), (float) (Mth.m_14136_(dz, dx) * (180F / Math.PI)) - 90.0F, maxTurnY));
			float speed = (float) (f_24978_ * f_24974_.m_21133_(Attributes.f_22279_));
			if (f_24974_.m_20072_()) {
				f_24974_.m_7910_(speed * inWaterSpeedModifier);
				double horizontal = Math.sqrt(dx * dx + dz * dz);
				if (Math.abs(dy) > 1.0E-5 || Math.abs(horizontal) > 1.0E-5) {
					float pitch = -(float) (Mth.m_14136_(dy, horizontal) * (180F / Math.PI));
					f_24974_.m_146926_(m_24991_(f_24974_.m_146909_(), Mth.m_14036_(Mth.m_14177_(pitch), -maxTurnX, maxTurnX), 5.0F));
				}
				float pitchRadians = f_24974_.m_146909_() * ((float) Math.PI / 180F);
				f_24974_.m_21564_(Mth.m_14089_(pitchRadians) * speed);
				f_24974_.m_21567_(-Mth.m_14031_(pitchRadians) * speed);
			} else {
				f_24974_.m_7910_(speed * outsideWaterSpeedModifier);
			}
		} else {
			f_24974_.m_7910_(0.0F);
			f_24974_.m_21570_(0.0F);
			f_24974_.m_21567_(0.0F);
			f_24974_.m_21564_(0.0F);
		}
	}
}
