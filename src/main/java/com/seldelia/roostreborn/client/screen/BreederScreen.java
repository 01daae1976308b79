/*
 * Draws the breeder's container screen from filled rectangles instead of a texture. The 176x133
 * panel holds three slots left of a progress bar and three to its right, then the player's 27-slot
 * grid and 9-slot hotbar. Bar fill, percentage and feed count are read from the menu each frame.
 * The feed count is shown right-aligned on the inventory label row, trimmed to fit.
 */
package com.seldelia.roostreborn.client.screen;

import com.seldelia.roostreborn.menu.BreederMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class BreederScreen extends AbstractContainerScreen<BreederMenu> {
    public BreederScreen(BreederMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 133;
        // Puts the inventory label at 133 - 94 = 39, just above the divider at 49 and the grid at
        // 51.
        this.f_97731_ = this.f_97727_ - 94;
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Background coordinates add the panel's left and top, while the label method's
        // coordinates are relative to the panel; this call uses the default divider at 49.
        PanelScreenHelper.drawPanel(guiGraphics, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_);
        PanelScreenHelper.drawSlot(guiGraphics, this.f_97735_ + 8, this.f_97736_ + 20);
        PanelScreenHelper.drawSlot(guiGraphics, this.f_97735_ + 44, this.f_97736_ + 20);
        PanelScreenHelper.drawSlot(guiGraphics, this.f_97735_ + 62, this.f_97736_ + 20);
        // Three slots at 116, 134 and 152, spaced 18 apart so their one-pixel frames touch.
        for (int index = 0; index < 3; index++) {
            PanelScreenHelper.drawSlot(guiGraphics, this.f_97735_ + 116 + index * 18, this.f_97736_ + 20);
        }
        for (int index = 0; index < 9; index++) {
            PanelScreenHelper.drawSlot(guiGraphics, this.f_97735_ + 8 + index * 18, this.f_97736_ + 109);
        }
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                PanelScreenHelper.drawSlot(guiGraphics, this.f_97735_ + 8 + column * 18, this.f_97736_ + 51 + row * 18);
            }
        }
        // The bar is 25x12, and the menu supplies the filled width in pixels.
        PanelScreenHelper.drawProgress(guiGraphics, this.f_97735_ + 84, this.f_97736_ + 22, 25, 12, this.f_97732_.getProgressWidth());
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        PanelScreenHelper.drawLabel(guiGraphics, this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_);
        PanelScreenHelper.drawLabel(guiGraphics, this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_);
        // Sits under the bar at the same x of 84, given in panel space like every label here.
        drawProgressLabel(guiGraphics, 84, 36, this.f_97732_.getProgressPercent());
        // The feed line appears only when the count is positive.
        if (this.f_97732_.getFeedCount() > 0) {
            drawBottomInfo(guiGraphics, Component.m_237110_("screen.roostreborn.breeder.feed", this.f_97732_.getFeedCount()));
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: the background before super and the tooltip after, so each layer is drawn
        // over the one before it.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        this.m_280072_(guiGraphics, mouseX, mouseY);
    }

    private void drawProgressLabel(GuiGraphics guiGraphics, int x, int y, double progress) {
        Component label = Component.m_237113_(formatPercent(progress));
        // Centres on the 25-pixel bar: a label 17 wide shifts right by 4, and one wider than 25
        // starts at x.
        int centeredX = x + Math.max(0, (25 - this.f_96547_.m_92852_(label)) / 2);
        PanelScreenHelper.drawLabel(guiGraphics, this.f_96547_, label, centeredX, y);
    }

    private static String formatPercent(double progress) {
        // Rounds, then clamps: 0.456 gives 46%, 1.2 gives 100%, and any negative value gives 0%.
        int percent = Math.max(0, Math.min(100, (int) Math.round(progress * 100.0)));
        return percent + "%";
    }

    // Right-aligned text on the inventory label row, cut with "..." so it never overlaps the inventory title.
    private void drawBottomInfo(GuiGraphics guiGraphics, Component component) {
        // Text may start 8 past the end of the inventory label and must end 8 before the panel's
        // right edge.
        int leftLimit = this.f_97730_ + this.f_96547_.m_92852_(this.f_169604_) + 8;
        int maxWidth = this.f_97726_ - leftLimit - 8;
        String text = component.getString();
        // With the label at 8 and 50 wide, the limit is 66 and the room is 102; longer text is cut
        // to 102 minus the width of "..." before the dots are appended.
        if (this.f_96547_.m_92895_(text) > maxWidth) {
            int ellipsisWidth = this.f_96547_.m_92895_("...");
            text = this.f_96547_.m_92834_(text, Math.max(0, maxWidth - ellipsisWidth)) + "...";
        }
        // Right-aligned to end at 168, but never starting left of leftLimit.
        int x = Math.max(leftLimit, this.f_97726_ - 8 - this.f_96547_.m_92895_(text));
        PanelScreenHelper.drawLabel(guiGraphics, this.f_96547_, Component.m_237113_(text), x, this.f_97731_);
    }
}
