/*
 * Shared drawing helpers that paint panels, slot frames, progress bars and labels for the mod's
 * screens using solid and gradient fills instead of textures. Each colour is an opaque ARGB value.
 */
package com.seldelia.roostreborn.client.screen;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

final class PanelScreenHelper {
    private static final int OUTER = 0xFF373737;
    private static final int PANEL_TOP = 0xFFC6C6C6;
    private static final int PANEL_BOTTOM = 0xFF8B8B8B;
    private static final int SLOT_OUTER = 0xFF8B8B8B;
    private static final int SLOT_INNER = 0xFF3F3F3F;
    private static final int BAR_BG = 0xFF555555;
    private static final int BAR_FILL = 0xFF8B8B8B;
    private static final int BAR_FILL_BRIGHT = 0xFFC6C6C6;
    private static final int TEXT = 0xFF404040;

    private PanelScreenHelper() {
    }

    /**
     * Uses 49 as the inventory divider, the breeder screen's layout.
     */
    static void drawPanel(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        drawPanel(guiGraphics, x, y, width, height, 49);
    }

    /**
     * Draws a dark outline, a fill inset by one pixel between PANEL_TOP and PANEL_BOTTOM, a
     * divider under the title at 17 and a second one at inventoryDividerY; a taller top area needs
     * a larger value, as the roost screen passes 57.
     */
    static void drawPanel(GuiGraphics guiGraphics, int x, int y, int width, int height, int inventoryDividerY) {
        guiGraphics.m_280509_(x, y, x + width, y + height, OUTER);
        guiGraphics.m_280024_(x + 1, y + 1, x + width - 1, y + height - 1, PANEL_TOP, PANEL_BOTTOM);
        guiGraphics.m_280509_(x + 2, y + 17, x + width - 2, y + 18, OUTER);
        guiGraphics.m_280509_(x + 2, y + inventoryDividerY, x + width - 2, y + inventoryDividerY + 1, OUTER);
    }

    /**
     * x and y mark the 16x16 inner square, and the frame adds one pixel on every side for 18x18 in
     * all.
     */
    static void drawSlot(GuiGraphics guiGraphics, int x, int y) {
        guiGraphics.m_280509_(x - 1, y - 1, x + 17, y + 17, SLOT_OUTER);
        guiGraphics.m_280509_(x, y, x + 16, y + 16, SLOT_INNER);
    }

    /**
     * filled is the width in pixels from the bar's left edge; zero or less leaves only the
     * background.
     */
    static void drawProgress(GuiGraphics guiGraphics, int x, int y, int width, int height, int filled) {
        guiGraphics.m_280509_(x - 1, y - 1, x + width + 1, y + height + 1, SLOT_OUTER);
        guiGraphics.m_280509_(x, y, x + width, y + height, BAR_BG);
        if (filled > 0) {
            guiGraphics.m_280024_(x, y, x + filled, y + height, BAR_FILL_BRIGHT, BAR_FILL);
        }
    }

    static void drawLabel(GuiGraphics guiGraphics, Font font, Component component, int x, int y) {
        guiGraphics.m_280614_(font, component, x, y, TEXT, false);
    }
}
