// Stand-in for Minecraft 1.20.1 (the real game is not available here): only what roostreborn uses.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected int f_97728_ = 8;
    protected int f_97729_ = 6;
    protected int f_97730_ = 8;
    protected int f_97731_;
    protected final T f_97732_;
    protected final Component f_169604_;
    protected int f_97735_;
    protected int f_97736_;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
        this.f_169604_ = Component.m_237113_("Inventory");
        this.f_97731_ = f_97727_ - 94;
    }

    public int getLeftPos() {
        return f_97735_;
    }

    public int getTopPos() {
        return f_97736_;
    }

    @Override
    public void init(int width, int height) {
        super.init(width, height);
        f_97735_ = (width - f_97726_) / 2;
        f_97736_ = (height - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0xFF404040, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0xFF404040, false);
    }

    /**
     * Empty here, unlike the game, where this draws the tooltip of the item in the hovered slot.
     */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    /** Background, then each slot's item as a small square and its count, then the labels. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        for (Slot slot : f_97732_.f_38839_) {
            ItemStack stack = slot.m_7993_();
            if (!stack.m_41619_()) {
                int x = f_97735_ + slot.x;
                int y = f_97736_ + slot.y;
                // Items are shown as squares coloured by a hash of their registry name, not as the
                // game's item models, and there is no hover highlight or carried item.
                int colour = 0xFF000000 | (String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_())).hashCode() & 0xFFFFFF);
                graphics.m_280509_(x + 3, y + 3, x + 13, y + 13, colour);
                if (stack.m_41613_() > 1) {
                    String count = String.valueOf(stack.m_41613_());
                    graphics.m_280614_(f_96547_, Component.m_237113_(count), x + 17 - f_96547_.m_92895_(count), y + 9, 0xFFFFFFFF, true);
                }
            }
        }
        graphics.translate(f_97735_, f_97736_);
        m_280003_(graphics, mouseX - f_97735_, mouseY - f_97736_);
        graphics.translate(-f_97735_, -f_97736_);
    }
}
