/*
 * Defines the JEI category that shows a roost recipe as the carrier stack on the left, a drawn
 * arrow, and the chicken's drop on the right. JEI asks the category for its type, title, blank
 * background and icon. It then calls setRecipe to place the two slots and draw to paint the arrow
 * inside the 118 by 26 area.
 */
package com.seldelia.roostreborn.compat.jei;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public final class RoostJeiRecipeCategory implements IRecipeCategory<RoostJeiRecipe> {
    private final IDrawableStatic background;
    private final IDrawable icon;

    public RoostJeiRecipeCategory(IGuiHelper guiHelper) {
        // Blank 118 by 26 area that holds the input slot at x 4, the output slot at x 96 and the
        // arrow at x 47.
        this.background = guiHelper.createBlankDrawable(118, 26);
        this.icon = guiHelper.createBlankDrawable(16, 16);
    }

    @Override
    public RecipeType<RoostJeiRecipe> getRecipeType() {
        // Shares the plugin's type, so recipes registered under that type appear in this category.
        return RoostRebornJeiPlugin.ROOST_RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237113_("Roost Outputs");
    }

    @Override
    public IDrawable getBackground() {
        return this.background;
    }

    @Override
    public IDrawable getIcon() {
        return this.icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, RoostJeiRecipe recipe, IFocusGroup focuses) {
        builder.addInputSlot(4, 5).addItemStack(recipe.input()).setStandardSlotBackground();
        builder.addOutputSlot(96, 5).addItemStack(recipe.output()).setOutputSlotBackground();
    }

    @Override
    public void draw(RoostJeiRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // The arrow spans x 47 to 63 and y 9 to 15, between the two slots.
        drawArrow(guiGraphics, 47, 6);
    }

    // Right-pointing arrow built from a shaft and two stepped head rectangles
    private static void drawArrow(GuiGraphics guiGraphics, int x, int y) {
        int color = 0xFF8B8B8B;
        // The shaft runs from x to x+11, and the taller block at x+10 to x+13 overlaps it by one
        // pixel before the shorter tip narrows the head.
        guiGraphics.m_280509_(x, y + 5, x + 11, y + 7, color);
        guiGraphics.m_280509_(x + 10, y + 3, x + 13, y + 9, color);
        guiGraphics.m_280509_(x + 13, y + 4, x + 16, y + 8, color);
    }
}
