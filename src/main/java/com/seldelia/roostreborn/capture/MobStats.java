/*
 * Holds three breedable stats plus an analyzed flag, stored as plain keys inside a mob's entity
 * tag. The compact constructor passes each stat through Mth.m_14045_ with bounds 1 and 10. The
 * helpers turn gain into an output count and growth into a shorter timer.
 */
package com.seldelia.roostreborn.capture;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public record MobStats(int growth, int gain, int strength, boolean analyzed) {
	public static final String GROWTH_KEY = "growth";
	public static final String GAIN_KEY = "gain";
	public static final String STRENGTH_KEY = "strength";
	public static final String ANALYZED_KEY = "analyzed";

	public MobStats {
		growth = Mth.m_14045_(growth, 1, 10);
		gain = Mth.m_14045_(gain, 1, 10);
		strength = Mth.m_14045_(strength, 1, 10);
	}

	public static MobStats fromTag(CompoundTag tag, boolean defaultAnalyzed) {
		// Missing keys default to 1 and stored values below 1 are raised to 1. The analyzed flag
		// falls back to the caller's default.
		int growth = tag.m_128441_(GROWTH_KEY) ? Math.max(1, tag.m_128451_(GROWTH_KEY)) : 1;
		int gain = tag.m_128441_(GAIN_KEY) ? Math.max(1, tag.m_128451_(GAIN_KEY)) : 1;
		int strength = tag.m_128441_(STRENGTH_KEY) ? Math.max(1, tag.m_128451_(STRENGTH_KEY)) : 1;
		boolean analyzed = tag.m_128441_(ANALYZED_KEY) ? tag.m_128471_(ANALYZED_KEY) : defaultAnalyzed;
		return new MobStats(growth, gain, strength, analyzed);
	}

	public void writeTo(CompoundTag tag) {
		tag.m_128405_(GROWTH_KEY, this.growth);
		tag.m_128405_(GAIN_KEY, this.gain);
		tag.m_128405_(STRENGTH_KEY, this.strength);
		tag.m_128379_(ANALYZED_KEY, this.analyzed);
	}

	public int gainProductionCount() {
		if (this.gain <= 1) {
			return 1;
		} else {
			// Rises exponentially from 1 at gain 1 to 64 at gain 10. Gain 4 gives 64^(1/3) = 4.
			double progress = (this.gain - 1) / 9.0;
			return Mth.m_14045_((int) Math.round(Math.pow(64.0, progress)), 1, 64);
		}
	}

	public int applyGrowthToTicks(int baseTicks) {
		// Growth 1 leaves ticks unchanged and growth 10 divides them by 15, so 1200 base ticks
		// become 80. The result never drops below 40.
		double speedFactor = 1.0 + (Math.max(1, this.growth) - 1) * (14.0 / 9.0);
		return Math.max(40, (int) Math.round(baseTicks / speedFactor));
	}

	/**
	 * The child is analyzed only when both parents are.
	 */
	public static MobStats breed(MobStats left, MobStats right, RandomSource random) {
		return new MobStats(
			rollStat(left.growth, right.growth, random),
			rollStat(left.gain, right.gain, random),
			rollStat(left.strength, right.strength, random),
			left.analyzed && right.analyzed
		);
	}

	private static int rollStat(int left, int right, RandomSource random) {
		int average = Mth.m_14143_((left + right) / 2.0F);
		float roll = random.m_188501_();
		int bonus;
		// The bonus added to the parents' average depends on the roll band: below 0.05 adds 0, up
		// to 0.55 adds 1, up to 0.95 adds 2, and anything higher adds 3.
		if (roll < 0.05F) {
			bonus = 0;
		} else if (roll < 0.55F) {
			bonus = 1;
		} else if (roll < 0.95F) {
			bonus = 2;
		} else {
			bonus = 3;
		}

		return Mth.m_14045_(average + bonus, 1, 10);
	}
}
