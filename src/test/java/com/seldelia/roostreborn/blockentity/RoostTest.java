/*
 * Drives a roost at 0 0 0 through scripted commands after defining rbriron, a chicken that drops
 * iron ingots. Each test places roosts, puts a captured chicken in by use, advances ticks, and
 * reads hand, slot, saved NBT and drop lines from the output. Slot 0 holds the carrier with its
 * occupant and slots 1 to 4 hold outputs, as the container and full-output tests show. Some tests
 * also call the block entity's container methods directly.
 */
package com.seldelia.roostreborn.blockentity;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInGame;
import standin.TestGames;

class RoostTest {
    // growth 10, gain 4: 80 ticks a cycle, 4 iron a drop
    static final String IRON = "capture resourcechickens:catcher_item resourcechickens:rbriron growth=10 gain=4 strength=3";
    /**
     * Printed prefix of the catcher holding this chicken, used to match hand, slot and drop lines.
     */
    static final String CARRIER = "1 resourcechickens:catcher_item {entityCaptured:{id:\"resourcechickens:rbriron\",growth:10,gain:4,strength:3";
    StandInGame game;

    @BeforeEach
    void start() {
        game = TestGames.start();
        run("chicken rbriron drop=minecraft:iron_ingot display=Iron_Chicken");
    }

    String run(String... commands) {
        return TestGames.run(game, commands);
    }

    /**
     * Places a roost at x 0 0 and puts an IRON chicken into it, returning the printed output.
     */
    String roost(int x) {
        return run("give roostreborn:roost", "place " + x + " 0 0", IRON, "use " + x + " 0 0");
    }

    RoostBlockEntity entity() {
        return (RoostBlockEntity) game.game().serverLevel.m_7702_(new BlockPos(0, 0, 0));
    }

    static ItemStack stack(String id, int count) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)), count);
    }

    @Test
    void placeFacesPlayerAndTurnsKeepingContents() {
        // Facing north when placing gives facing=south, so the roost faces the player. A 90°
        // clockwise turn gives west and a FRONT_BACK mirror then gives east, and the absence of
        // drop lines shows the contents stayed.
        String out = run("face n") + roost(0) + run("rotate 0 0 0 CLOCKWISE_90", "mirror 0 0 0 FRONT_BACK", "look 0 0 0", "drops");
        assertTrue(out.contains("facing=south at") && out.contains("now: roostreborn:roost facing=west\nnow: roostreborn:roost facing=east"), out);
        assertTrue(out.contains("server: hasOccupant true") && !out.contains("drop:"), out);
    }

    @Test
    void carrierGoesInOnceAndUndecodableOpensScreen() {
        // The client answers SUCCESS and the server CONSUME, and the carrier leaves the survival
        // hand.
        String out = roost(0);
        assertTrue(out.endsWith("client: SUCCESS\nserver: CONSUME\nhand: empty\n"), out);
        // On an occupied roost a second carrier is not taken: the net stays in hand and the screen
        // opens.
        out = run("capture resourcechickens:animal_net resourcechickens:rbriron", "use 0 0 0", "close");
        assertTrue(out.contains("server: CONSUME\nhand: 1 resourcechickens:animal_net {entityCaptured") && out.contains("screen opened: RoostScreen"), out);
        // In an empty roost the netted chicken goes in and the hand keeps a bare net, since a
        // net's remainder is the net itself.
        out = run("give roostreborn:roost", "place 1 0 0", "capture resourcechickens:animal_net resourcechickens:rbriron", "use 1 0 0");
        assertTrue(out.endsWith("hand: 1 resourcechickens:animal_net\n"), out);
        // A netted zombie does not decode to a mob, so the roost stays empty and the use opens the
        // screen.
        out = run("give roostreborn:roost", "place 2 0 0", "capture resourcechickens:animal_net minecraft:zombie", "use 2 0 0", "look 2 0 0", "close");
        assertTrue(out.contains("screen opened: RoostScreen") && out.contains("server: hasOccupant false"), out);
        // In creative the chicken goes in while the hand still holds the full carrier.
        out = run("creative on", "give roostreborn:roost", "place 3 0 0", IRON, "use 3 0 0", "look 3 0 0");
        assertTrue(out.contains("server: CONSUME\nhand: " + CARRIER) && out.contains("client: hasOccupant true"), out);
    }

    @Test
    void producesOneDropEachCycleAndFollowsConfig() {
        try {
            // At 79 of the 80 cycle ticks no output has appeared yet.
            String out = roost(0) + run("tick 79", "look 0 0 0");
            assertTrue(out.contains("client slot 1: empty"), out);
            // Tick 80 drops the first 4 ingots. Multiplier 2 halves the cycle to 40, so 40 more
            // ticks give a second drop, making 8.
            out = run("tick 1", "config roostSpeedMultiplier 2", "tick 40", "look 0 0 0");
            assertTrue(out.contains("server slot 1: 8 minecraft:iron_ingot") && out.contains("client slot 1: 8 minecraft:iron_ingot"), out);
        } finally {
            run("config roostSpeedMultiplier 1.0");
        }
    }

    @Test
    void targetTicksFollowGrowthMultiplierAndFloor() {
        try {
            // An empty roost reports a target of 0, and doubling the base ticks to 2400 doubles
            // the target from 80 to 160.
            String out = roost(0) + run("give roostreborn:roost", "place 1 0 0", "look 1 0 0", "config roostBaseTicks 2400", "look 0 0 0");
            assertTrue(out.contains("getTargetTicks 0") && out.contains("getTargetTicks 160"), out);
            // Multiplier 64 would bring 160 down to 2.5 ticks, but the target stops at 20.
            assertTrue(run("config roostSpeedMultiplier 64", "look 0 0 0").contains("getTargetTicks 20"));
        } finally {
            run("config roostBaseTicks 1200", "config roostSpeedMultiplier 1.0");
        }
    }

    @Test
    void fullOutputsPauseWithoutLosingProgressAndEmptyRoostHoldsZero() {
        roost(0);
        run("tick 10");
        // After 10 ticks of progress, all four output slots are filled with full stacks so
        // production has nowhere to go.
        for (int slot = 1; slot <= 4; slot++) {
            entity().m_6836_(slot, stack("minecraft:iron_ingot", 64));
        }
        // 200 more ticks leave Progress at 10, so a full roost pauses instead of resetting or
        // producing.
        assertTrue(run("tick 200", "save").contains("Progress:10,"));
        // Taking frees slot 1, which fills after 70 more ticks, since 10 + 70 = 80.
        String out = run("take 0 0 0", "tick 69", "look 0 0 0", "tick 1", "look 0 0 0");
        assertTrue(out.indexOf("server slot 1: empty") < out.indexOf("server slot 1: 4 minecraft:iron_ingot"), out);
        // Taking the chicken out by a sneaking empty-hand use leaves Progress 0 and no Occupant
        // tag after further ticks.
        out = run("tick 30", "sneak on", "give minecraft:air", "use 0 0 0", "tick 5", "save");
        assertTrue(out.contains("Progress:0,") && !out.contains("Occupant"), out);
    }

    @Test
    void sneakingEmptyHandTakesMobBack() {
        // A sneaking empty-hand use puts the carrier back in the hand and clears the client view:
        // count 0, blank name, target 0.
        String out = roost(0) + run("sneak on", "use 0 0 0", "look 0 0 0");
        assertTrue(out.contains("hand: " + CARRIER), out);
        assertTrue(out.contains("client: hasOccupant false, getMobCount 0, getOccupantDisplayName \"\", getTargetTicks 0"), out);
        // With nothing inside, the same use answers PASS.
        out = run("give minecraft:air", "use 0 0 0");
        assertTrue(out.endsWith("server: PASS\nhand: empty\n"), out);
        // inventory full: the carrier drops at the player
        run(IRON, "sneak off", "use 0 0 0");
        Player player = game.game().serverPlayer;
        for (int slot = 0; slot < 36; slot++) {
            player.getInventory().m_6836_(slot, stack("minecraft:stone", 64));
        }
        player.setShiftKeyDown(true);
        BlockPos pos = new BlockPos(0, 0, 0);
        BlockState state = game.game().serverLevel.getBlockState(pos);
        // Called directly with the player, the off hand and a hit on the top face, it still
        // answers CONSUME, and the carrier shows up as a drop.
        assertEquals(InteractionResult.CONSUME, state.m_60734_().m_6227_(state, game.game().serverLevel, pos, player,
                InteractionHand.OFF_HAND, new BlockHitResult(pos, Direction.UP)));
        assertTrue(run("drops").contains("drop: " + CARRIER));
    }

    @Test
    void takeGivesFirstOutputOnBothSides() {
        // One 80-tick cycle gives a single stack of 4, so the second take is empty. The client
        // keeps the occupant, named "Iron Chicken" from display=Iron_Chicken.
        String out = roost(0) + run("tick 80", "take 0 0 0", "take 0 0 0", "look 0 0 0");
        assertTrue(out.contains("took: 4 minecraft:iron_ingot\ntook: empty"), out);
        assertTrue(out.contains("client: hasOccupant true, getMobCount 1, getOccupantDisplayName \"Iron Chicken\", getTargetTicks 80"), out);
        assertTrue(out.contains("client slot 0: " + CARRIER) && out.contains("client slot 1: empty"), out);
    }

    @Test
    void hopperTakesOutputsFromAnySideAndInsertsNothing() {
        // 160 ticks make two drops, 8 ingots. Each of the six sides extracts 1, giving six "took"
        // lines and a split into 7 parts.
        String out = roost(0) + run("tick 160");
        for (String side : new String[]{"up", "down", "north", "south", "east", "west"}) {
            out += run("pipe 0 0 0 " + side + " extract 1");
        }
        assertEquals(7, out.split("hopper took: 1 minecraft:iron_ingot").length, out);
        // Slot 1 is left with 2 ingots, and none of the 3 piped in from above go in.
        out = run("give minecraft:iron_ingot 3", "pipe 0 0 0 up insert", "look 0 0 0");
        assertTrue(out.contains("hopper kept: 3 minecraft:iron_ingot") && out.contains("server slot 1: 2 minecraft:iron_ingot"), out);
        // the client sees what the hopper left
        assertTrue(out.contains("client slot 1: 2 minecraft:iron_ingot"), out);
    }

    @Test
    void breakingDropsOutputsCarrierAndRoost() {
        // After one cycle, breaking drops the 4 ingots, the carrier with the chicken, and the
        // roost item.
        String out = roost(0) + run("tick 80", "break 0 0 0");
        assertTrue(out.contains("drop: 4 minecraft:iron_ingot") && out.contains("drop: " + CARRIER) && out.contains("drop: 1 roostreborn:roost"), out);
    }

    @Test
    void reloadKeepsMobProgressAndOutputs() {
        // 110 ticks are one drop at 80 plus 30 ticks into the next. Progress:30 survives the
        // reload, and 50 more ticks reach 80 for a second drop, making 8.
        String out = roost(0) + run("tick 110", "reload", "look 0 0 0", "save");
        assertTrue(out.contains("client slot 0: " + CARRIER) && out.contains("client slot 1: 4 minecraft:iron_ingot"), out);
        assertTrue(out.contains("Progress:30,"), out);
        assertTrue(run("tick 50", "look 0 0 0").contains("server slot 1: 8 minecraft:iron_ingot"));
    }

    @Test
    void containerSlotsMapCarrierThenOutputs() {
        roost(0);
        RoostBlockEntity roost = entity();
        // Slot 4, the last output, holds 5 coal: 2 come out first and then the other 3, while
        // index 5 holds nothing.
        roost.m_6836_(4, stack("minecraft:coal", 5));
        assertEquals("5 minecraft:coal", roost.m_8020_(4).toString());
        assertTrue(roost.m_8020_(5).m_41619_());
        assertEquals("2 minecraft:coal", roost.m_7407_(4, 2).toString());
        assertEquals("3 minecraft:coal", roost.m_8016_(4).toString());
        // Taking 1 from slot 0 returns the whole carrier.
        ItemStack carrier = roost.m_7407_(0, 1);
        assertTrue(carrier.toString().startsWith(CARRIER) && roost.m_7983_(), carrier.toString());
        // m_7013_ answers true for the carrier at slot 0 and false at slot 1, and false at slot 0
        // once the occupant is back.
        assertTrue(roost.m_7013_(0, carrier) && !roost.m_7013_(1, carrier));
        roost.m_6836_(0, carrier);
        assertTrue(roost.hasOccupant() && !roost.m_7013_(0, carrier));
    }
}
