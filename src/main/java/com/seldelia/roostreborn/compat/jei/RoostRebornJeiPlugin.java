/*
 * Registers Roost Reborn with JEI. It adds one category that lists what each Resource Chickens
 * chicken drops in a roost, makes the roost and breeder items catalysts, and adds clickable areas
 * on their screens. Recipes come from ResourceChickensCompat's chicken listings; each becomes a
 * carrier stack holding the chicken as input and a single drop as output. The breeder is tied to
 * the Resource Chickens breeding category. Its recipe type is read by reflection and replaced by a
 * type with the same id when that class cannot be read.
 */
package com.seldelia.roostreborn.compat.jei;

import com.seldelia.roostreborn.RoostRebornMod;
import com.seldelia.roostreborn.capture.CapturedMobData;
import com.seldelia.roostreborn.capture.MobStats;
import com.seldelia.roostreborn.client.screen.BreederScreen;
import com.seldelia.roostreborn.client.screen.RoostScreen;
import com.seldelia.roostreborn.compat.resourcechickens.ResourceChickensCompat;
import com.seldelia.roostreborn.data.MobBehavior;
import com.seldelia.roostreborn.registry.ModItems;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@JeiPlugin
public final class RoostRebornJeiPlugin implements IModPlugin {
    private static final ResourceLocation PLUGIN_ID = requiredId("roostreborn:jei");
    /**
     * Id of the Resource Chickens breeding category, used to build a stand-alone type when its own
     * recipe type can't be read.
     */
    private static final ResourceLocation BREEDING_ID = requiredId(ResourceChickensCompat.MOD_ID + ":breeding");
    private static final String BREEDING_CATEGORY_CLASS = "wallywhip.resourcechickens.compat.JEI.JEIChickenBreedingCategory";
    /**
     * Package-private so the category can report this same type.
     */
    static final RecipeType<RoostJeiRecipe> ROOST_RECIPE_TYPE = new RecipeType<>(requiredId("roostreborn:roost_outputs"), RoostJeiRecipe.class);

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_ID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
        registration.addRecipeCategories(new RoostJeiRecipeCategory(guiHelper));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        registration.addRecipes(ROOST_RECIPE_TYPE, createRoostRecipes());
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Each call resolves the breeding type again, so a missing class gives a fallback type
        // built from BREEDING_ID.
        registration.addRecipeCatalyst(new ItemStack(ModItems.BREEDER.get()), resolveRecipeType(BREEDING_CATEGORY_CLASS, BREEDING_ID));
        registration.addRecipeCatalyst(new ItemStack(ModItems.ROOST.get()), ROOST_RECIPE_TYPE);
    }

    @Override
    public void registerGuiHandlers(IGuiHandlerRegistration registration) {
        // Click areas are given as x, y, width and height inside each screen; for example, the
        // breeder area covers x 84 to 109 and y 22 to 34.
        registration.addRecipeClickArea(BreederScreen.class, 84, 22, 25, 12, resolveRecipeType(BREEDING_CATEGORY_CLASS, BREEDING_ID));
        registration.addRecipeClickArea(RoostScreen.class, 48, 20, 25, 16, ROOST_RECIPE_TYPE);
    }

    /**
     * Builds one recipe per listed chicken. A chicken is left out when its drop or carrier stack
     * comes out empty, or when building it throws. Failures are logged at debug level, so
     * one bad entry doesn't cost the whole list.
     */
    private static List<RoostJeiRecipe> createRoostRecipes() {
        List<RoostJeiRecipe> recipes = new ArrayList<>();
        for (ResourceChickensCompat.ChickenListing chicken : ResourceChickensCompat.listAllChickenListings()) {
            try {
                // The drop for a count of 1 is the recipe output, so a chicken with no drop gives
                // no recipe.
                ItemStack output = chicken.behavior().createDropStack(1);
                if (output.m_41619_()) {
                    continue;
                }
                ItemStack carrier = createCarrierStack(chicken.entityId(), chicken.displayName(), chicken.behavior());
                if (carrier.m_41619_()) {
                    continue;
                }
                recipes.add(new RoostJeiRecipe(chicken.displayName(), carrier, output));
            } catch (RuntimeException exception) {
                RoostRebornMod.LOGGER.debug("Skipping roost JEI recipe for {}", chicken.entityId(), exception);
            }
        }
        return recipes;
    }

    private static ItemStack createCarrierStack(ResourceLocation chickenId, String displayName, MobBehavior behavior) {
        CompoundTag entityTag = new CompoundTag();
        entityTag.m_128359_("id", chickenId.toString());
        // Stats are fixed at 1, 1, 1 with the flag set, so every listed carrier carries the same
        // stats whatever the chicken.
        CapturedMobData mob = new CapturedMobData(ResourceChickensCompat.SOURCE_ID, chickenId, displayName, entityTag, behavior)
            .withStats(new MobStats(1, 1, 1, true));
        return ResourceChickensCompat.createCarrier(mob);
    }

    // Uses the Resource Chickens JEI category's own recipe type when present, otherwise a type with the same id
    private static RecipeType<?> resolveRecipeType(String className, ResourceLocation fallbackId) {
        try {
            Class<?> categoryClass = Class.forName(className);
            Field recipeField = categoryClass.getField("RECIPE");
            Object value = recipeField.get(null);
            // A RECIPE value that is not a RecipeType also falls through to the fallback.
            if (value instanceof RecipeType<?> recipeType) {
                return recipeType;
            }
        } catch (ReflectiveOperationException exception) {
            RoostRebornMod.LOGGER.debug("Falling back to JEI recipe type id {}", fallbackId, exception);
        }
        // The fallback is built with Object as its recipe class, since the real recipe class isn't
        // known here.
        return new RecipeType<>(fallbackId, Object.class);
    }

    private static ResourceLocation requiredId(String value) {
        // Parsing gives null for a malformed string, and throwing here makes a bad constant fail
        // when the class initialises.
        ResourceLocation id = ResourceLocation.m_135820_(value);
        if (id == null) {
            throw new IllegalStateException("Invalid resource location: " + value);
        }
        return id;
    }
}
