/*
 * Draws the single entity a roost block entity holds, scaled down and standing on the block,
 * facing the same way as the block. The facing sets both the entity's angle and a small push
 * toward the front. The entity's rotation values are reset to that angle before each draw so its
 * pose follows the block, and shadows are off for the draw.
 */
package com.seldelia.roostreborn.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.seldelia.roostreborn.block.RoostBlock;
import com.seldelia.roostreborn.blockentity.RoostBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;

public class RoostBlockEntityRenderer implements BlockEntityRenderer<RoostBlockEntity> {
    private final EntityRenderDispatcher entityRenderDispatcher;

    public RoostBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        this.entityRenderDispatcher = Minecraft.m_91087_().m_91290_();
    }

    @Override
    public void m_6922_(
            RoostBlockEntity blockEntity,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int packedLight,
            int packedOverlay
    ) {
        Entity entity = blockEntity.getDisplayEntity();
        // Nothing is drawn while the roost holds no entity.
        if (entity == null) {
            return;
        }

        BlockState blockState = blockEntity.m_58900_();
        Direction facing = getFacing(blockState);
        // The facing's angle serves both as the entity's rotation and as the yaw passed to the
        // dispatcher.
        float yRot = facing.m_122435_();

        // Same reset as the breeder renderer: yRot and 0.0F on the entity, plus yRot on four more
        // fields for living entities.
        entity.m_146922_(yRot);
        entity.f_19859_ = yRot;
        entity.m_146926_(0.0F);
        entity.f_19860_ = 0.0F;
        if (entity instanceof LivingEntity livingEntity) {
            livingEntity.f_20883_ = yRot;
            livingEntity.f_20884_ = yRot;
            livingEntity.f_20885_ = yRot;
            livingEntity.f_20886_ = yRot;
        }

        // Paired with the call after the draw, so the translation and scale apply only to this
        // entity.
        poseStack.m_85836_();
        // The entity sits 0.64 above the block's base and 0.08 toward the front; a front with
        // steps 0 and 1 places it at (0.5, 0.64, 0.58).
        poseStack.m_85837_(0.5 + facing.m_122429_() * 0.08, 0.64, 0.5 + facing.m_122431_() * 0.08);
        float scale = getScale(entity);
        poseStack.m_85841_(scale, scale, scale);
        // Shadows are switched off just for this draw and restored right after.
        this.entityRenderDispatcher.m_114468_(false);
        this.entityRenderDispatcher.m_114384_(entity, 0.0, 0.0, 0.0, yRot, partialTick, poseStack, bufferSource, packedLight);
        this.entityRenderDispatcher.m_114468_(true);
        poseStack.m_85849_();
    }

    private static Direction getFacing(BlockState blockState) {
        return blockState.m_61138_(RoostBlock.FACING) ? blockState.m_61143_(RoostBlock.FACING) : Direction.NORTH;
    }

    /**
     * Larger than the breeder's scale: the full 0.55 up to a measurement of 1.0, then 0.55 divided
     * by it, so a 2.0-tall entity draws at 0.275; zero or negative measurements take 0.55.
     */
    private static float getScale(Entity entity) {
        float maxDimension = Math.max(entity.m_20205_(), entity.m_20206_());
        if (maxDimension <= 0.0F) {
            return 0.55F;
        }
        return Math.min(0.55F, 0.55F / Math.max(0.7F, maxDimension));
    }
}
