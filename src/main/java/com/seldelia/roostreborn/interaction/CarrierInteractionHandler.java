/*
 * Intercepts right-clicks on a roost or breeder block while the player holds a captured-mob
 * carrier from Resource Chickens, and cancels the event for those blocks. When level.f_46443_ is
 * false, MobCaptureService decodes the carrier and its mob is offered to the block. On success the
 * held stack is swapped for the carrier's remainder; a decode or insert failure opens the block's
 * screen instead. The remaining helpers test the item, update the hand, open menus and build log
 * text.
 */
package com.seldelia.roostreborn.interaction;

import com.seldelia.roostreborn.RoostRebornMod;
import com.seldelia.roostreborn.blockentity.BreederBlockEntity;
import com.seldelia.roostreborn.blockentity.RoostBlockEntity;
import com.seldelia.roostreborn.capture.DecodedCarrier;
import com.seldelia.roostreborn.capture.MobCaptureService;
import com.seldelia.roostreborn.compat.resourcechickens.ResourceChickensCompat;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "roostreborn", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CarrierInteractionHandler {
    private CarrierInteractionHandler() {
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // The item check runs first, so ordinary right-clicks return before any block entity
        // lookup.
        ItemStack held = event.getItemStack();
        if (!looksLikeResourceChickensCarrier(held)) {
            return;
        }

        Level level = event.getLevel();
        BlockEntity blockEntity = level.m_7702_(event.getPos());
        // Clicks on any other block are left alone, even with a carrier in hand.
        if (!(blockEntity instanceof RoostBlockEntity) && !(blockEntity instanceof BreederBlockEntity)) {
            return;
        }

        // Cancelling on both sides keeps the default block and item use from running once a
        // carrier meets a roost or breeder.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.m_19078_(level.f_46443_));
        // When f_46443_ is true the handler stops here after setting the result, so decoding and
        // insertion run only when it is false.
        if (level.f_46443_) {
            return;
        }

        Player player = event.getEntity();
        Optional<DecodedCarrier> decoded = MobCaptureService.decodeCarrier(held);
        if (decoded.isEmpty()) {
            // After a failed decode the carrier stays in hand, and the warning records the item id
            // and the stored entity id for diagnosis.
            RoostRebornMod.LOGGER.warn(
                    "Failed to decode Resource Chickens carrier {} with captured id '{}' while interacting with {}",
                    describeItem(held),
                    describeCapturedId(held),
                    blockEntity.getClass().getSimpleName()
            );
            openScreenIfPossible(player, blockEntity, event);
            return;
        }

        // Roost and breeder have separate insert methods; the breeder branch below relies on the
        // earlier instanceof check to make its cast valid.
        if (blockEntity instanceof RoostBlockEntity roost) {
            if (roost.tryInsert(decoded.get().mob())) {
                updateHeldItem(player, event, decoded.get());
            } else {
                openScreenIfPossible(player, roost, event);
            }
            return;
        }

        BreederBlockEntity breeder = (BreederBlockEntity) blockEntity;
        if (breeder.tryInsertMob(decoded.get().mob())) {
            updateHeldItem(player, event, decoded.get());
        } else {
            openScreenIfPossible(player, breeder, event);
        }
    }

    /**
     * A stack passes only when its item's namespace equals ResourceChickensCompat.MOD_ID and its
     * tag holds a compound named entityCaptured. The contents are not checked here, so
     * decodeCarrier can still fail.
     */
    private static boolean looksLikeResourceChickensCarrier(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }

        // 10 = compound tag type
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return itemId != null
                && ResourceChickensCompat.MOD_ID.equals(itemId.m_135827_())
                && stack.m_41783_() != null
                && stack.m_41783_().m_128425_("entityCaptured", 10);
    }

    /**
     * The held stack is replaced by the remainder only outside creative mode. A creative
     * player keeps the carrier in hand.
     */
    private static void updateHeldItem(Player player, PlayerInteractEvent.RightClickBlock event, DecodedCarrier decoded) {
        if (!player.m_150110_().f_35937_) {
            player.m_21008_(event.getHand(), decoded.remainderStack().m_41777_());
        }
    }

    /**
     * Does nothing unless the player is a ServerPlayer and the block entity provides a menu; the
     * event stays cancelled either way.
     */
    private static void openScreenIfPossible(Player player, BlockEntity blockEntity, PlayerInteractEvent.RightClickBlock event) {
        if (player instanceof ServerPlayer serverPlayer && blockEntity instanceof MenuProvider menuProvider) {
            NetworkHooks.openScreen(serverPlayer, menuProvider, event.getPos());
        }
    }

    /**
     * Feeds only the warning text and returns an empty string when no entityCaptured compound
     * exists.
     */
    private static String describeCapturedId(ItemStack stack) {
        CompoundTag rootTag = stack.m_41783_();
        if (rootTag == null || !rootTag.m_128425_("entityCaptured", 10)) {
            return "";
        }
        return rootTag.m_128469_("entityCaptured").m_128461_("id");
    }

    /**
     * Falls back to the item's toString when the registry has no key for it.
     */
    private static String describeItem(ItemStack stack) {
        ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return itemId == null ? stack.m_41720_().toString() : itemId.toString();
    }
}
