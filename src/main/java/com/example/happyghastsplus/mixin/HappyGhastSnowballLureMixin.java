/*
 * Makes each happy ghast follow players holding a snowball whenever the mod config is enabled. The
 * tempt goal is built after goal registration and kept in a per-entity field.
 */
package com.example.happyghastsplus.mixin;

import com.example.happyghastsplus.HappyGhastsConfig;

import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HappyGhast.class)
public class HappyGhastSnowballLureMixin {

    @Unique
    private TemptGoal happyGhastsPlus$snowballTemptGoal;

    /**
     * Running at the tail adds the goal after the vanilla goals are registered.
     */
    @Inject(method = "registerGoals", at = @At("TAIL"))
    private void happyGhastsPlus$addSnowballTemptGoal(CallbackInfo ci) {
        // The cast goes through Object because this mixin class is not a HappyGhast subtype at
        // compile time.
        HappyGhast ghast = (HappyGhast) (Object) this;
        // The predicate reads the config on every check, so toggling enabled takes effect without
        // re-registering the goal.
        this.happyGhastsPlus$snowballTemptGoal = new TemptGoal.ForNonPathfinders(
                ghast,
                1.0D,
                stack -> HappyGhastsConfig.get().enabled && stack.is(Items.SNOWBALL),
                false,
                7.0D
        );
        ghast.getGoalSelector().addGoal(4, this.happyGhastsPlus$snowballTemptGoal);
    }
}
