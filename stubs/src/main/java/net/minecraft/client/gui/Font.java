// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

/** Measures text with AWT metrics, 8 GUI pixels high. */
public class Font {
    public static final java.awt.Font AWT_FONT = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(AWT_FONT);

    public int m_92895_(String text) {
        return metrics.stringWidth(text);
    }

    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    /** The longest start of the text that fits in the width. */
    public String m_92834_(String text, int width) {
        int end = 0;
        while (end < text.length() && m_92895_(text.substring(0, end + 1)) <= width) {
            end++;
        }
        return text.substring(0, end);
    }
}
