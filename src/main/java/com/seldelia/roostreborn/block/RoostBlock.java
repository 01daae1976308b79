/*
 * Places a horizontally facing block whose clicks move mobs into and out of a RoostBlockEntity. A
 * sneaking click in m_6227_ takes a carrier out through extractMobCarrier and hands it to the
 * player. Any other click decodes a held carrier through MobCaptureService and offers its mob to
 * tryInsert, and if that fails it opens the roost's menu. Replacing the block with a different one
 * calls dropContents, and the ticker runs RoostBlockEntity.serverTick only where f_46443_ is
 * false.
 */
package com.seldelia.roostreborn.block;

import com.seldelia.roostreborn.blockentity.RoostBlockEntity;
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

public class RoostBlock extends BaseEntityBlock implements EntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * m_5940_ returns this single shape for every state, so the outline ignores FACING.
     */
    private static final VoxelShape SHAPE = Shapes.m_83124_(
            m_49796_(1, 0, 1, 15, 3, 15),
            m_49796_(2, 3, 2, 14, 6, 14),
            m_49796_(1, 6, 1, 15, 9, 3),
            m_49796_(1, 6, 13, 15, 9, 15),
            m_49796_(1, 6, 3, 3, 9, 13),
            m_49796_(13, 6, 3, 15, 9, 13),
            m_49796_(3, 9, 3, 13, 11, 13));

    public RoostBlock(final BlockBehaviour.Properties properties) {
        super(properties);
        // FACING starts at NORTH in the state passed to m_49959_; m_7926_ must register FACING for
        // this to hold.
        m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public RenderShape m_7514_(final BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(final BlockPos pos, final BlockState state) {
        return new RoostBlockEntity(pos, state);
    }

    @Override
    public BlockState m_5573_(final BlockPlaceContext context) {
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(final BlockState state, final Rotation rotation) {
        // m_7926_ registers only FACING, so rotation and mirroring remap just that property.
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
        final BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof final RoostBlockEntity roost) {
            // held is read before the sneak check but is used only by the carrier branch.
            final ItemStack held = player.m_21120_(hand);
            // Sneaking always ends the click here: SUCCESS on the f_46443_ side, CONSUME after a
            // carrier is handed over, otherwise PASS. A sneaking player never inserts a mob or
            // opens the menu.
            if (player.m_6144_()) {
                if (level.f_46443_) {
                    return InteractionResult.SUCCESS;
                }

                final ItemStack extracted = roost.extractMobCarrier();
                if (!extracted.m_41619_()) {
                    giveToPlayer(player, extracted);
                    return InteractionResult.CONSUME;
                }

                return InteractionResult.PASS;
            }

            if (!held.m_41619_()) {
                final Optional<DecodedCarrier> decoded = MobCaptureService.decodeCarrier(held);
                // The roost has no feed stage, so a refused carrier or any other held item falls
                // through to the menu.
                if (decoded.isPresent() && roost.tryInsert(decoded.get().mob())) {
                    if (!level.f_46443_ && !player.m_150110_().f_35937_) {
                        // Only where f_46443_ is false and the f_35937_ ability flag is off does
                        // the hand change, and it gets a copy so no stack object is shared with
                        // the decoded carrier.
                        player.m_21008_(hand, decoded.get().remainderStack().m_41777_());
                    }
                    return InteractionResult.m_19078_(level.f_46443_);
                }
            }

            if (!level.f_46443_ && player instanceof final ServerPlayer serverPlayer) {
                // The roost itself is the menu provider, and pos goes along with the opening data.
                NetworkHooks.openScreen(serverPlayer, roost, pos);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.PASS;
    }

    @Override
    public void m_6810_(final BlockState state, final Level level, final BlockPos pos, final BlockState newState, final boolean isMoving) {
        // A state change within the same block keeps the contents. super runs last, so the block
        // entity is still there for dropContents.
        if (!state.m_60713_(newState.m_60734_())) {
            final BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof final RoostBlockEntity roost) {
                roost.dropContents();
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(final Level level, final BlockState state, final BlockEntityType<T> blockEntityType) {
        // serverTick never runs where f_46443_ is set, and runs only for block entities of the
        // ROOST type.
        return level.f_46443_ ? null : m_152132_(blockEntityType, ModBlockEntities.ROOST.get(),
                (tickLevel, tickPos, tickState, tickEntity) -> RoostBlockEntity.serverTick(tickLevel, tickPos, tickState, tickEntity));
    }

    private static void giveToPlayer(final Player player, final ItemStack stack) {
        // If m_36356_ refuses the stack, it is passed to m_36176_ instead.
        if (!player.m_36356_(stack)) {
            player.m_36176_(stack, false);
        }
    }
}
