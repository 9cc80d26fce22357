/*
 * Moves a mob each tick by the operation in f_24981_, turning toward a MOVE_TO target by at most
 * maxRotate degrees. STRAFE scales the stored forward and right inputs, probes the cell they lead
 * to, applies them and returns to WAIT. MOVE_TO turns, sets speed, may start a jump and also
 * returns to WAIT. JUMPING holds speed until m_20096_() is true, and any other operation zeroes
 * the forward input.
 */
package net.cysano.hordepiggy;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.NodeEvaluator;

/**
 * Move control with a configurable maximum yaw change per tick.
 */
public class MMEntityMoveHelper extends MoveControl {
    /**
     * Yaw limit in degrees per tick for MOVE_TO; 90 unless the two-argument constructor sets it.
     */
    private float maxRotate = 90.0F;

    public MMEntityMoveHelper(final Mob mob, final float rotate) {
        super(mob);
        this.maxRotate = rotate;
    }

    public MMEntityMoveHelper(final Mob mob) {
        super(mob);
    }

    @Override
    public void m_8126_() {
        if (this.f_24981_ == MoveControl.Operation.STRAFE) {
            float attributeSpeed = (float)this.f_24974_.m_21051_(Attributes.f_22279_).m_22135_();
            float targetSpeed = (float)this.f_24978_ * attributeSpeed;
            float forward = this.f_24979_;
            float right = this.f_24980_;
            float scale = Mth.m_14116_(forward * forward + right * right);

            // Clamping the length at 1 stops inputs shorter than 1 from being scaled up. (0.5, 0)
            // becomes (0.5·targetSpeed, 0), while (3, 4) is scaled to length targetSpeed.
            if (scale < 1.0F) {
                scale = 1.0F;
            }

            scale = targetSpeed / scale;
            forward = forward * scale;
            right = right * scale;
            // 0.017453292 is π/180, turning the yaw from degrees into radians.
            float sin = Mth.m_14031_(this.f_24974_.m_146908_() * 0.017453292F);
            float cos = Mth.m_14089_(this.f_24974_.m_146908_() * 0.017453292F);
            // The scaled local inputs are rotated by yaw into world x and z offsets, which are
            // used only for the cell probe below.
            float xMovement = forward * cos - right * sin;
            float zMovement = right * cos + forward * sin;
            PathNavigation pathnavigation = this.f_24974_.m_21573_();

            if (pathnavigation != null) {
                NodeEvaluator nodeevaluator = pathnavigation.m_26575_();

                // If the cell at that offset is not WALKABLE, the inputs fall back to straight
                // ahead (1, 0). The speed also drops to the bare attributeSpeed, without the
                // f_24978_ factor.
                if (nodeevaluator != null && nodeevaluator.m_8086_(this.f_24974_.m_9236_(), Mth.m_14107_(this.f_24974_.m_20185_() + xMovement), Mth.m_14107_(this.f_24974_.m_20186_()), Mth.m_14107_(this.f_24974_.m_20189_() + zMovement)) != BlockPathTypes.WALKABLE) {
                    this.f_24979_ = 1.0F;
                    this.f_24980_ = 0.0F;
                    targetSpeed = attributeSpeed;
                }
            }

            this.f_24974_.m_7910_(targetSpeed);
            // The mob receives the stored f_24979_ and f_24980_, not the scaled locals.
            this.f_24974_.m_21564_(this.f_24979_);
            this.f_24974_.m_21570_(this.f_24980_);
            this.f_24981_ = MoveControl.Operation.WAIT;
        } else if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
            // WAIT is set first so that the early return below also leaves the control idle.
            this.f_24981_ = MoveControl.Operation.WAIT;
            double dx = this.f_24975_ - this.f_24974_.m_20185_();
            double dz = this.f_24977_ - this.f_24974_.m_20189_();
            double dy = this.f_24976_ - this.f_24974_.m_20186_();
            double distSq = dx * dx + dy * dy + dz * dz;

            // 2.5e-7 is 0.0005 squared, so within about 0.0005 blocks of the target the mob only
            // stops.
            if (distSq < 2.500000277905201E-7D) {
                this.f_24974_.m_21564_(0.0F);
                return;
            }

            // The angle from m_14136_(dz, dx) is converted from radians to degrees and shifted by
            // 90 to give the yaw to face.
            float targetRot = (float)(Mth.m_14136_(dz, dx) * (180D / Math.PI)) - 90.0F;
            this.f_24974_.m_146922_(this.m_24991_(this.f_24974_.m_146908_(), targetRot, this.maxRotate));
            this.f_24974_.m_7910_((float)(this.f_24978_ * this.f_24974_.m_21051_(Attributes.f_22279_).m_22135_()));

            // A squared horizontal distance is compared with max(1, m_20205_()). For example,
            // m_20205_() = 0.6 gives a limit of 1, so the target must be less than 1 block away
            // horizontally and also higher than m_274421_().
            if (dy > this.f_24974_.m_274421_() && dx * dx + dz * dz < Math.max(1.0F, this.f_24974_.m_20205_())) {
                this.f_24974_.m_21569_().m_24901_(); //setJumping
                this.f_24981_ = MoveControl.Operation.JUMPING;
            }
        } else if (this.f_24981_ == MoveControl.Operation.JUMPING) {
            this.f_24974_.m_7910_((float)(this.f_24978_ * this.f_24974_.m_21051_(Attributes.f_22279_).m_22135_()));

            if (this.f_24974_.m_20096_()) {
                this.f_24981_ = MoveControl.Operation.WAIT;
            }
        } else {
            // WAIT and any other operation zero the forward input, so an idle mob stops.
            this.f_24974_.m_21564_(0.0F);
        }
    }
}
