/*
 * Registers one creative mode tab, roostreborn:main. Its title comes from the translation key
 * itemGroup.roostreborn.main and its icon is a roost item stack. Its display lambda adds the roost
 * and breeder items. Both must already exist in ModItems by the time the tab is built or shown.
 */
package com.seldelia.roostreborn.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "roostreborn");

    public static final RegistryObject<CreativeModeTab> MAIN = CREATIVE_MODE_TABS.register(
            "main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.roostreborn.main"))
                    .m_257737_(() -> new ItemStack(ModItems.ROOST.get()))
                    .m_257501_((parameters, output) -> {
                        // Entries appear in the order they are accepted here: roost first, then
                        // breeder.
                        output.m_246326_(ModItems.ROOST.get());
                        output.m_246326_(ModItems.BREEDER.get());
                    })
                    .m_257652_());

    private ModCreativeTabs() {
    }
}
