/*
 * Registers a BlockItem for each of the two blocks in ModBlocks, reusing their registry names so
 * each item places its matching block. Each supplier resolves its block with get(), which relies
 * on Forge registering blocks before items.
 */
package com.seldelia.roostreborn.registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "roostreborn");

    public static final RegistryObject<Item> ROOST = ITEMS.register(
            "roost",
            () -> new BlockItem(ModBlocks.ROOST.get(), new Item.Properties()));

    public static final RegistryObject<Item> BREEDER = ITEMS.register(
            "breeder",
            () -> new BlockItem(ModBlocks.BREEDER.get(), new Item.Properties()));

    private ModItems() {
    }
}
