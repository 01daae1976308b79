// Stand-in for the JEI API (JEI is not available here): only what roostreborn uses.
package mezz.jei.api.helpers;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();
}
