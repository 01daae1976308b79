/*
 * Places a horizontally facing block whose clicks move mobs and feed into a BreederBlockEntity and
 * take parents back out. m_6227_ tries four stages in order: sneaking extraction through
 * extractParentCarrier, carrier insertion after MobCaptureService.decodeCarrier, feed insertion
 * through insertFeed, and finally opening the block entity's menu. Replacing the block with a
 * different one calls dropContents. The ticker runs BreederBlockEntity.serverTick only where
 * f_46443_ is false.
 */
package com.seldelia.roostreborn.block;

import com.seldelia.roostreborn.blockentity.BreederBlockEntity;
import com.seldelia.roostreborn.capture.DecodedCarrier;
import com.seldelia.roostreborn.capture.MobCaptureService;
import com.seldelia.roostreborn.registry.ModBlockEntities;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

public class BreederBlock extends BaseEntityBlock implements EntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * m_5940_ returns this one shape for every state, so the outline does not turn with FACING.
     */
    private static final VoxelShape SHAPE = Shapes.m_83124_(
            m_49796_(1, 0, 2, 15, 2, 14),
            m_49796_(1, 2, 12, 15, 10, 14),
            m_49796_(1, 2, 2, 3, 10, 12),
            m_49796_(13, 2, 2, 15, 10, 12),
            m_49796_(1, 2, 2, 5, 6, 4),
            m_49796_(11, 2, 2, 15, 6, 4),
            m_49796_(7, 2, 4, 9, 8, 12),
            m_49796_(1, 10, 2, 15, 12, 14),
            m_49796_(4, 1, 0, 12, 3, 3));

    public BreederBlock(final BlockBehaviour.Properties properties) {
        super(properties);
        // FACING starts at NORTH in the state passed to m_49959_, and m_7926_ must register FACING
        // for any state here to carry it.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public RenderShape m_7514_(final BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(final BlockPos pos, final BlockState state) {
        return new BreederBlockEntity(pos, state);
    }

    @Override
    public BlockState m_5573_(final BlockPlaceContext context) {
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(final BlockState state, final Rotation rotation) {
        // m_7926_ registers only FACING, so rotating and mirroring have no other property to
        // remap.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(final BlockState state, final Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(final StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public VoxelShape m_5940_(final BlockState state, final BlockGetter level, final BlockPos pos, final CollisionContext context) {
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(final BlockState state, final Level level, final BlockPos pos, final Player player, final InteractionHand hand, final BlockHitResult hit) {
        // Each stage below returns as soon as it succeeds, and a block entity of any other type
        // gives PASS.
        final BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof final BreederBlockEntity breeder) {
            // Sneaking takes a parent back out; with nothing to take, fall through to the normal handling
            if (player.m_6144_()) {
                // On the f_46443_ side a sneaking click ends here with SUCCESS before the block
                // entity is touched, so extraction runs only on the other side.
                if (level.f_46443_) {
                    return InteractionResult.SUCCESS;
                }
                final ItemStack extracted = breeder.extractParentCarrier();
                if (!extracted.m_41619_()) {
                    giveToPlayer(player, extracted);
                    return InteractionResult.CONSUME;
                }
            }

            final ItemStack held = player.m_21120_(hand);
            if (!held.m_41619_()) {
                final Optional<DecodedCarrier> decoded = MobCaptureService.decodeCarrier(held);
                // tryInsertMob is called on both sides, but the hand changes only where f_46443_
                // is false and the f_35937_ ability flag is off, so players with that flag keep
                // the carrier.
                if (decoded.isPresent() && breeder.tryInsertMob(decoded.get().mob())) {
                    if (!level.f_46443_ && !player.m_150110_().f_35937_) {
                        // The hand gets a copy of the remainder, so it never shares a stack object
                        // with the decoded carrier.
                        player.m_21008_(hand, decoded.get().remainderStack().m_41777_());
                    }
                    return InteractionResult.m_19078_(level.f_46443_);
                }

                if (!level.f_46443_) {
                    // insertFeed gets a copy, so held keeps its original m_41613_ for the
                    // comparison below; an unchanged value means nothing was taken and the click
                    // falls through to the menu.
                    final ItemStack remainder = breeder.insertFeed(held.m_41777_());
                    if (remainder.m_41613_() != held.m_41613_()) {
                        if (!player.m_150110_().f_35937_) {
                            player.m_21008_(hand, remainder);
                        }
                        return InteractionResult.SUCCESS;
                    }
                }
            }

            // The block entity itself is passed as the menu provider, and pos goes along with the
            // opening data.
            if (!level.f_46443_ && player instanceof final ServerPlayer serverPlayer) {
                NetworkHooks.openScreen(serverPlayer, breeder, pos);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_6810_(final BlockState state, final Level level, final BlockPos pos, final BlockState newState, final boolean isMoving) {
        // Contents drop only when a different block replaces this one, not when only the state
        // changes; super runs afterwards, so the block entity still exists for dropContents.
        if (!state.m_60713_(newState.m_60734_())) {
            final BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof final BreederBlockEntity breeder) {
                breeder.dropContents();
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(final Level level, final BlockState state, final BlockEntityType<T> blockEntityType) {
        // With no ticker on the f_46443_ side, serverTick runs only on the other side, and only
        // for block entities of the BREEDER type.
        return level.f_46443_ ? null : m_152132_(blockEntityType, ModBlockEntities.BREEDER.get(),
                (tickLevel, tickPos, tickState, tickEntity) -> BreederBlockEntity.serverTick(tickLevel, tickPos, tickState, tickEntity));
    }

    private static void giveToPlayer(final Player player, final ItemStack stack) {
        // When m_36356_ returns false, the stack goes to m_36176_ instead.
        if (!player.m_36356_(stack)) {
            player.m_36176_(stack, false);
        }
    }
}
