/*
 * Immutable pairing of a chicken's display name, carrier stack input and drop output.
 */
package com.seldelia.roostreborn.compat.jei;

import net.minecraft.world.item.ItemStack;

public record RoostJeiRecipe(String displayName, ItemStack input, ItemStack output) {
}
