// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.world.entity.player;

import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private static final EntityType<Player> TYPE = new EntityType<>(0.6F, 1.8F);
    private final Inventory inventory;
    private final Abilities abilities = new Abilities();
    private Direction facing = Direction.NORTH;

    public Player(Level level, Inventory sharedSlots) {
        super(TYPE, level);
        this.inventory = new Inventory(this, sharedSlots);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public Direction getFacing() {
        return facing;
    }

    public void setFacing(Direction facing) {
        this.facing = facing;
    }

    /** The main hand is hotbar slot 0. */
    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        // Minecraft's main hand is the selected hotbar slot, not a fixed one.
        return hand == InteractionHand.MAIN_HAND ? inventory.m_8020_(0) : super.m_21120_(hand);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.m_6836_(0, stack);
        } else {
            super.m_21008_(hand, stack);
        }
    }

    /** True when any of the stack went in; the stack keeps the rest. */
    public boolean m_36356_(ItemStack stack) {
        return inventory.add(stack);
    }

    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (!stack.m_41619_()) {
            // Lands 1.3 above the feet with no motion; Minecraft's drop gives the item a throw
            // velocity and a pickup delay.
            m_9236_().addItem(new ItemEntity(stack.m_41777_(), getX(), getY() + 1.3, getZ()));
        }
    }
}
