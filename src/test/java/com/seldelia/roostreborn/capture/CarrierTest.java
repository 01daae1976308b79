/*
 * Tests MobCaptureService on carriers made by scripted capture commands. decodeCarrier reads the
 * item in the player's main hand into a mob (id, display name, stats, behavior) plus a remainder
 * stack. createCarrier turns a mob back into the matching carrier item. The cases cover mod
 * chickens, bare names, descriptions, other mobs in a net, duck catchers, and items that must not
 * decode.
 */
package com.seldelia.roostreborn.capture;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seldelia.roostreborn.data.MobBehavior;
import com.seldelia.roostreborn.data.MobBehaviorRegistry;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.StandInGame;
import standin.TestGames;

class CarrierTest {
    private static ItemStack hand(StandInGame game) {
        return game.game().serverPlayer.m_21120_(InteractionHand.MAIN_HAND);
    }

    /**
     * Runs the commands, then decodes whatever is now in the main hand.
     */
    private static Optional<DecodedCarrier> decode(StandInGame game, String... commands) {
        TestGames.run(game, commands);
        return MobCaptureService.decodeCarrier(hand(game));
    }

    /**
     * Registry id of the carrier item that createCarrier picks for the mob.
     */
    private static String carrierOf(CapturedMobData mob) {
        return ForgeRegistries.ITEMS.getKey(MobCaptureService.createCarrier(mob).m_41720_()).toString();
    }

    @Test
    void catcherCarriesChickenOutAndBack() {
        // layTime=300 becomes the behavior's 300 ticks, the underscore in Iron_Hen becomes a
        // space, and stats not given come out as 1.
        final DecodedCarrier carrier = decode(TestGames.start(),
                "chicken cairon drop=minecraft:iron_ingot feed=minecraft:wheat layTime=300 display=Iron_Hen",
                "capture resourcechickens:catcher_item resourcechickens:cairon growth=3").orElseThrow();
        final CapturedMobData mob = carrier.mob();
        assertEquals(new ResourceLocation("resourcechickens:cairon"), mob.entityId());
        assertEquals("Iron Hen", mob.displayName());
        assertEquals(new MobStats(3, 1, 1, false), mob.stats());
        assertEquals(new MobBehavior(true, "minecraft:iron_ingot", null, "minecraft:wheat", 300, true), mob.behavior());
        // A catcher leaves nothing behind. Encoding the mob again and decoding it yields an equal
        // mob.
        assertTrue(carrier.remainderStack().m_41619_());
        assertEquals("resourcechickens:catcher_item", carrierOf(mob));
        assertEquals(mob, MobCaptureService.decodeCarrier(MobCaptureService.createCarrier(mob)).orElseThrow().mob());
    }

    @Test
    void bareNameResolvesAndDescriptionFallsBack() {
        final StandInGame game = TestGames.start();
        // A bare "caplain" resolves under resourcechickens, and without a description the display
        // name falls back to the entity id.
        final CapturedMobData bare = decode(game, "chicken caplain drop=minecraft:coal",
                "capture resourcechickens:catcher_item caplain").orElseThrow().mob();
        assertEquals(new ResourceLocation("resourcechickens:caplain"), bare.entityId());
        assertEquals("resourcechickens:caplain", bare.displayName());
        assertEquals("Old Bess", decode(game, "capture resourcechickens:catcher_item caplain description=Old_Bess")
                .orElseThrow().mob().displayName());
    }

    @Test
    void animalNetCarriesOtherMobsAndDucksGetDuckCatcher() {
        final StandInGame game = TestGames.start();
        // The cow's behavior comes from resolveGeneric rather than a chicken definition, and
        // decoding leaves a bare net as the remainder.
        final DecodedCarrier cow = decode(game, "capture resourcechickens:animal_net minecraft:cow gain=4").orElseThrow();
        assertEquals(MobBehaviorRegistry.resolveGeneric(new ResourceLocation("minecraft:cow")).orElseThrow(), cow.mob().behavior());
        assertEquals(new MobStats(1, 4, 1, true), cow.mob().stats());
        assertEquals("1 resourcechickens:animal_net", cow.remainderStack().toString());
        assertEquals("resourcechickens:animal_net", carrierOf(cow.mob()));
        // A net carrying a mob has CustomModelData 1.
        assertEquals(1, MobCaptureService.createCarrier(cow.mob()).m_41783_().m_128451_("CustomModelData"));

        // The chicken caduck is carried in catcher_item_duck rather than catcher_item.
        assertEquals("resourcechickens:catcher_item_duck", carrierOf(decode(game, "chicken caduck drop=minecraft:feather",
                "capture resourcechickens:catcher_item resourcechickens:caduck").orElseThrow().mob()));
    }

    @Test
    void otherItemsEmptyCarriersAndUnknownMobsDecodeToNothing() {
        final StandInGame game = TestGames.start();
        // An empty catcher, a netted zombie, and a cow's tag copied onto a diamond all decode to
        // nothing.
        assertTrue(decode(game, "give resourcechickens:catcher_item").isEmpty());
        assertTrue(decode(game, "capture resourcechickens:animal_net minecraft:zombie").isEmpty());
        // A captured cow's tag on another mod's item
        final ItemStack diamond = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:diamond")));
        TestGames.run(game, "capture resourcechickens:animal_net minecraft:cow");
        diamond.m_41751_(hand(game).m_41783_());
        assertTrue(MobCaptureService.decodeCarrier(diamond).isEmpty());
    }
}
