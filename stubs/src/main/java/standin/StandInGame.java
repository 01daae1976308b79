// Stand-in machinery: the stand-in game: loads everything, then runs the commands read from standard input.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seldelia.roostreborn.blockentity.BreederBlockEntity;
import com.seldelia.roostreborn.blockentity.RoostBlockEntity;
import com.seldelia.roostreborn.compat.resourcechickens.ResourceChickensCompat;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import wallywhip.resourcechickens.core.ChickenData;
import wallywhip.resourcechickens.init.initChickenRegistry;

public final class StandInGame {
    private final Game game;
    private final JeiRuntime jei = new JeiRuntime();

    public StandInGame(Path gameDir) {
        this.game = new Game(gameDir);
    }

    public Game game() {
        return game;
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("java.awt.headless", "true");
        StandInGame standIn = new StandInGame(Path.of(args.length > 0 ? args[0] : "run"));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank() && !line.strip().startsWith("#")) {
                System.out.println("> " + line.strip());
                System.out.print(standIn.run(line));
                System.out.flush();
            }
        }
    }

    /** Runs one command; what it prints. A wrong command prints an error line. */
    public String run(String line) {
        StringBuilder out = new StringBuilder();
        try {
            execute(line.strip().split("\\s+"), out);
        } catch (RuntimeException exception) {
            out.append("error: ").append(exception.getMessage() == null ? exception.toString() : exception.getMessage()).append('\n');
        }
        return out.toString();
    }

    private void execute(String[] words, StringBuilder out) {
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        Player player = game.serverPlayer;
        switch (words[0]) {
            case "give" -> {
                ItemStack stack = "minecraft:air".equals(arg(args, 0)) ? ItemStack.f_41583_
                        : new ItemStack(item(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 1);
                // Unlike the /give command, which adds to the inventory, this replaces whatever
                // the main hand held.
                player.m_21008_(InteractionHand.MAIN_HAND, stack);
                line(out, "hand: " + stack);
            }
            case "hand" -> line(out, "hand: " + player.m_21120_(InteractionHand.MAIN_HAND));
            case "inventory" -> {
                // Only the 36 main inventory slots are listed; the armour and offhand slots of the
                // game's inventory are skipped.
                for (int slot = 0; slot < 36; slot++) {
                    if (!player.getInventory().m_8020_(slot).m_41619_()) {
                        line(out, "slot " + slot + ": " + player.getInventory().m_8020_(slot));
                    }
                }
            }
            case "tab" -> ForgeRegistries.CREATIVE_MODE_TABS.getEntries().forEach((id, tab) -> printTab(id, tab, out));
            case "config" -> line(out, arg(args, 0) + " = " + ModLoader.setConfig(game.gameDir, arg(args, 0), arg(args, 1)));
            case "chicken" -> defineChicken(args, out);
            case "tag" -> {
                ResourceLocation tag = new ResourceLocation(arg(args, 1));
                List<String> ids = Arrays.asList(args).subList(2, args.length);
                if ("item".equals(args[0])) {
                    ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).bindTag(tag, ids.stream().map(StandInGame::item).toList());
                } else {
                    ((ForgeRegistry<net.minecraft.world.level.block.Block>) ForgeRegistries.BLOCKS).bindTag(tag, ids.stream().map(StandInGame::block).toList());
                }
                line(out, args[0] + " tag " + tag + ": " + ids);
            }
            case "capture" -> capture(args, out);
            case "face" -> {
                Direction facing = switch (arg(args, 0)) {
                    case "n" -> Direction.NORTH;
                    case "s" -> Direction.SOUTH;
                    case "e" -> Direction.EAST;
                    case "w" -> Direction.WEST;
                    default -> throw new IllegalArgumentException("facing is n, s, e or w");
                };
                for (Player side : game.players()) {
                    side.setFacing(facing);
                }
                line(out, "facing " + facing.getName());
            }
            case "sneak" -> {
                for (Player side : game.players()) {
                    side.setShiftKeyDown(onOff(args));
                }
                line(out, "sneaking " + arg(args, 0));
            }
            case "creative" -> {
                for (Player side : game.players()) {
                    side.m_150110_().f_35937_ = onOff(args);
                }
                line(out, "creative " + arg(args, 0));
            }
            case "seed" -> {
                game.serverLevel.setSeed(Long.parseLong(arg(args, 0)));
                line(out, "seed " + args[0]);
            }
            case "place" -> place(pos(args), out);
            case "use" -> {
                BlockPos pos = pos(args);
                boolean hadScreen = game.screen != null;
                game.use(pos).forEach((side, result) -> line(out, side + ": " + result));
                line(out, "hand: " + player.m_21120_(InteractionHand.MAIN_HAND));
                if (game.screen != null && !hadScreen) {
                    line(out, "screen opened: " + game.screen.getClass().getSimpleName() + " \"" + game.screen.getTitle().getString() + "\"");
                }
            }
            case "tick" -> {
                int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 1;
                for (int tick = 0; tick < ticks; tick++) {
                    game.tick();
                }
                line(out, ticks + " ticks");
                game.serverLevel.effects.forEach(effect -> line(out, effect));
                game.serverLevel.effects.clear();
            }
            case "look" -> look(pos(args), out);
            case "take" -> {
                BlockEntity blockEntity = game.serverLevel.m_7702_(pos(args));
                ItemStack taken = blockEntity instanceof RoostBlockEntity roost ? roost.extractOutput()
                        : blockEntity instanceof BreederBlockEntity breeder ? breeder.extractOutput() : null;
                line(out, taken == null ? "no roost or breeder there" : "took: " + taken);
            }
            case "pipe" -> pipe(args, out);
            case "rotate", "mirror" -> {
                BlockPos pos = pos(args);
                BlockState state = game.serverLevel.getBlockState(pos);
                BlockState turned = "rotate".equals(words[0]) ? state.m_60717_(Rotation.valueOf(arg(args, 3)))
                        : state.m_60734_().m_6943_(state, Mirror.valueOf(arg(args, 3)));
                game.serverLevel.setBlock(pos, turned);
                line(out, "now: " + turned);
            }
            case "break" -> breakBlock(pos(args), out);
            case "drops" -> {
                for (Level level : new Level[]{game.serverLevel, game.clientLevel}) {
                    level.items.forEach(item -> line(out, "drop: " + item));
                    level.items.clear();
                }
            }
            case "save" -> game.save().forEach((pos, tag) -> line(out, pos + ": " + tag));
            case "reload" -> {
                game.reload();
                line(out, "reloaded " + game.serverLevel.getBlockEntities().size() + " block entities");
            }
            case "menu" -> {
                AbstractContainerMenu menu = openMenu();
                for (int slot = 0; slot < menu.f_38839_.size(); slot++) {
                    line(out, "slot " + slot + ": " + menu.f_38839_.get(slot).m_7993_());
                }
                line(out, "data: " + menu.getData());
            }
            case "cursor" -> line(out, "cursor: " + openMenu().getCarried());
            case "click" -> {
                openMenu().clicked(Integer.parseInt(arg(args, 0)), player);
                game.syncSlots();
                line(out, "cursor: " + openMenu().getCarried());
            }
            case "shift" -> {
                line(out, "moved: " + openMenu().m_7648_(player, Integer.parseInt(arg(args, 0))));
                game.syncSlots();
            }
            case "close" -> {
                game.closeScreen();
                line(out, "closed");
            }
            case "screenshot" -> screenshot(arg(args, 0), out);
            case "render" -> render(pos(args), out);
            case "chickens" -> {
                ResourceChickensCompat.listAllChickens().forEach(id -> line(out, "chicken " + id));
                ResourceChickensCompat.listAllChickenListings().forEach(listing -> line(out, "listing " + listing.entityId() + " \""
                        + listing.displayName() + "\" drop " + listing.behavior().primaryDropKey() + " feed " + listing.behavior().breedingItemKey()
                        + " layTime " + listing.behavior().productionTicks() + " breedable " + listing.behavior().breedable()));
            }
            case "mutation" -> {
                ResourceLocation left = new ResourceLocation(arg(args, 0));
                ResourceLocation right = new ResourceLocation(arg(args, 1));
                line(out, "mutations: " + ResourceChickensCompat.resolveMutations(left, right));
                line(out, "mutation: " + ResourceChickensCompat.resolveMutation(left, right).map(Object::toString).orElse("none"));
            }
            case "jei" -> jei.list(out);
            case "jei-draw" -> jei.draw(new ResourceLocation(arg(args, 0)), Integer.parseInt(arg(args, 1)), Path.of(arg(args, 2)), out);
            case "jei-click" -> jei.click(game, Integer.parseInt(arg(args, 0)), Integer.parseInt(arg(args, 1)), out);
            default -> throw new IllegalArgumentException("unknown command " + words[0]);
        }
    }

    private static void line(StringBuilder out, String text) {
        out.append(text).append('\n');
    }

    private static String arg(String[] args, int index) {
        if (index >= args.length) {
            throw new IllegalArgumentException("missing argument " + (index + 1));
        }
        return args[index];
    }

    private static boolean onOff(String[] args) {
        return switch (arg(args, 0)) {
            case "on" -> true;
            case "off" -> false;
            default -> throw new IllegalArgumentException("on or off");
        };
    }

    private static BlockPos pos(String[] args) {
        return new BlockPos(Integer.parseInt(arg(args, 0)), Integer.parseInt(arg(args, 1)), Integer.parseInt(arg(args, 2)));
    }

    private static Item item(String id) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == Items.AIR) {
            throw new IllegalArgumentException("unknown item " + id);
        }
        return item;
    }

    private static net.minecraft.world.level.block.Block block(String id) {
        net.minecraft.world.level.block.Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
        if (block == Blocks.AIR) {
            throw new IllegalArgumentException("unknown block " + id);
        }
        return block;
    }

    /** key=value arguments from index start on. */
    private static Map<String, String> options(String[] args, int start) {
        Map<String, String> options = new HashMap<>();
        for (String option : Arrays.copyOfRange(args, start, args.length)) {
            int split = option.indexOf('=');
            if (split < 0) {
                throw new IllegalArgumentException("expected key=value: " + option);
            }
            options.put(option.substring(0, split), option.substring(split + 1));
        }
        return options;
    }

    private static void printTab(ResourceLocation id, CreativeModeTab tab, StringBuilder out) {
        line(out, "tab " + id + ": \"" + tab.getDisplayName().getString() + "\" icon " + tab.getIconItem());
        tab.getDisplayItems().forEach(stack -> line(out, "  " + stack));
    }

    private void defineChicken(String[] args, StringBuilder out) {
        ChickenData data = new ChickenData();
        data.ID = arg(args, 0);
        Map<String, String> options = options(args, 1);
        data.dropItem = options.getOrDefault("drop", "");
        data.feedItem = options.getOrDefault("feed", "");
        if (options.containsKey("parents")) {
            String[] parents = options.get("parents").split(",");
            data.parentA = parents[0];
            data.parentB = parents.length > 1 ? parents[1] : "";
        }
        data.eggLayTime = Integer.parseInt(options.getOrDefault("layTime", "6000"));
        data.canBreed = Boolean.parseBoolean(options.getOrDefault("breed", "true"));
        data.displayName = options.containsKey("display") ? Component.m_237113_(options.get("display").replace('_', ' ')) : null;
        initChickenRegistry.define(data);
        line(out, "chicken resourcechickens:" + data.ID + " defined");
    }

    private void capture(String[] args, StringBuilder out) {
        ItemStack carrier = new ItemStack(item(arg(args, 0)));
        CompoundTag entity = new CompoundTag();
        entity.m_128359_("id", arg(args, 1));
        Map<String, String> options = options(args, 2);
        for (String stat : new String[]{"growth", "gain", "strength"}) {
            if (options.containsKey(stat)) {
                entity.m_128405_(stat, Integer.parseInt(options.get(stat)));
            }
        }
        if (options.containsKey("analyzed")) {
            entity.m_128379_("analyzed", Boolean.parseBoolean(options.get("analyzed")));
        }
        carrier.m_41784_().m_128365_("entityCaptured", entity);
        if (options.containsKey("description")) {
            carrier.m_41784_().m_128359_("entityDescription", options.get("description").replace('_', ' '));
        }
        game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, carrier);
        line(out, "hand: " + carrier);
    }

    private void place(BlockPos pos, StringBuilder out) {
        Player player = game.serverPlayer;
        ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
        if (!(held.m_41720_() instanceof BlockItem blockItem)) {
            throw new IllegalArgumentException("no block in hand");
        }
        // Only getStateForPlacement is consulted; the checks BlockItem.place makes on whether the
        // spot can take the block, and its call to setPlacedBy, are not run here.
        BlockState state = blockItem.getBlock().m_5573_(new BlockPlaceContext(player));
        game.serverLevel.setBlock(pos, state);
        if (!player.m_150110_().f_35937_) {
            held.m_41774_(1);
        }
        line(out, "placed " + state + " at " + pos);
    }

    private void look(BlockPos pos, StringBuilder out) {
        BlockState state = game.serverLevel.getBlockState(pos);
        line(out, "block: " + state);
        for (AABB box : state.m_60734_().m_5940_(state, game.serverLevel, pos, CollisionContext.empty()).boxes()) {
            line(out, String.format("  box %s %s %s to %s %s %s", box.minX() * 16, box.minY() * 16, box.minZ() * 16, box.maxX() * 16, box.maxY() * 16, box.maxZ() * 16).replace(".0", ""));
        }
        for (Level level : new Level[]{game.serverLevel, game.clientLevel}) {
            String side = level.f_46443_ ? "client" : "server";
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof RoostBlockEntity roost) {
                line(out, side + ": hasOccupant " + roost.hasOccupant() + ", getMobCount " + roost.getMobCount() + ", getOccupantDisplayName \""
                        + roost.getOccupantDisplayName() + "\", getTargetTicks " + roost.getTargetTicks());
            } else if (blockEntity instanceof BreederBlockEntity breeder) {
                line(out, side + ": hasParents " + breeder.hasParents() + ", getParentDisplayName \"" + breeder.getParentDisplayName(0) + "\" \""
                        + breeder.getParentDisplayName(1) + "\", getTargetTicks " + breeder.getTargetTicks());
            }
            if (blockEntity instanceof Container container) {
                for (int slot = 0; slot < container.m_6643_(); slot++) {
                    line(out, "  " + side + " slot " + slot + ": " + container.m_8020_(slot));
                }
            }
        }
    }

    private void pipe(String[] args, StringBuilder out) {
        BlockEntity blockEntity = game.serverLevel.m_7702_(pos(args));
        Direction side = Direction.valueOf(arg(args, 3).toUpperCase());
        IItemHandler handler = blockEntity == null ? null
                : blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, side).<IItemHandler>cast().resolve().orElse(null);
        if (handler == null) {
            line(out, "no item handler on " + side.getName());
            return;
        }
        if ("extract".equals(arg(args, 4))) {
            // Up to 64 items by default in one extraction, while a vanilla hopper moves a single
            // item per transfer.
            int amount = args.length > 5 ? Integer.parseInt(args[5]) : 64;
            ItemStack taken = ItemStack.f_41583_;
            for (int slot = 0; slot < handler.getSlots() && taken.m_41619_(); slot++) {
                taken = handler.extractItem(slot, amount, false);
            }
            line(out, "hopper took: " + taken);
        } else {
            ItemStack offered = game.serverPlayer.m_21120_(InteractionHand.MAIN_HAND);
            // Likewise the whole held stack is offered slot by slot rather than one item at a
            // time.
            for (int slot = 0; slot < handler.getSlots() && !offered.m_41619_(); slot++) {
                offered = handler.insertItem(slot, offered, false);
            }
            game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, offered);
            line(out, "hopper kept: " + offered);
        }
    }

    private void breakBlock(BlockPos pos, StringBuilder out) {
        BlockState state = game.serverLevel.getBlockState(pos);
        int before = game.serverLevel.items.size();
        game.serverLevel.setBlock(pos, Blocks.AIR.m_49966_());
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        // Creative mode gives no drops, as in the game, but the loot is read straight from the
        // table's JSON with no tool or enchantment context.
        if (!game.serverPlayer.m_150110_().f_35937_ && id != null) {
            for (ItemStack loot : loot(id)) {
                game.serverLevel.addItem(new ItemEntity(loot, pos.x() + 0.5, pos.y() + 0.5, pos.z() + 0.5));
            }
        }
        line(out, "broke " + state);
        game.serverLevel.items.subList(before, game.serverLevel.items.size()).forEach(item -> line(out, "drop: " + item));
    }

    /** The items of the block's loot table: each pool's item entries. */
    private static List<ItemStack> loot(ResourceLocation block) {
        List<ItemStack> drops = new ArrayList<>();
        for (Path data : Resources.roots("data")) {
            Path file = data.resolve(block.m_135827_()).resolve("loot_tables/blocks/" + block.m_135815_() + ".json");
            if (!Files.isRegularFile(file)) {
                continue;
            }
            try (Reader reader = Files.newBufferedReader(file)) {
                JsonObject table = JsonParser.parseReader(reader).getAsJsonObject();
                for (JsonElement pool : table.getAsJsonArray("pools")) {
                    for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                        // Only minecraft:item entries are read, one item each; conditions,
                        // functions such as set_count, weights and other entry types are ignored,
                        // and every pool's items drop together rather than being rolled as the
                        // game's loot tables do.
                        if ("minecraft:item".equals(entry.getAsJsonObject().get("type").getAsString())) {
                            drops.add(new ItemStack(item(entry.getAsJsonObject().get("name").getAsString())));
                        }
                    }
                }
            } catch (java.io.IOException exception) {
                throw new IllegalStateException(exception);
            }
        }
        return drops;
    }

    private AbstractContainerMenu openMenu() {
        if (game.serverMenu == null) {
            throw new IllegalStateException("no menu open");
        }
        return game.serverMenu;
    }

    private void screenshot(String file, StringBuilder out) {
        if (game.screen == null) {
            throw new IllegalStateException("no screen open");
        }
        GuiGraphics graphics = new GuiGraphics(Game.SCREEN_WIDTH, Game.SCREEN_HEIGHT);
        // The mouse is placed at (-1, -1) with partial tick 0 instead of the real cursor, so
        // nothing under the pointer is highlighted in the image.
        game.screen.m_88315_(graphics, -1, -1, 0.0F);
        try {
            graphics.save(Path.of(file));
        } catch (java.io.IOException exception) {
            throw new IllegalStateException(exception);
        }
        line(out, "screenshot " + file);
    }

    private void render(BlockPos pos, StringBuilder out) {
        BlockEntity blockEntity = game.clientLevel.m_7702_(pos);
        BlockEntityRenderer<BlockEntity> renderer = blockEntity == null ? null : BlockEntityRenderers.create(blockEntity.getType());
        if (renderer == null) {
            line(out, "no block entity renderer there");
            return;
        }
        List<String> draws = Minecraft.m_91087_().m_91290_().draws;
        draws.clear();
        PoseStack poseStack = new PoseStack();
        // Light is fixed at full brightness, overlay at 0 and partial tick at 0, with an empty
        // buffer source, where the game passes the block's own light, OverlayTexture.NO_OVERLAY
        // and real render buffers.
        renderer.m_6922_(blockEntity, 0.0F, poseStack, new net.minecraft.client.renderer.MultiBufferSource() { }, 0xF000F0, 0);
        if (draws.isEmpty()) {
            line(out, "drew nothing");
        }
        draws.forEach(draw -> line(out, "drew " + draw));
        line(out, "shadows after: " + (Minecraft.m_91087_().m_91290_().shouldRenderShadow() ? "on" : "off") + ", pose depth " + poseStack.depth());
    }
}
