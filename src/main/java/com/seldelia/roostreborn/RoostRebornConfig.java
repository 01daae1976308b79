/*
 * Declares three range-checked config values on one builder, builds them into SPEC, and copies
 * their current values into public static fields whenever a ModConfigEvent reaches this mod's
 * event bus. Other code reads those static fields, which hold 0 or 0.0 until the first such event
 * arrives.
 */
package com.seldelia.roostreborn;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;

@Mod.EventBusSubscriber(modid = "roostreborn", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class RoostRebornConfig {
    /**
     * Static fields initialize in textual order, so every define must sit above SPEC, which builds
     * from whatever the builder holds at that point.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.IntValue ROOST_BASE_TICKS = BUILDER
            .comment("Base production time in ticks before Growth is applied.")
            .defineInRange("roostBaseTicks", 1200, 20, Integer.MAX_VALUE);
    private static final ForgeConfigSpec.DoubleValue ROOST_SPEED_MULTIPLIER = BUILDER
            .comment("Production speed multiplier for roosts. Higher values make roosts produce faster.")
            .defineInRange("roostSpeedMultiplier", 1.0D, 0.1D, 64.0D);
    private static final ForgeConfigSpec.IntValue BREEDER_BASE_TICKS = BUILDER
            .comment("Base breeding time in ticks before Strength is applied.")
            .defineInRange("breederBaseTicks", 800, 20, Integer.MAX_VALUE);

    public static final ForgeConfigSpec SPEC = BUILDER.build();

    public static int roostBaseTicks;
    public static double roostSpeedMultiplier;
    public static int breederBaseTicks;

    private RoostRebornConfig() {}

    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        roostBaseTicks = ROOST_BASE_TICKS.get();
        roostSpeedMultiplier = ROOST_SPEED_MULTIPLIER.get();
        breederBaseTicks = BREEDER_BASE_TICKS.get();
    }
}
