/*
 * Pairs a decoded captured mob with the remainder item stack.
 */
package com.seldelia.roostreborn.capture;

import net.minecraft.world.item.ItemStack;

public record DecodedCarrier(CapturedMobData mob, ItemStack remainderStack) {
}
