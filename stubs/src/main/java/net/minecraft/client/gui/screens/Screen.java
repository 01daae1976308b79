// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected Font f_96547_ = new Font();
    public int width;
    public int height;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component getTitle() {
        return f_96539_;
    }

    /** Sizes the screen, as opening it in a window does. */
    public void init(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    }

    /** The dimmed world behind a screen. */
    public void m_280273_(GuiGraphics graphics) {
        graphics.m_280024_(0, 0, width, height, 0xC0101010, 0xD0101010);
    }
}
