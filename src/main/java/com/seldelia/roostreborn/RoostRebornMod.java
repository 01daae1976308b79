/*
 * Bootstraps the mod. The loader builds RoostRebornMod, whose constructor attaches each deferred
 * register (blocks, items, block entities, menus, creative tabs) to the mod event bus and then
 * registers the common config spec.
 */
package com.seldelia.roostreborn;

import com.seldelia.roostreborn.registry.ModBlockEntities;
import com.seldelia.roostreborn.registry.ModBlocks;
import com.seldelia.roostreborn.registry.ModCreativeTabs;
import com.seldelia.roostreborn.registry.ModItems;
import com.seldelia.roostreborn.registry.ModMenus;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("roostreborn")
public final class RoostRebornMod {
    public static final Logger LOGGER = LoggerFactory.getLogger("roostreborn");

    /**
     * The deferred registers only fill once they are on the mod event bus; the
     * {@code @Mod.EventBusSubscriber} classes are registered by the loader.
     */
    public RoostRebornMod() {
        final IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        // The COMMON config uses RoostRebornConfig.SPEC. RoostRebornConfigTest shows its values
        // are clamped on load, and that defaults are written when the file is missing.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, RoostRebornConfig.SPEC);
    }
}
