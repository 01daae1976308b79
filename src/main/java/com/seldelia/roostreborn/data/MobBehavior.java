/*
 * Holds the per-mob settings used for production and feeding: whether the mob breeds, what it
 * drops, an optional tag for the drop, a breeding item key, a production interval and a chicken
 * flag. createDropStack turns the drop key into a stack sized by a gain multiplier, and
 * matchesFeed decides whether a held stack counts as feed. toTag and fromTag write the settings to
 * a CompoundTag and read them back. Both the drop key and the breeding key accept either a plain
 * registry id or an id prefixed with "tag:".
 */
package com.seldelia.roostreborn.data;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.tags.ITagManager;

/**
 * primaryDropKey must be non-blank for fromTag to accept stored data, and productionTicks is
 * stored as given but raised to at least 40 when loaded.
 */
public record MobBehavior(
        boolean breedable,
        String primaryDropKey,
        @Nullable CompoundTag primaryDropTag,
        @Nullable String breedingItemKey,
        int productionTicks,
        boolean chicken
) {
    /**
     * These field names are shared by toTag and fromTag, so renaming one stops data already
     * written under the old name from being read back.
     */
    private static final String BREEDABLE_KEY = "Breedable";
    private static final String PRIMARY_DROP_ID_KEY = "PrimaryDropId";
    private static final String PRIMARY_DROP_TAG_KEY = "PrimaryDropTag";
    private static final String BREEDING_ITEM_KEY = "BreedingItemKey";
    private static final String PRODUCTION_TICKS_KEY = "ProductionTicks";
    private static final String CHICKEN_KEY = "Chicken";

    public ItemStack createDropStack(int gainMultiplier) {
        // With a "tag:" key resolveDropStack picks a random tag member, so two calls can return
        // different items.
        ItemStack stack = resolveDropStack(this.primaryDropKey);
        // A key that resolves to nothing returns the shared ItemStack.f_41583_ at once, with no
        // count or tag applied to it.
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }

        // The multiplier is clamped so m_41764_ always receives at least 1: 0 or -2 becomes 1,
        // while 3 stays 3.
        stack.m_41764_(Math.max(1, gainMultiplier));
        // The stored drop tag is applied only when it is present and m_128456_ is false for it.
        if (this.primaryDropTag != null && !this.primaryDropTag.m_128456_()) {
            stack.m_41751_(this.primaryDropTag.m_6426_());
        }
        return stack;
    }

    /**
     * Returns false at once for a non-breedable mob or when m_41619_ is true for the stack. The
     * breeding key is tried first, and only if it fails to match, or is null or blank, does the
     * chicken flag let the items in isChickenSeed count.
     */
    public boolean matchesFeed(ItemStack stack) {
        if (!this.breedable || stack.m_41619_()) {
            return false;
        }

        if (this.breedingItemKey != null && !this.breedingItemKey.isBlank()) {
            // Keys prefixed with "tag:" refer to an item tag instead of a single item
            if (this.breedingItemKey.startsWith("tag:")) {
                // substring(4) removes the four-character "tag:" prefix, e.g. "tag:forge:seeds"
                // becomes "forge:seeds"; an id that fails to parse gives null and skips the tag
                // check.
                ResourceLocation tagId = ResourceLocation.m_135820_(this.breedingItemKey.substring(4));
                if (tagId != null && stack.m_204117_(TagKey.m_203882_(Registries.f_256913_, tagId))) {
                    return true;
                }
            } else {
                // An unparsable plain key is not an error; it simply falls through to the chicken
                // check.
                ResourceLocation itemId = ResourceLocation.m_135820_(this.breedingItemKey);
                if (itemId != null && stack.m_150930_(ForgeRegistries.ITEMS.getValue(itemId))) {
                    return true;
                }
            }
        }

        return this.chicken && isChickenSeed(stack);
    }

    /**
     * Optional parts are left out: the drop tag when null or when m_128456_ is true, the breeding
     * key when null or blank. fromTag reads both back as null, so a blank key becomes null, which
     * matchesFeed treats the same way.
     */
    public CompoundTag toTag() {
        CompoundTag tag = new CompoundTag();
        tag.m_128379_(BREEDABLE_KEY, this.breedable);
        tag.m_128359_(PRIMARY_DROP_ID_KEY, this.primaryDropKey);
        if (this.primaryDropTag != null && !this.primaryDropTag.m_128456_()) {
            tag.m_128365_(PRIMARY_DROP_TAG_KEY, this.primaryDropTag.m_6426_());
        }
        if (this.breedingItemKey != null && !this.breedingItemKey.isBlank()) {
            tag.m_128359_(BREEDING_ITEM_KEY, this.breedingItemKey);
        }
        tag.m_128405_(PRODUCTION_TICKS_KEY, this.productionTicks);
        tag.m_128379_(CHICKEN_KEY, this.chicken);
        return tag;
    }

    /**
     * A blank drop key throws IllegalArgumentException rather than building a behavior whose drop
     * could never resolve.
     */
    public static MobBehavior fromTag(CompoundTag tag) {
        String primaryDropKey = tag.m_128461_(PRIMARY_DROP_ID_KEY);
        if (primaryDropKey.isBlank()) {
            throw new IllegalArgumentException("Missing primary drop key in stored mob behavior");
        }

        // 10 = compound tag type, 8 = string tag type
        CompoundTag primaryDropTag = tag.m_128425_(PRIMARY_DROP_TAG_KEY, 10)
                ? tag.m_128469_(PRIMARY_DROP_TAG_KEY).m_6426_()
                : null;
        // The breeding key is read only when it is stored with string type; any other type under
        // that name yields null.
        String breedingItemKey = tag.m_128425_(BREEDING_ITEM_KEY, 8)
                ? tag.m_128461_(BREEDING_ITEM_KEY)
                : null;

        // The 40-tick floor is applied only on load: a behavior saved with 10 comes back with 40,
        // while one saved with 1200 is unchanged.
        return new MobBehavior(
                tag.m_128471_(BREEDABLE_KEY),
                primaryDropKey,
                primaryDropTag,
                breedingItemKey,
                Math.max(40, tag.m_128451_(PRODUCTION_TICKS_KEY)),
                tag.m_128471_(CHICKEN_KEY)
        );
    }

    /**
     * Fallback feed for chicken behaviors, consulted only after the breeding key failed to match.
     */
    private static boolean isChickenSeed(ItemStack stack) {
        return stack.m_150930_(Items.f_42404_)
                || stack.m_150930_(Items.f_42733_)
                || stack.m_150930_(Items.f_42578_)
                || stack.m_150930_(Items.f_42577_)
                || stack.m_150930_(Items.f_271133_);
    }

    /**
     * Every failure path returns an empty stack. A "tag:" key tries the item tag first, then a
     * block tag with the same id.
     */
    private static ItemStack resolveDropStack(String dropKey) {
        if (dropKey == null || dropKey.isBlank()) {
            return ItemStack.f_41583_;
        }

        // The four-character "tag:" prefix is stripped before the rest is parsed as the tag id.
        if (dropKey.startsWith("tag:")) {
            ResourceLocation tagId = ResourceLocation.m_135820_(dropKey.substring(4));
            if (tagId == null) {
                return ItemStack.f_41583_;
            }

            // Pick a random member of the item tag, falling back to a block tag of the same id
            RandomSource random = RandomSource.m_216327_();
            ITagManager<Item> itemTags = ForgeRegistries.ITEMS.tags();
            if (itemTags != null) {
                TagKey<Item> itemTag = TagKey.m_203882_(Registries.f_256913_, tagId);
                if (itemTags.isKnownTagName(itemTag)) {
                    // A known tag with no members gives an empty Optional here, so control falls
                    // through to the block tag with the same id.
                    Optional<Item> item = itemTags.getTag(itemTag).getRandomElement(random);
                    if (item.isPresent()) {
                        return new ItemStack(item.get());
                    }
                }
            }

            ITagManager<Block> blockTags = ForgeRegistries.BLOCKS.tags();
            if (blockTags != null) {
                TagKey<Block> blockTag = TagKey.m_203882_(Registries.f_256747_, tagId);
                if (blockTags.isKnownTagName(blockTag)) {
                    Optional<Block> block = blockTags.getTag(blockTag).getRandomElement(random);
                    if (block.isPresent()) {
                        return new ItemStack(block.get());
                    }
                }
            }
            return ItemStack.f_41583_;
        }

        // A plain key must parse to an id; a null result ends in the empty stack.
        ResourceLocation dropId = ResourceLocation.m_135820_(dropKey);
        if (dropId == null) {
            return ItemStack.f_41583_;
        }
        Item item = ForgeRegistries.ITEMS.getValue(dropId);
        return item == null ? ItemStack.f_41583_ : new ItemStack(item);
    }
}
