/*
 * Draws a breeder block entity's two parent entities, scaled down and standing inside the block.
 * The block's facing gives a front direction and two side directions. Each parent is placed on one
 * side, nudged slightly toward the front and turned with the angle of the opposite side direction.
 * It is then passed to the game's entity render dispatcher with shadows off. An empty slot is
 * simply skipped.
 */
package com.seldelia.roostreborn.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.seldelia.roostreborn.block.BreederBlock;
import com.seldelia.roostreborn.blockentity.BreederBlockEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BreederBlockEntityRenderer implements BlockEntityRenderer<BreederBlockEntity> {
    private final EntityRenderDispatcher entityRenderDispatcher;

    public BreederBlockEntityRenderer(BlockEntityRendererProvider.Context context) {
        // The dispatcher comes from the running client, not from the context, and is reused for
        // every frame.
        this.entityRenderDispatcher = Minecraft.m_91087_().m_91290_();
    }

    @Override
    public void m_6922_(
            BreederBlockEntity blockEntity,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int packedLight,
            int packedOverlay
    ) {
        Direction facing = getFacing(blockEntity.m_58900_());
        Direction left = facing.m_122427_();
        Direction right = facing.m_122428_();

        // Each parent sits on one side and is turned towards the other one.
        renderParent(
                blockEntity.getDisplayEntity(0),
                poseStack,
                bufferSource,
                packedLight,
                partialTick,
                facing,
                left,
                right.m_122435_()
        );
        // Index 1 mirrors index 0: it goes on the right side and takes the left direction's angle.
        renderParent(
                blockEntity.getDisplayEntity(1),
                poseStack,
                bufferSource,
                packedLight,
                partialTick,
                facing,
                right,
                left.m_122435_()
        );
    }

    private void renderParent(
            Entity entity,
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int packedLight,
            float partialTick,
            Direction front,
            Direction side,
            float yRot
    ) {
        // A null slot draws nothing, so a breeder holding one parent or none still draws whatever
        // is present.
        if (entity == null) {
            return;
        }

        // The entity's rotation values are overwritten with yRot, and the second pair with 0.0F,
        // so its pose follows the block's facing rather than its last state; living entities also
        // get yRot in four more fields.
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

        // Paired with the call after the draw, so the translation and scale below affect only this
        // entity.
        poseStack.m_85836_();
        // The entity sits 0.18 toward the side, 0.02 toward the front and 0.18 up from the block
        // centre; a side with steps 1 and 0 and a front with steps 0 and -1 give (0.68, 0.18,
        // 0.48).
        poseStack.m_85837_(
                0.5 + side.m_122429_() * 0.18 + front.m_122429_() * 0.02,
                0.18,
                0.5 + side.m_122431_() * 0.18 + front.m_122431_() * 0.02
        );
        float scale = getScale(entity);
        poseStack.m_85841_(scale, scale, scale);
        // Shadows are switched off only around this one draw and back on right after, leaving the
        // dispatcher as it was for other renderers.
        this.entityRenderDispatcher.m_114468_(false);
        this.entityRenderDispatcher.m_114384_(entity, 0.0, 0.0, 0.0, yRot, partialTick, poseStack, bufferSource, packedLight);
        this.entityRenderDispatcher.m_114468_(true);
        poseStack.m_85849_();
    }

    /**
     * A state without the FACING property falls back to NORTH.
     */
    private static Direction getFacing(BlockState blockState) {
        return blockState.m_61138_(BreederBlock.FACING) ? blockState.m_61143_(BreederBlock.FACING) : Direction.NORTH;
    }

    /**
     * Entities whose larger measurement is up to 1.0 get the full 0.30, and larger ones get 0.30
     * divided by it; a measurement of 2.0 gives 0.15.
     */
    private static float getScale(Entity entity) {
        float maxDimension = Math.max(entity.m_20205_(), entity.m_20206_());
        // Zero or negative measurements take the default 0.3 directly.
        if (maxDimension <= 0.0F) {
            return 0.3F;
        }
        return Math.min(0.30F, 0.30F / Math.max(0.7F, maxDimension));
    }
}
