// Stand-in machinery: JEI's runtime: starts the @JeiPlugin classes when first needed and keeps what they register.
package standin;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration,
        IGuiHandlerRegistration, IJeiHelpers, IGuiHelper {
    private record ClickArea(Class<?> screenClass, int x, int y, int width, int height, List<RecipeType<?>> types) {
    }

    /** A slot that the category's setRecipe laid out. */
    private static final class LaidOutSlot implements IRecipeSlotBuilder {
        private final String role;
        private final int x;
        private final int y;
        private final List<ItemStack> stacks = new ArrayList<>();
        private String background = "none";

        private LaidOutSlot(String role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            stacks.add(stack);
            return this;
        }

        @Override
        public IRecipeSlotBuilder setStandardSlotBackground() {
            background = "standard";
            return this;
        }

        @Override
        public IRecipeSlotBuilder setOutputSlotBackground() {
            background = "output";
            return this;
        }
    }

    private final Map<ResourceLocation, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<ResourceLocation, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<ResourceLocation, List<ItemStack>> catalysts = new LinkedHashMap<>();
    private final List<ClickArea> clickAreas = new ArrayList<>();
    private boolean started;

    /**
     * Plugins are built and run on the first command that needs them, and only these four
     * registration hooks are called, in this order; JEI itself also calls others such as
     * registerItemSubtypes, registerRecipeTransferHandlers and onRuntimeAvailable.
     */
    private void start() {
        if (started) {
            return;
        }
        started = true;
        List<IModPlugin> plugins = new ArrayList<>();
        for (Class<?> type : ModLoader.JEI_PLUGINS) {
            try {
                plugins.add((IModPlugin) type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Cannot create JEI plugin " + type.getName(), exception);
            }
        }
        plugins.forEach(plugin -> plugin.registerCategories(this));
        plugins.forEach(plugin -> plugin.registerRecipes(this));
        plugins.forEach(plugin -> plugin.registerRecipeCatalysts(this));
        plugins.forEach(plugin -> plugin.registerGuiHandlers(this));
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> category : added) {
            // A second category with the same recipe type uid silently replaces the first here,
            // where JEI rejects a duplicate registration with an exception.
            categories.put(category.getRecipeType().getUid(), category);
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawableStatic createBlankDrawable(int width, int height) {
        return new IDrawableStatic() {
            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
            }
        };
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        recipes.computeIfAbsent(recipeType.getUid(), uid -> new ArrayList<>()).addAll(added);
    }

    @Override
    public void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes) {
        for (RecipeType<?> type : recipeTypes) {
            catalysts.computeIfAbsent(type.getUid(), uid -> new ArrayList<>()).add(ingredient);
        }
    }

    @Override
    public <T extends AbstractContainerScreen<?>> void addRecipeClickArea(Class<? extends T> screenClass, int x, int y, int width, int height, RecipeType<?>... types) {
        clickAreas.add(new ClickArea(screenClass, x, y, width, height, Arrays.asList(types)));
    }

    /** The jei command: categories with their recipes, catalysts and click areas. */
    public void list(StringBuilder out) {
        start();
        categories.forEach((uid, category) -> {
            IDrawable background = category.getBackground();
            out.append("category ").append(uid).append(" \"").append(category.getTitle().getString()).append("\" ")
                    .append(background.getWidth()).append("x").append(background.getHeight()).append('\n');
            List<Object> ofCategory = recipes.getOrDefault(uid, List.of());
            for (int index = 0; index < ofCategory.size(); index++) {
                out.append("  recipe ").append(index).append(": ").append(ofCategory.get(index)).append('\n');
            }
        });
        catalysts.forEach((uid, stacks) -> stacks.forEach(stack -> out.append("catalyst ").append(stack).append(" for ").append(uid).append('\n')));
        for (ClickArea area : clickAreas) {
            out.append("click area ").append(area.screenClass().getSimpleName()).append(' ').append(area.x()).append(' ').append(area.y())
                    .append(' ').append(area.width()).append('x').append(area.height()).append(" shows ").append(area.types()).append('\n');
        }
    }

    /** The jei-draw command: one recipe on its category's background, with its slots. */
    @SuppressWarnings("unchecked")
    public void draw(ResourceLocation uid, int index, Path file, StringBuilder out) {
        start();
        IRecipeCategory<Object> category = (IRecipeCategory<Object>) categories.get(uid);
        if (category == null) {
            throw new IllegalArgumentException("no category " + uid);
        }
        Object recipe = recipes.getOrDefault(uid, List.of()).get(index);
        List<LaidOutSlot> slots = new ArrayList<>();
        // The focus group given to setRecipe here, and the slots view later given to draw, are
        // empty implementations, where JEI passes the real focuses and a view of the laid-out
        // slots.
        category.setRecipe(new IRecipeLayoutBuilder() {
            @Override
            public IRecipeSlotBuilder addInputSlot(int x, int y) {
                LaidOutSlot slot = new LaidOutSlot("input", x, y);
                slots.add(slot);
                return slot;
            }

            @Override
            public IRecipeSlotBuilder addOutputSlot(int x, int y) {
                LaidOutSlot slot = new LaidOutSlot("output", x, y);
                slots.add(slot);
                return slot;
            }
        }, recipe, new mezz.jei.api.recipe.IFocusGroup() { });
        IDrawable background = category.getBackground();
        GuiGraphics graphics = new GuiGraphics(background.getWidth(), background.getHeight());
        // The flat grey fill and the plain rectangles below take the place of JEI's slot sprites,
        // and an item shows as a square coloured from its id's hash rather than as its own icon.
        graphics.m_280509_(0, 0, background.getWidth(), background.getHeight(), 0xFFC6C6C6);
        background.draw(graphics, 0, 0);
        for (LaidOutSlot slot : slots) {
            graphics.m_280509_(slot.x - 1, slot.y - 1, slot.x + 17, slot.y + 17, "output".equals(slot.background) ? 0xFF8B8B8B : 0xFF373737);
            graphics.m_280509_(slot.x, slot.y, slot.x + 16, slot.y + 16, 0xFF8B8B8B);
            if (!slot.stacks.isEmpty()) {
                graphics.m_280509_(slot.x + 3, slot.y + 3, slot.x + 13, slot.y + 13, 0xFF000000 | (slot.stacks.get(0).m_41720_().toString().hashCode() & 0xFFFFFF));
            }
            out.append(slot.role).append(" slot at ").append(slot.x).append(' ').append(slot.y).append(" (").append(slot.background)
                    .append(" background): ").append(slot.stacks).append('\n');
        }
        category.draw(recipe, new mezz.jei.api.gui.ingredient.IRecipeSlotsView() { }, graphics, 0, 0);
        try {
            graphics.save(file);
        } catch (IOException exception) {
            throw new IllegalStateException(exception);
        }
        out.append("drew ").append(uid).append(" recipe ").append(index).append(" to ").append(file).append('\n');
    }

    /** The jei-click command: which recipe types a click at (x, y) of the open screen shows. */
    public void click(Game game, int x, int y, StringBuilder out) {
        start();
        if (!(game.screen instanceof AbstractContainerScreen<?> screen)) {
            throw new IllegalStateException("no container screen open");
        }
        int relativeX = x - screen.getLeftPos();
        int relativeY = y - screen.getTopPos();
        List<RecipeType<?>> shown = new ArrayList<>();
        for (ClickArea area : clickAreas) {
            if (area.screenClass().isInstance(screen) && relativeX >= area.x() && relativeX < area.x() + area.width()
                    && relativeY >= area.y() && relativeY < area.y() + area.height()) {
                shown.addAll(area.types());
            }
        }
        out.append(shown.isEmpty() ? "shows no recipes" : "shows " + shown).append('\n');
    }
}
