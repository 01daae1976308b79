/*
 * Registers the roost and breeder blocks in the roostreborn namespace. Both are built from one
 * shared property set and differ only in the map color passed to commonProperties. ModItems and
 * ModBlockEntities read these RegistryObject fields and resolve them with get() inside their own
 * suppliers.
 */
package com.seldelia.roostreborn.registry;

import com.seldelia.roostreborn.block.BreederBlock;
import com.seldelia.roostreborn.block.RoostBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "roostreborn");

    public static final RegistryObject<Block> ROOST = BLOCKS.register(
            "roost",
            () -> new RoostBlock(commonProperties(MapColor.f_283825_)));

    public static final RegistryObject<Block> BREEDER = BLOCKS.register(
            "breeder",
            () -> new BreederBlock(commonProperties(MapColor.f_283819_)));

    private ModBlocks() {
    }

    /**
     * Each block supplier calls this when the block registry fires. The map color is the only
     * input that varies; the float pair 2.0 and 5.0, the sound type and the final flag are the
     * same for both blocks.
     */
    private static BlockBehaviour.Properties commonProperties(MapColor mapColor) {
        return BlockBehaviour.Properties.m_284310_()
                .m_284180_(mapColor)
                .m_60913_(2.0f, 5.0f)
                .m_60918_(SoundType.f_56736_)
                .m_60955_();
    }
}
