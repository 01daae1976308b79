/*
 * On the client's setup event, pairs the roost and breeder menu types with constructors for the
 * screens that show them. It also pairs the roost and breeder block entity types with constructors
 * for the renderers that draw them, so both blocks get a GUI and an in-world display.
 */
package com.seldelia.roostreborn.client;

import com.seldelia.roostreborn.client.render.BreederBlockEntityRenderer;
import com.seldelia.roostreborn.client.render.RoostBlockEntityRenderer;
import com.seldelia.roostreborn.client.screen.BreederScreen;
import com.seldelia.roostreborn.client.screen.RoostScreen;
import com.seldelia.roostreborn.registry.ModBlockEntities;
import com.seldelia.roostreborn.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Subscribes on the mod event bus and only for the client dist, so this handler is not subscribed
 * on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "roostreborn", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class RoostRebornClient {
    /**
     * Holds only a static handler, so it is never instantiated.
     */
    private RoostRebornClient() {
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the four pairings to the main thread instead of running them on the
        // thread that delivers the setup event.
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ModMenus.ROOST.get(), (menu, inventory, title) -> new RoostScreen(menu, inventory, title));
            MenuScreens.m_96206_(ModMenus.BREEDER.get(), (menu, inventory, title) -> new BreederScreen(menu, inventory, title));
            BlockEntityRenderers.m_173590_(ModBlockEntities.ROOST.get(), context -> new RoostBlockEntityRenderer(context));
            BlockEntityRenderers.m_173590_(ModBlockEntities.BREEDER.get(), context -> new BreederBlockEntityRenderer(context));
        });
    }
}
