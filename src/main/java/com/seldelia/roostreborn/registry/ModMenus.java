/*
 * Registers the roost and breeder menu types in the roostreborn namespace. IForgeMenuType.create
 * takes a factory that also receives the extra buffer sent when the menu is opened. RoostMenu::new
 * and BreederMenu::new must therefore accept a window id, the player inventory and that buffer, so
 * the client can rebuild each menu.
 */
package com.seldelia.roostreborn.registry;

import com.seldelia.roostreborn.menu.BreederMenu;
import com.seldelia.roostreborn.menu.RoostMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "roostreborn");

    public static final RegistryObject<MenuType<RoostMenu>> ROOST = MENUS.register(
            "roost",
            () -> IForgeMenuType.create(RoostMenu::new));

    public static final RegistryObject<MenuType<BreederMenu>> BREEDER = MENUS.register(
            "breeder",
            () -> IForgeMenuType.create(BreederMenu::new));

    private ModMenus() {
    }
}
