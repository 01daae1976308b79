/*
 * Breeds two captured mobs into one child record. canBreed gates every pair, and breed sends
 * chicken pairs to breedChicken and other pairs to a same-species path. Both paths end in
 * finishChild, which writes offspring values into the child's entity tag. Chickens of different
 * species draw one result from a weighted list of both parents and any mutations the
 * ResourceChickens compat reports.
 */
package com.seldelia.roostreborn.capture;

import com.seldelia.roostreborn.compat.resourcechickens.ResourceChickensCompat;
import com.seldelia.roostreborn.data.MobBehavior;
import com.seldelia.roostreborn.data.MobBehaviorRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public final class MobBreedingService {
	private MobBreedingService() {
	}

	/**
	 * Both sides must be breedable. Two chickens may pair across species, but any other pair needs
	 * equal entity ids.
	 */
	public static boolean canBreed(CapturedMobData left, CapturedMobData right) {
		if (!left.behavior().breedable() || !right.behavior().breedable()) {
			return false;
		} else if (left.behavior().chicken() && right.behavior().chicken()) {
			return true;
		} else {
			return left.entityId().equals(right.entityId());
		}
	}

	public static Optional<CapturedMobData> breed(CapturedMobData left, CapturedMobData right, RandomSource random) {
		if (!canBreed(left, right)) {
			return Optional.empty();
		} else if (left.behavior().chicken() && right.behavior().chicken()) {
			return breedChicken(left, right, random);
		} else {
			ResourceLocation childId = left.entityId();
			MobBehavior behavior = left.behavior();
			String displayName = left.displayName();
			// A non-chicken's behavior is re-resolved from the registry, falling back to the
			// stored one. A chicken on the left, paired here with an equal-id non-chicken, keeps
			// its own behavior.
			if (!left.behavior().chicken()) {
				behavior = MobBehaviorRegistry.resolveGeneric(childId).orElse(behavior);
			}

			MobStats childStats = MobStats.breed(left.stats(), right.stats(), random);
			return Optional.of(finishChild(left.withEntity(childId, behavior, displayName).withStats(childStats), behavior));
		}
	}

	private static Optional<CapturedMobData> breedChicken(CapturedMobData left, CapturedMobData right, RandomSource random) {
		// Same-species chickens skip the weighted draw and only re-roll stats.
		if (left.entityId().equals(right.entityId())) {
			MobStats childStats = MobStats.breed(left.stats(), right.stats(), random);
			return Optional.of(finishChild(left.withStats(childStats), left.behavior()));
		}
		// Each parent is weighted by its own strength, and each mutation by the larger parent
		// strength. For example, strengths 3 and 7 give weights 3, 7, and 7 per mutation.
		List<WeightedChickenResult> candidates = new ArrayList<>();
		candidates.add(WeightedChickenResult.parent(left, left.stats().strength()));
		candidates.add(WeightedChickenResult.parent(right, right.stats().strength()));
		int mutationWeight = Math.max(left.stats().strength(), right.stats().strength());

		for (ResourceLocation mutationId : ResourceChickensCompat.resolveMutations(left.entityId(), right.entityId())) {
			// Mutations the compat has no behavior for are left out, and each kept mutation rolls
			// its own stats.
			MobBehavior behavior = ResourceChickensCompat.resolveChickenBehavior(mutationId).orElse(null);
			if (behavior != null) {
				String displayName = ResourceChickensCompat.resolveDisplayName(mutationId).orElse(mutationId.toString());
				MobStats childStats = MobStats.breed(left.stats(), right.stats(), random);
				CapturedMobData child = left.withEntity(mutationId, behavior, displayName).withStats(childStats);
				candidates.add(WeightedChickenResult.mutation(finishChild(child, behavior), mutationWeight));
			}
		}

		WeightedChickenResult chosen = pickWeighted(candidates, random);
		if (chosen == null) {
			return Optional.empty();
		} else if (chosen.mutation()) {
			return Optional.of(chosen.data());
		} else {
			// A parent pick keeps that parent's stats. It passes through copyMob first because
			// finishChild writes into the tag of the record it receives.
			return Optional.of(finishChild(copyMob(chosen.data()), chosen.data().behavior()));
		}
	}

	/**
	 * Alters the given child's entity tag and returns that same record. Chickens also get
	 * EggLayTime set to their behavior's production ticks.
	 */
	private static CapturedMobData finishChild(CapturedMobData child, MobBehavior behavior) {
		child.entityData().m_128473_("UUID");
		child.entityData().m_128473_("Owner");
		child.entityData().m_128473_("Mutation");
		child.entityData().m_128405_("Age", 0);
		child.entityData().m_128405_("ForcedAge", 0);
		child.entityData().m_128473_("AgeLocked");
		if (behavior.chicken()) {
			child.entityData().m_128405_("EggLayTime", behavior.productionTicks());
		}

		return child;
	}

	private static CapturedMobData copyMob(CapturedMobData mob) {
		return new CapturedMobData(mob.sourceId(), mob.entityId(), mob.displayName(), mob.entityData().m_6426_(), mob.behavior());
	}

	/**
	 * Negative weights count as zero. With weights 3, 7 and 7 the total is 13, and a roll of 5
	 * passes 3, stops at 10 and picks the second candidate. Returns null when the total is not
	 * positive, which includes an empty list.
	 */
	private static WeightedChickenResult pickWeighted(List<WeightedChickenResult> candidates, RandomSource random) {
		int totalWeight = 0;

		for (WeightedChickenResult candidate : candidates) {
			totalWeight += Math.max(0, candidate.weight());
		}

		if (totalWeight <= 0) {
			return null;
		}

		int roll = random.m_188503_(totalWeight);
		int accumulated = 0;

		for (WeightedChickenResult candidate : candidates) {
			accumulated += Math.max(0, candidate.weight());
			if (roll < accumulated) {
				return candidate;
			}
		}

		// Reached only when the roll is at or past the total, in which case the last candidate is
		// returned.
		return candidates.get(candidates.size() - 1);
	}

	private record WeightedChickenResult(CapturedMobData data, int weight, boolean mutation) {
		private static WeightedChickenResult parent(CapturedMobData data, int weight) {
			return new WeightedChickenResult(data, weight, false);
		}

		private static WeightedChickenResult mutation(CapturedMobData data, int weight) {
			return new WeightedChickenResult(data, weight, true);
		}
	}
}
