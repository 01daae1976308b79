// Stand-in for the JEI API (JEI is not available here): only what roostreborn uses.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawableStatic;

public interface IGuiHelper {
    IDrawableStatic createBlankDrawable(int width, int height);
}
