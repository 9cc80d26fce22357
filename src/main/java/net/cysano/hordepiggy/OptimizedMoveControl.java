/*
 * Moves a mob each tick by the operation in f_24981_, reading its speed attribute once for all
 * branches. STRAFE scales and rotates the forward and right inputs, asks m_24996_ whether their
 * target cell is WALKABLE, applies them and returns to WAIT. MOVE_TO turns by at most maxRotate
 * degrees, sets speed, may start a jump and returns to WAIT. JUMPING holds speed until m_20096_()
 * is true, and every other operation zeroes the forward input.
 */
package net.cysano.hordepiggy;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.phys.shapes.VoxelShape;

public class OptimizedMoveControl extends MoveControl {
    /**
     * π/180, turning yaw degrees into radians.
     */
    private static final float RAD_PER_DEG = 0.017453292F;
    /**
     * Yaw limit in degrees per tick for MOVE_TO; the one-argument constructor sets 90.
     */
    private final float maxRotate;

    public OptimizedMoveControl(Mob mob, float maxRotate) {
        super(mob);
        this.maxRotate = maxRotate;
    }

    public OptimizedMoveControl(Mob mob) {
        super(mob);
        this.maxRotate = 90.0F;
    }

    @Override
    public void m_8126_() {
        Mob mob = this.f_24974_;
        float attributeSpeed = (float) mob.m_21133_(Attributes.f_22279_);
        switch (this.f_24981_) {
            case STRAFE:
                float targetSpeed = (float) (this.f_24978_ * attributeSpeed);
                float forward = this.f_24979_;
                float right = this.f_24980_;
                float magnitudeSq = forward * forward + right * right;
                // Below length 1 the inputs keep their size and the root is skipped. (0.6, 0)
                // yields 0.6·targetSpeed forward, while (3, 4) has magnitude 5 and is scaled to
                // length targetSpeed.
                float magnitude = magnitudeSq < 1.0F ? 1.0F : Mth.m_14116_(magnitudeSq);
                float factor = targetSpeed / magnitude;
                forward *= factor;
                right *= factor;
                float rot = mob.m_146908_() * RAD_PER_DEG;
                float sin = Mth.m_14031_(rot);
                float cos = Mth.m_14089_(rot);
                float xMovement = forward * cos - right * sin;
                float zMovement = right * cos + forward * sin;
                // An unwalkable probe resets the inputs to straight ahead (1, 0), while
                // targetSpeed stays as computed.
                if (!this.m_24996_(xMovement, zMovement)) {
                    this.f_24979_ = 1.0F;
                    this.f_24980_ = 0.0F;
                }

                mob.m_7910_(targetSpeed);
                // The stored inputs, not the scaled locals, go to the mob.
                mob.m_21564_(this.f_24979_);
                mob.m_21570_(this.f_24980_);
                this.f_24981_ = MoveControl.Operation.WAIT;
                break;
            case MOVE_TO:
                this.f_24981_ = MoveControl.Operation.WAIT;
                double dx = this.f_24975_ - mob.m_20185_();
                double dz = this.f_24977_ - mob.m_20189_();
                double dy = this.f_24976_ - mob.m_20186_();
                double distSq = dx * dx + dy * dy + dz * dz;
                // 2.5e-7 is 0.0005 squared, so this close to the target the mob stops without
                // turning.
                if (distSq < 2.500000277905201E-7D) {
                    mob.m_21564_(0.0F);
                    return;
                }

                float targetRot = (float) (Mth.m_14136_(dz, dx) * (180D / Math.PI)) - 90.0F;
                mob.m_146922_(this.m_24991_(mob.m_146908_(), targetRot, this.maxRotate));
                mob.m_7910_((float) (this.f_24978_ * attributeSpeed));
                BlockPos blockpos = mob.m_20183_();
                BlockState blockstate = mob.m_9236_().m_8055_(blockpos);
                VoxelShape voxelshape = blockstate.m_60812_(mob.m_9236_(), blockpos);
                // && binds tighter than ||. The mob jumps if the target is higher than
                // getStepHeight() and its squared horizontal distance is under max(1, m_20205_()).
                // It also jumps if the shape fails m_83281_(), the mob's y lies below the block's
                // y plus m_83297_(Y), and the block has neither tag f_13103_ nor f_13039_. For
                // example, with block y 64, m_83297_ 0.5 and mob y 64.2, 64.2 < 64.5 passes.
                if ((dy > mob.getStepHeight() && dx * dx + dz * dz < Math.max(1.0F, mob.m_20205_())) || !voxelshape.m_83281_() && mob.m_20186_() < voxelshape.m_83297_(Direction.Axis.Y) + blockpos.m_123342_() && !blockstate.m_204336_(BlockTags.f_13103_) && !blockstate.m_204336_(BlockTags.f_13039_)) {
                    mob.m_21569_().m_24901_();
                    this.f_24981_ = MoveControl.Operation.JUMPING;
                }
                break;
            case JUMPING:
                mob.m_7910_((float) (this.f_24978_ * attributeSpeed));
                if (mob.m_20096_()) {
                    this.f_24981_ = MoveControl.Operation.WAIT;
                }
                break;
            default:
                mob.m_21564_(0.0F);
        }

    }

    /**
     * True unless a node evaluator exists and reports the cell at the mob's x and z plus the
     * offset, at height m_146904_(), as other than WALKABLE. With no navigation or no evaluator
     * the move is allowed.
     */
    private boolean m_24996_(float xMovement, float zMovement) {
        PathNavigation pathnavigation = this.f_24974_.m_21573_();
        if (pathnavigation != null) {
            NodeEvaluator nodeevaluator = pathnavigation.m_26575_();
            if (nodeevaluator != null && nodeevaluator.m_8086_(this.f_24974_.m_9236_(), Mth.m_14107_(this.f_24974_.m_20185_() + xMovement), this.f_24974_.m_146904_(), Mth.m_14107_(this.f_24974_.m_20189_() + zMovement)) != BlockPathTypes.WALKABLE) {
                return false;
            }
        }

        return true;
    }
}
