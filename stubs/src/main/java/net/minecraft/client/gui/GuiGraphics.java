// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.network.chat.Component;

/** Draws into an image at GUI scale 2; coordinates are GUI pixels, moved by translate. */
public class GuiGraphics {
    public static final int SCALE = 2;
    private final BufferedImage image;
    private final Graphics2D graphics;
    private int offsetX;
    private int offsetY;

    /**
     * The game's class wraps the renderer and draws to the screen; this one paints into an
     * in-memory image at twice the GUI size.
     */
    public GuiGraphics(int width, int height) {
        this.image = new BufferedImage(width * SCALE, height * SCALE, BufferedImage.TYPE_INT_ARGB);
        this.graphics = image.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.setFont(Font.AWT_FONT.deriveFont((float) (8 * SCALE)));
    }

    public void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect((Math.min(x1, x2) + offsetX) * SCALE, (Math.min(y1, y2) + offsetY) * SCALE, Math.abs(x2 - x1) * SCALE, Math.abs(y2 - y1) * SCALE);
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int topArgb, int bottomArgb) {
        int rows = Math.max(1, (y2 - y1) * SCALE);
        for (int row = 0; row < rows; row++) {
            graphics.setColor(mix(topArgb, bottomArgb, rows == 1 ? 0 : row / (double) (rows - 1)));
            graphics.fillRect((x1 + offsetX) * SCALE, (y1 + offsetY) * SCALE + row, (x2 - x1) * SCALE, 1);
        }
    }

    /**
     * Text uses an AWT sans-serif font, not the game's glyphs, so its widths and placement differ
     * from the game's.
     */
    public int m_280614_(Font font, Component text, int x, int y, int argb, boolean shadow) {
        String string = text.getString();
        if (shadow) {
            graphics.setColor(new Color((argb & 0xFCFCFC) >> 2 | argb & 0xFF000000, true));
            graphics.drawString(string, (x + offsetX + 1) * SCALE, (y + offsetY + 8) * SCALE);
        }
        graphics.setColor(new Color(argb, true));
        graphics.drawString(string, (x + offsetX) * SCALE, (y + offsetY + 7) * SCALE);
        return x + font.m_92895_(string);
    }

    public void save(Path file) throws IOException {
        if (file.getParent() != null) {
            Files.createDirectories(file.getParent());
        }
        ImageIO.write(image, "png", file.toFile());
    }

    private static Color mix(int top, int bottom, double part) {
        int[] channels = new int[4];
        for (int channel = 0; channel < 4; channel++) {
            int shift = channel * 8;
            channels[channel] = (int) Math.round(((top >> shift) & 0xFF) * (1 - part) + ((bottom >> shift) & 0xFF) * part);
        }
        return new Color(channels[2], channels[1], channels[0], channels[3]);
    }
}
