/*
 * Registers two block entity types, roost and breeder, in the roostreborn namespace through a
 * deferred register. Each type's supplier resolves its block from ModBlocks with get(). That only
 * works because Forge fills the block registry before it runs block entity suppliers. Nothing is
 * created until BLOCK_ENTITIES is registered on the mod event bus.
 */
package com.seldelia.roostreborn.registry;

import com.seldelia.roostreborn.blockentity.BreederBlockEntity;
import com.seldelia.roostreborn.blockentity.RoostBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "roostreborn");

    /**
     * Each type is tied to a single block, passed as the second argument of the builder call.
     */
    public static final RegistryObject<BlockEntityType<RoostBlockEntity>> ROOST = BLOCK_ENTITIES.register(
            "roost",
            () -> BlockEntityType.Builder.m_155273_(RoostBlockEntity::new, ModBlocks.ROOST.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<BreederBlockEntity>> BREEDER = BLOCK_ENTITIES.register(
            "breeder",
            () -> BlockEntityType.Builder.m_155273_(BreederBlockEntity::new, ModBlocks.BREEDER.get()).m_58966_(null));

    private ModBlockEntities() {
    }
}
