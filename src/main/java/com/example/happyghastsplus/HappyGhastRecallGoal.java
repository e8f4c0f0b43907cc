/*
 * Steers an unridden happy ghast toward a recall point, using the recall accessor as shared state
 * that holds the target and its expiry game time. The goal runs only while a target exists, has
 * not expired and no passenger controls the ghast. Each tick it sets the move control's wanted
 * position until the ghast is within three blocks, then clears the recall.
 */
package com.example.happyghastsplus;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.phys.Vec3;

public final class HappyGhastRecallGoal extends Goal {
    /**
     * Compared with squared distance so no square root is needed: 3 × 3 = 9.
     */
    private static final double ARRIVAL_DISTANCE_SQUARED = 9.0; // 3 blocks

    private final HappyGhast ghast;
    private final HappyGhastRecallAccess recall;

    public HappyGhastRecallGoal(HappyGhast ghast, HappyGhastRecallAccess recall) {
        this.ghast = ghast;
        this.recall = recall;
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        return this.hasActiveRecall() && this.ghast.getControllingPassenger() == null;
    }

    @Override
    public boolean canContinueToUse() {
        return this.hasActiveRecall() && this.ghast.getControllingPassenger() == null;
    }

    @Override
    public void tick() {
        Vec3 target = this.recall.happyGhastsPlus$getRecallTarget();
        if (target == null) {
            return;
        }

        // Arrival clears the recall, so the next canContinueToUse check ends the goal.
        if (this.ghast.distanceToSqr(target) <= ARRIVAL_DISTANCE_SQUARED) {
            this.recall.happyGhastsPlus$clearRecall();
            return;
        }

        this.ghast.getMoveControl().setWantedPosition(target.x(), target.y(), target.z(), 1.0);
    }

    @Override
    public void stop() {
        // Halts the move control so the ghast stops drifting toward the last target.
        this.ghast.getMoveControl().setWait();
    }

    /**
     * An expired target is cleared here as a side effect, so stale recalls never persist.
     */
    private boolean hasActiveRecall() {
        Vec3 target = this.recall.happyGhastsPlus$getRecallTarget();
        if (target == null || this.ghast.level().getGameTime() > this.recall.happyGhastsPlus$getRecallExpiry()) {
            if (target != null) {
                this.recall.happyGhastsPlus$clearRecall();
            }
            return false;
        }
        return true;
    }
}
