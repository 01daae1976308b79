package com.seldelia.roostreborn;

import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

/** Screenshots (GUI scale 2) and printed menu lines. */
public final class Pics {
    public static BufferedImage read(Path file) throws Exception {
        return ImageIO.read(file.toFile());
    }

    public static int rgb(BufferedImage image, int x, int y) {
        return image.getRGB(x * 2, y * 2) & 0xFFFFFF;
    }

    /** Dark (text) image pixels in a GUI rectangle. */
    public static int ink(BufferedImage image, int x0, int y0, int x1, int y1) {
        int dark = 0;
        for (int y = y0 * 2; y < y1 * 2; y++) {
            for (int x = x0 * 2; x < x1 * 2; x++) {
                dark += (image.getRGB(x, y) & 0xFF) < 0x70 ? 1 : 0;
            }
        }
        return dark;
    }

    /** The last printed stack of a menu slot, or the data for -1. */
    public static String slot(String out, int slot) {
        Matcher m = Pattern.compile("(?m)^" + (slot < 0 ? "data" : "slot " + slot) + ": (.*)$").matcher(out);
        String last = null;
        while (m.find()) {
            last = m.group(1);
        }
        return last;
    }
}
