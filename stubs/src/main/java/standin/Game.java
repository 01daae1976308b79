// Stand-in machinery: the single-player world: a server and a client level, a player on each side, the open menu and screen.
package standin;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class Game {
    /** The GUI size of the window, in GUI pixels. */
    public static final int SCREEN_WIDTH = 240;
    public static final int SCREEN_HEIGHT = 180;
    private static Game current;
    public final Path gameDir;
    private final Inventory slots = new Inventory(null, null);
    public Level clientLevel;
    public ServerLevel serverLevel;
    public ServerPlayer serverPlayer;
    public Player clientPlayer;
    @Nullable
    public AbstractContainerMenu serverMenu;
    @Nullable
    public AbstractContainerMenu clientMenu;
    @Nullable
    public Screen screen;
    private int nextContainerId = 1;

    public Game(Path gameDir) {
        this.gameDir = gameDir;
        ModLoader.load(gameDir);
        createWorld();
        current = this;
    }

    public static Game current() {
        return current;
    }

    private void createWorld() {
        clientLevel = new Level(true);
        serverLevel = new ServerLevel(clientLevel);
        serverLevel.setSeed(0);
        Player oldServer = serverPlayer;
        Player oldClient = clientPlayer;
        serverPlayer = new ServerPlayer(serverLevel, slots);
        clientPlayer = new Player(clientLevel, slots);
        for (Player player : players()) {
            player.m_6034_(0.5, 0, 0.5);
            if (oldServer != null) {
                player.setFacing(oldServer.getFacing());
                player.setShiftKeyDown(oldServer.m_6144_());
                player.m_150110_().f_35937_ = oldClient.m_150110_().f_35937_;
            }
        }
    }

    public Player[] players() {
        return new Player[]{clientPlayer, serverPlayer};
    }

    /** A right-click on a block, on the client and then on the server; each side's result. */
    public Map<String, InteractionResult> use(BlockPos pos) {
        Map<String, InteractionResult> results = new LinkedHashMap<>();
        for (Player player : players()) {
            Level level = player.m_9236_();
            PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos);
            InteractionResult result;
            if (ModLoader.FORGE_BUS.post(event)) {
                result = event.getCancellationResult();
            } else if (player.m_6144_() && !player.m_21120_(InteractionHand.MAIN_HAND).m_41619_()) {
                result = InteractionResult.PASS;
            } else {
                BlockState state = level.getBlockState(pos);
                result = state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND,
                        new BlockHitResult(pos, player.getFacing().m_122424_()));
            }
            results.put(level.f_46443_ ? "client" : "server", result);
        }
        return results;
    }

    /** NetworkHooks.openScreen: server menu, client menu from the buffer, then the screen; the menu's data is sent with it. */
    public void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        // Vanilla cycles container ids within 1 to 100 and Forge closes an open menu first; this
        // stub counts up without bound and replaces the menus without closing them.
        int containerId = nextContainerId++;
        serverMenu = provider.m_7208_(containerId, player.getInventory(), player);
        if (serverMenu == null) {
            return;
        }
        clientMenu = serverMenu.getType().create(containerId, clientPlayer.getInventory(), new FriendlyByteBuf().writeBlockPos(pos));
        screen = MenuScreens.create(clientMenu, clientPlayer.getInventory(), provider.m_5446_());
        clientMenu.setData(serverMenu.getData());
        if (screen != null) {
            screen.init(SCREEN_WIDTH, SCREEN_HEIGHT);
        }
    }

    public void closeScreen() {
        if (serverMenu != null && !serverMenu.getCarried().m_41619_()) {
            if (!serverPlayer.m_36356_(serverMenu.getCarried())) {
                serverPlayer.m_36176_(serverMenu.getCarried(), false);
            }
        }
        serverMenu = null;
        clientMenu = null;
        screen = null;
    }

    /** One server tick; then the client menu takes the server menu's slots and data. */
    public void tick() {
        serverLevel.tick();
        syncSlots();
        if (serverMenu != null && clientMenu != null) {
            clientMenu.setData(serverMenu.getData());
        }
    }

    /** The server sends each menu slot that differs from the client's, which sets it. */
    public void syncSlots() {
        if (serverMenu == null || clientMenu == null) {
            return;
        }
        for (int index = 0; index < serverMenu.f_38839_.size(); index++) {
            ItemStack stack = serverMenu.f_38839_.get(index).m_7993_();
            Slot slot = clientMenu.f_38839_.get(index);
            if (stack.m_41613_() != slot.m_7993_().m_41613_() || !ItemStack.m_150942_(stack, slot.m_7993_())) {
                slot.m_5852_(stack.m_41777_());
            }
        }
    }

    /** The saved tag of every server block entity, by position. */
    public Map<BlockPos, CompoundTag> save() {
        Map<BlockPos, CompoundTag> saved = new LinkedHashMap<>();
        serverLevel.getBlockEntities().forEach((pos, blockEntity) -> saved.put(pos, blockEntity.saveWithFullMetadata()));
        return saved;
    }

    /** Saves, drops the world and loads it back as a restart does. */
    public void reload() {
        Map<BlockPos, CompoundTag> saved = save();
        Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
        saved.keySet().forEach(pos -> blocks.put(pos, serverLevel.getBlockState(pos)));
        List<net.minecraft.world.entity.item.ItemEntity> items = new ArrayList<>(serverLevel.items);
        closeScreen();
        createWorld();
        serverLevel.items.addAll(items);
        saved.forEach((pos, tag) -> {
            BlockState state = blocks.get(pos);
            for (Level level : new Level[]{serverLevel, clientLevel}) {
                level.loadBlock(pos, state);
                BlockEntityType<?> type = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128461_("id")));
                BlockEntity blockEntity = type.create(pos, state);
                level.addBlockEntity(blockEntity);
                if (level.f_46443_) {
                    blockEntity.handleUpdateTag(serverLevel.m_7702_(pos).m_5995_());
                } else {
                    blockEntity.m_142466_(tag);
                }
            }
        });
    }
}
