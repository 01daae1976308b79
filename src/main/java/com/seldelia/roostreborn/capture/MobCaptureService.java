/*
 * Thin entry point for carrier item stacks: decoding and creating both delegate straight to the
 * ResourceChickens compat.
 */
package com.seldelia.roostreborn.capture;

import com.seldelia.roostreborn.compat.resourcechickens.ResourceChickensCompat;

import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public final class MobCaptureService {
	private MobCaptureService() {
	}

	public static Optional<DecodedCarrier> decodeCarrier(ItemStack stack) {
		return ResourceChickensCompat.decodeCarrier(stack);
	}

	public static ItemStack createCarrier(CapturedMobData mob) {
		return ResourceChickensCompat.createCarrier(mob);
	}
}
