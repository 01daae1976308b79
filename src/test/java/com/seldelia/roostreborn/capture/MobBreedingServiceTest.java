/*
 * Checks MobBreedingService's pairing rules, its weighted choice of child and its stat breeding,
 * using mobs captured in one game that every test shares. The static block registers four chickens
 * once: rbmx and rbmy, the mutation rbmxy with those two as parents, and rbmnb with breeding off.
 * Each mob call runs a capture command, then decodes the carrier that m_21120_ gives for the main
 * hand and returns its mob data.
 */
package com.seldelia.roostreborn.capture;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import org.junit.jupiter.api.Test;
import standin.StandInGame;
import standin.TestGames;

class MobBreedingServiceTest {
    /**
     * Static initializers run in text order, so the game exists before the block below registers
     * chickens into it.
     */
    static final StandInGame GAME = TestGames.start();

    static {
        TestGames.run(GAME, "chicken rbmx drop=minecraft:coal", "chicken rbmy drop=minecraft:bone",
                "chicken rbmxy drop=minecraft:diamond parents=rbmx,rbmy", "chicken rbmnb drop=minecraft:string breed=false");
    }

    /**
     * Anything after the entity id, such as "strength=3", goes into the capture command;
     * orElseThrow fails the test when no carrier decodes.
     */
    static CapturedMobData mob(String entity) {
        TestGames.run(GAME, "capture resourcechickens:animal_net " + entity);
        return MobCaptureService.decodeCarrier(GAME.game().serverPlayer.m_21120_(InteractionHand.MAIN_HAND)).orElseThrow().mob();
    }

    @Test
    void chickensPairFreelyOtherMobsOnlyWithTheirKind() {
        CapturedMobData x = mob("resourcechickens:rbmx"), cow = mob("minecraft:cow");
        assertTrue(MobBreedingService.canBreed(x, mob("resourcechickens:rbmy")));
        assertTrue(MobBreedingService.canBreed(cow, mob("minecraft:cow")));
        assertFalse(MobBreedingService.canBreed(x, mob("resourcechickens:rbmnb")));
        assertFalse(MobBreedingService.canBreed(cow, mob("minecraft:pig")));
        assertFalse(MobBreedingService.canBreed(x, cow));
        assertFalse(MobBreedingService.canBreed(mob("minecraft:chicken"), x));
        // A pair that canBreed refuses also gets no child from breed.
        assertTrue(MobBreedingService.breed(x, cow, RandomSource.create(1)).isEmpty());
    }

    @Test
    void mixedChickensDrawParentOrMutationByWeight() {
        CapturedMobData x = mob("resourcechickens:rbmx strength=3"), y = mob("resourcechickens:rbmy strength=7");
        // weights: rbmx 3, rbmy 7, the mutation the stronger parent's 7
        Map<String, Integer> counts = new HashMap<>();
        RandomSource random = RandomSource.create(1);
        // The weights sum to 17, so 1700 draws expect 1700 × 3 / 17 = 300 rbmx and 700 each of
        // rbmy and rbmxy; the deltas allow for sampling spread.
        for (int i = 0; i < 1700; i++) {
            counts.merge(MobBreedingService.breed(x, y, random).orElseThrow().entityId().m_135815_(), 1, Integer::sum);
        }
        assertEquals(3, counts.size(), counts.toString());
        assertEquals(300, counts.get("rbmx"), 60, counts.toString());
        assertEquals(700, counts.get("rbmy"), 80, counts.toString());
        assertEquals(700, counts.get("rbmxy"), 80, counts.toString());
        // Two generators from the same seed must give identical child tags, so breed takes all its
        // randomness from the RandomSource it is given.
        assertEquals(MobBreedingService.breed(x, y, RandomSource.create(42)).orElseThrow().toTag(),
                MobBreedingService.breed(x, y, RandomSource.create(42)).orElseThrow().toTag());
    }

    @Test
    void sameKindChickensGiveThatKindWithBredStats() {
        CapturedMobData a = mob("resourcechickens:rbmx growth=9 gain=2 strength=5"), b = mob("resourcechickens:rbmx growth=10 gain=3 strength=6");
        RandomSource random = RandomSource.create(1);
        // Over 200 children the kind stays rbmx, growth stays at 9 or more, and gain and strength
        // run from the lower parent's value up to the higher one's plus two: 2 to 5 and 5 to 8.
        for (int i = 0; i < 200; i++) {
            CapturedMobData child = MobBreedingService.breed(a, b, random).orElseThrow();
            MobStats stats = child.stats();
            assertTrue(child.entityId().m_135815_().equals("rbmx") && stats.growth() >= 9 && stats.gain() >= 2 && stats.gain() <= 5
                    && stats.strength() >= 5 && stats.strength() <= 8, child.toTag().toString());
        }
    }
}
