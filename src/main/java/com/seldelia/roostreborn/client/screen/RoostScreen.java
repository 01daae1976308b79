/*
 * Draws the roost's container screen from filled rectangles: one slot, a 25x16 progress bar and
 * four slots on the top row, then the player's grid and hotbar. It matches the breeder layout made
 * 8 pixels taller, with the divider, grid and hotbar each moved down 8. The bar and its percentage
 * are read from the menu each frame.
 */
package com.seldelia.roostreborn.client.screen;

import com.seldelia.roostreborn.menu.RoostMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class RoostScreen extends AbstractContainerScreen<RoostMenu> {
    public RoostScreen(RoostMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 141;
        // Inventory label at 47, just above the divider at 57 and the grid at 59.
        this.f_97731_ = 47;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // 57 rather than the default 49, because this panel is 141 tall, 8 more than the
        // breeder's.
        PanelScreenHelper.drawPanel(guiGraphics, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_, 57);
        PanelScreenHelper.drawSlot(guiGraphics, this.f_97735_ + 26, this.f_97736_ + 20);
        // Four slots at 80, 98, 116 and 134.
        for (int index = 0; index < 4; index++) {
            PanelScreenHelper.drawSlot(guiGraphics, this.f_97735_ + 80 + index * 18, this.f_97736_ + 20);
        }
        for (int index = 0; index < 9; index++) {
            PanelScreenHelper.drawSlot(guiGraphics, this.f_97735_ + 8 + index * 18, this.f_97736_ + 117);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                PanelScreenHelper.drawSlot(guiGraphics, this.f_97735_ + 8 + column * 18, this.f_97736_ + 59 + row * 18);
            }
        }
        // The menu supplies the bar fill as a pixel width out of 25.
        PanelScreenHelper.drawProgress(guiGraphics, this.f_97735_ + 48, this.f_97736_ + 20, 25, 16, this.f_97732_.getProgressWidth());
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        PanelScreenHelper.drawLabel(guiGraphics, this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_);
        PanelScreenHelper.drawLabel(guiGraphics, this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_);
        // The percentage sits under the bar, which spans 20 to 36 with its frame ending at 37, so
        // the text starts at 38.
        drawProgressLabel(guiGraphics, 48, 38, this.f_97732_.getProgressPercent());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Background first and tooltip last, so each layer covers the one before.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    private void drawProgressLabel(GuiGraphics guiGraphics, int x, int y, double progress) {
        Component label = Component.m_237113_(formatPercent(progress));
        // Same centring on 25 pixels as the breeder: (25 - width) / 2, never negative.
        int centeredX = x + Math.max(0, (25 - this.f_96547_.m_92852_(label)) / 2);
        PanelScreenHelper.drawLabel(guiGraphics, this.f_96547_, label, centeredX, y);
    }

    private static String formatPercent(double progress) {
        // 0.999 rounds to 100%, and every result is clamped to 0..100.
        int percent = Math.max(0, Math.min(100, (int) Math.round(progress * 100.0)));
        return percent + "%";
    }
}
