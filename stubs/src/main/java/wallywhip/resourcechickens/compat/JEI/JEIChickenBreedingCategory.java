// Stand-in for Resource Chickens (the real mod is not available here): only what roostreborn reaches.
package wallywhip.resourcechickens.compat.JEI;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.resources.ResourceLocation;
import wallywhip.resourcechickens.core.ChickenData;

public final class JEIChickenBreedingCategory {
    public static final RecipeType<ChickenData> RECIPE = new RecipeType<>(new ResourceLocation("resourcechickens", "breeding"), ChickenData.class);

    private JEIChickenBreedingCategory() {
    }
}
