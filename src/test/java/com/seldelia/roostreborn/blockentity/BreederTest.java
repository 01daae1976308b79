/*
 * Drives a breeder at 0 0 0 through scripted commands. Each test starts a game, defines three
 * chickens (one fed on carrots, one with the default feed, one that cannot breed) and places the
 * breeder. It then puts parents and feed in by use, advances ticks, and reads slots, saved NBT and
 * drops from the printed output. The look and drop lines show the layout: slots 0 and 1 hold
 * parents, slot 2 holds feed, and slots 3 to 5 hold children.
 */
package com.seldelia.roostreborn.blockentity;

import static org.junit.jupiter.api.Assertions.*;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInGame;
import standin.TestGames;

class BreederTest {
    // average strength 4: 800 / 4 = 200 ticks a child
    static final String COW = "capture resourcechickens:animal_net minecraft:cow growth=2 gain=9 strength=4";
    /**
     * Paired with COW, the integer average strength is (4 + 5) / 2 = 4, which gives the 200 ticks
     * noted above.
     */
    static final String COW2 = "capture resourcechickens:animal_net minecraft:cow growth=4 gain=10 strength=5";
    /**
     * Printed prefix of a net holding a cow; tests append stat fields to it or match it as a
     * substring.
     */
    static final String CHILD = "1 resourcechickens:animal_net {entityCaptured:{id:\"minecraft:cow\"";
    StandInGame game;

    @BeforeEach
    void start() {
        game = TestGames.start();
        run("chicken rbbred drop=minecraft:redstone feed=minecraft:carrot", "chicken rbbblue drop=minecraft:coal",
                "chicken rbbnobreed drop=minecraft:bone breed=false", "give roostreborn:breeder", "place 0 0 0");
    }

    String run(String... commands) {
        return TestGames.run(game, commands);
    }

    /**
     * Loads both cows as parents and 5 wheat as feed, the setup most breeding tests start from.
     */
    String cows() {
        return run(COW, "use 0 0 0", COW2, "use 0 0 0", "give minecraft:wheat 5", "use 0 0 0");
    }

    static ItemStack stack(String id) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)));
    }

    @Test
    void placeFacesPlayerAndRotateKeepsParents() {
        // Placing while facing east gives facing=west, so the breeder faces the player. A 180°
        // rotation turns it to east, and the absence of any drop line shows the parent stayed
        // inside.
        String out = run("give roostreborn:breeder", "face e", "place 1 0 0", COW, "use 1 0 0", "rotate 1 0 0 CLOCKWISE_180", "look 1 0 0", "drops");
        assertTrue(out.contains("placed roostreborn:breeder facing=west") && out.contains("now: roostreborn:breeder facing=east"), out);
        assertTrue(out.contains("getParentDisplayName \"minecraft:cow\"") && !out.contains("drop:"), out);
    }

    @Test
    void parentsGoLeftThenRightAndComeBackRightThenLeft() {
        // A chicken with breed=false is refused as a parent, so the use opens the screen instead.
        String out = run("capture resourcechickens:catcher_item resourcechickens:rbbnobreed", "use 0 0 0", "close");
        assertTrue(out.contains("screen opened: BreederScreen"), out);
        // Once a cow is in, a chicken of another kind is refused: the hand keeps the rbbred
        // carrier and the screen opens.
        out = run(COW, "use 0 0 0", "capture resourcechickens:catcher_item resourcechickens:rbbred", "use 0 0 0", "close");
        assertTrue(out.contains("hand: 1 resourcechickens:catcher_item {entityCaptured:{id:\"resourcechickens:rbbred\"}}\nscreen opened"), out);
        // COW2 fills the right slot, so slot 0 holds the growth 2 cow and slot 1 the growth 4 cow.
        out = run(COW2, "use 0 0 0", "look 0 0 0");
        assertTrue(out.contains("client slot 0: " + CHILD + ",growth:2") && out.contains("client slot 1: " + CHILD + ",growth:4"), out);
        // Three sneaking empty-hand uses: the first takes back the right parent (growth 4), the
        // second the left (growth 2), and the third finds nothing, so it opens the screen with an
        // empty hand.
        out = run("sneak on", "give minecraft:air", "use 0 0 0", "give minecraft:air", "use 0 0 0", "give minecraft:air", "use 0 0 0");
        assertTrue(out.indexOf("growth:4") > 0 && out.indexOf("growth:4") < out.indexOf("growth:2"), out);
        assertTrue(out.endsWith("hand: empty\nscreen opened: BreederScreen \"Breeder\"\n"), out);
    }

    @Test
    void feedGoesInOnlyWhenEveryParentTakesIt() {
        // Carrots are refused while rbbblue is a parent, because rbbblue has no carrot feed, so
        // all 5 stay in hand.
        String out = run("capture resourcechickens:catcher_item resourcechickens:rbbred", "use 0 0 0",
                "capture resourcechickens:catcher_item resourcechickens:rbbblue", "use 0 0 0", "give minecraft:carrot 5", "use 0 0 0", "close");
        assertTrue(out.contains("hand: 5 minecraft:carrot\nscreen opened"), out);
        // Both parents take wheat seeds. In survival all 5 leave the hand; in creative 3 more go
        // in while the hand keeps them, giving 8 in slot 2.
        out = run("give minecraft:wheat_seeds 5", "use 0 0 0", "creative on", "give minecraft:wheat_seeds 3", "use 0 0 0", "look 0 0 0");
        assertTrue(out.contains("server: SUCCESS\nhand: empty") && out.contains("server: SUCCESS\nhand: 3 minecraft:wheat_seeds\n"), out);
        assertTrue(out.contains("client slot 2: 8 minecraft:wheat_seeds"), out);
        // with one parent (rbbred) only its own feed counts; with none, nothing
        BreederBlockEntity breeder = (BreederBlockEntity) game.game().serverLevel.m_7702_(new BlockPos(0, 0, 0));
        // Each call takes out one parent, the right one first, leaving rbbred, whose carrot feed
        // is accepted while wheat is not.
        breeder.extractParentCarrier();
        assertTrue(breeder.canAcceptFeedStack(stack("minecraft:carrot")) && !breeder.canAcceptFeedStack(stack("minecraft:wheat")));
        breeder.extractParentCarrier();
        assertFalse(breeder.canAcceptFeedStack(stack("minecraft:wheat_seeds")));
    }

    @Test
    void breedsSameKindChildWithBredStats() {
        // After 199 ticks slot 3 is still empty against a target of 200.
        String out = cows() + run("tick 199", "look 0 0 0");
        assertTrue(out.contains("getTargetTicks 200") && out.contains("server slot 3: empty"), out);
        // The 200th tick breeds, with sound and hearts, and uses 2 of the 5 wheat, leaving 3.
        out = run("tick 1", "look 0 0 0");
        assertTrue(out.contains("sound minecraft:entity.chicken.egg") && out.contains("particles minecraft:heart"), out);
        assertTrue(out.contains("client slot 2: 3 minecraft:wheat"), out);
        // Each child stat is matched as a range rather than a fixed value: growth 3 to 6 from
        // parents 2 and 4, gain 9 or 10, strength 4 to 7 from parents 4 and 5.
        Matcher child = Pattern.compile("client slot 3: " + Pattern.quote(CHILD) + ",growth:([3-6]),gain:(9|10),strength:([4-7]),").matcher(out);
        assertTrue(child.find(), out);
    }

    @Test
    void pausesWhenFullAndResetsWithoutFeed() {
        try {
            // Slot 2 tops out at 64 wheat. 58 left means 3 children at 2 wheat each, after which
            // child slots 3 to 5 are full and breeding pauses.
            String out = run("config breederBaseTicks 40") + cows() + run("give minecraft:wheat 64", "use 0 0 0", "tick 200", "look 0 0 0");
            assertTrue(out.contains("server slot 2: 58 minecraft:wheat") && out.contains("server slot 5: " + CHILD), out);
            // Taking one child frees slot 3, which stays empty after 39 ticks and holds a new
            // child one tick later.
            out = run("take 0 0 0", "tick 39", "look 0 0 0", "tick 1", "look 0 0 0");
            assertTrue(out.indexOf("server slot 3: empty") < out.indexOf("server slot 3: " + CHILD), out);
            // Per the test name, piping the feed out from above should reset progress rather than
            // pause it, and the saved Progress is checked to be 0.
            out = run("take 0 0 0", "tick 20", "pipe 0 0 0 up extract 64", "tick 1", "save");
            assertTrue(out.contains("Progress:0,"), out);
        } finally {
            // Restores the default base ticks even on failure, since the config is shared static
            // state.
            run("config breederBaseTicks 800");
        }
    }

    @Test
    void takeGivesChildOnBothSides() {
        // Only one child exists, so the second take gets empty. The client still shows both
        // parents and sees slot 3 emptied.
        String out = cows() + run("tick 200", "take 0 0 0", "take 0 0 0", "look 0 0 0");
        assertTrue(out.contains("took: " + CHILD) && out.contains("took: empty"), out);
        assertTrue(out.contains("client: hasParents true, getParentDisplayName \"minecraft:cow\" \"minecraft:cow\", getTargetTicks 200"), out);
        assertTrue(out.contains("client slot 3: empty"), out);
    }

    @Test
    void hopperFeedsFromTopAndSidesAndTakesChildrenFromBottom() {
        // Wheat piped in from below is refused (2 kept), while the wheat from above and from the
        // north side goes in; three parts after the split mean two "kept: empty" lines.
        String out = run(COW, "use 0 0 0", COW2, "use 0 0 0", "give minecraft:wheat 2", "pipe 0 0 0 down insert",
                "give minecraft:wheat 1", "pipe 0 0 0 up insert", "give minecraft:wheat 1", "pipe 0 0 0 north insert", "tick 200");
        assertTrue(out.contains("hopper kept: 2 minecraft:wheat") && out.split("hopper kept: empty").length == 3, out);
        // Extracting from the top and a side yields nothing; only the bottom gives out the child.
        out = run("pipe 0 0 0 up extract", "pipe 0 0 0 north extract", "pipe 0 0 0 down extract", "look 0 0 0");
        assertTrue(out.contains("hopper took: empty\nhopper took: empty\nhopper took: " + CHILD), out);
        // the client sees what the hopper took
        assertTrue(out.contains("client slot 3: empty"), out);
    }

    @Test
    void breakingDropsFeedChildrenParentsAndBreeder() {
        // After one child, breaking drops the 3 remaining wheat. The split into 4 parts means
        // three drop lines starting with CHILD: the child plus both parent cows, whose nets share
        // that prefix.
        String out = cows() + run("tick 200", "break 0 0 0");
        assertTrue(out.contains("drop: 3 minecraft:wheat") && out.split(Pattern.quote("drop: " + CHILD)).length == 4, out);
        assertTrue(out.contains("growth:2,gain:9") && out.contains("growth:4,gain:10") && out.contains("drop: 1 roostreborn:breeder"), out);
    }

    @Test
    void reloadKeepsParentsFeedProgressAndChildren() {
        // 250 ticks are one child at 200 plus 50 ticks into the next, and Progress:50 shows this
        // survives the reload. 150 more ticks reach 200 and put a second child in slot 4.
        String out = cows() + run("tick 250", "reload", "look 0 0 0", "save");
        assertTrue(out.contains("client: hasParents true") && out.contains("client slot 2: 3 minecraft:wheat"), out);
        assertTrue(out.contains("client slot 3: " + CHILD) && out.contains("Progress:50,"), out);
        assertTrue(run("tick 150", "look 0 0 0").contains("server slot 4: " + CHILD));
    }
}
