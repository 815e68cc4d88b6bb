package com.welvilin.chickenseconomy.client;

import com.welvilin.chickenseconomy.menu.TradeMenu;
import com.welvilin.chickenseconomy.network.ModNetworking;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Trade screen where each side has a 2x2 offer grid and a money offer. The host and guest values
 * come from the menu, swapped depending on which side this client is.
 */
public class TradeScreen extends AbstractContainerScreen<TradeMenu> {

    private EditBox moneyInput;
    private Button readyBtn;

    public TradeScreen(TradeMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 176; // Standard screen width to fit the player inventory
        this.f_97727_ = 180; // Height of our custom backdrop
        this.f_97731_ = 88;  // Inventory label position
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Read after the super call, which sets them; every widget is placed relative to this
        // corner.
        int x = this.f_97735_;
        int y = this.f_97736_;

        // Money input box for the player's offer
        this.moneyInput = new EditBox(this.f_96547_, x + 24, y + 64, 42, 14, Component.m_237113_("0"));
        this.moneyInput.m_94144_("0");
        this.moneyInput.m_94199_(8); // Allow up to 8 characters
        // Runs on every edit, so each keystroke sends a packet. Non-digits are stripped, so "1a2"
        // sends 12 and an empty box sends 0. With the 8-character cap the value is at most
        // 99999999, which fits in a long.
        this.moneyInput.m_94151_(val -> {
            try {
                String digits = val.replaceAll("[^0-9]", "");
                long amount = digits.isEmpty() ? 0 : Long.parseLong(digits);
                ModNetworking.CHANNEL.sendToServer(new ModNetworking.UpdateMoneyOfferC2SPacket(amount));
            } catch (NumberFormatException ignored) {}
        });
        // Added without registering it for rendering, which is why render draws the box
        // explicitly.
        this.m_7787_(moneyInput);

        // Ready button at x + 104, y + 63
        this.readyBtn = Button.m_253074_(Component.m_237113_("Lock In"), b -> {
            // The button only toggles the state; its label is set from the menu on every frame.
            ModNetworking.CHANNEL.sendToServer(new ModNetworking.ToggleReadyC2SPacket());
        }).m_252987_(x + 104, y + 63, 56, 16).m_253136_();
        this.m_142416_(this.readyBtn);
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        int x = this.f_97735_;
        int y = this.f_97736_;

        // Main background panel and border
        g.m_280509_(x, y, x + this.f_97726_, y + this.f_97727_, 0xEE1E1E24);
        g.m_280637_(x, y, this.f_97726_, this.f_97727_, 0xFF3C3F41);

        // Header divider line
        g.m_280509_(x + 6, y + 15, x + this.f_97726_ - 6, y + 16, 0x44FFFFFF);

        // Left offer panel (Player's own) - background behind the 2x2 slot grid
        g.m_280509_(x + 10, y + 18, x + 82, y + 83, 0x44000000);
        g.m_280637_(x + 10, y + 18, 72, 65, 0x55AAAAAA);

        // Right offer panel (Partner's) - background behind the 2x2 slot grid
        g.m_280509_(x + 94, y + 18, x + 166, y + 83, 0x44000000);
        g.m_280637_(x + 94, y + 18, 72, 65, 0x55AAAAAA);

        // Draw 4 slot boxes in LEFT container (2x2 slots starting at x + 25, y + 22)
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 2; col++) {
                // Boxes sit 18 apart. They only line up with the items if these coordinates match
                // the menu's slot positions.
                drawSlotBox(g, x + 25 + col * 18, y + 22 + row * 18);
            }
        }

        // Draw 4 slot boxes in RIGHT container (2x2 slots starting at x + 119, y + 22)
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 2; col++) {
                drawSlotBox(g, x + 119 + col * 18, y + 22 + row * 18);
            }
        }

        // Draw 27 standard player inventory slots (y + 98)
        int invY = y + 98;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                drawSlotBox(g, x + 8 + col * 18, invY + row * 18);
            }
        }

        // Draw 9 hotbar slots (y + 98 + 58)
        for (int col = 0; col < 9; col++) {
            // Three rows of 18 end 54 below the inventory top, so 58 leaves a 4-pixel gap before
            // the hotbar.
            drawSlotBox(g, x + 8 + col * 18, invY + 58);
        }
    }

    private void drawSlotBox(GuiGraphics g, int sx, int sy) {
        // An 18x18 border drawn first, then the 16x16 item area inside it.
        g.m_280509_(sx - 1, sy - 1, sx + 17, sy + 17, 0xFF373737);
        g.m_280509_(sx, sy, sx + 16, sy + 16, 0xFF141414);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Draw order matters: background, then the slots and items, then the input box on top.
        this.m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        this.moneyInput.m_88315_(g, mouseX, mouseY, partialTick);

        int x = this.f_97735_;
        int y = this.f_97736_;

        // Headers for offer areas
        g.m_280056_(this.f_96547_, "Your Offer", x + 12, y + 6, 0x55FF55, false);
        g.m_280056_(this.f_96547_, "Their Offer", x + 96, y + 6, 0xAAAAAA, false);

        // Player's Money input section
        g.m_280056_(this.f_96547_, "$", x + 15, y + 67, 0xFFD700, false);

        // Other player's offered money, below their slots
        long theirMoney = this.f_97732_.isHost() ? this.f_97732_.getGuestMoney() : this.f_97732_.getHostMoney();
        g.m_280056_(this.f_96547_, "$" + theirMoney, x + 112, y + 46, 0xFFD700, true);

        // Ready status text at x + 130, y + 66
        boolean myReady = this.f_97732_.isHost() ? this.f_97732_.isHostReady() : this.f_97732_.isGuestReady();
        boolean otherReady = this.f_97732_.isHost() ? this.f_97732_.isGuestReady() : this.f_97732_.isHostReady();
        
        this.readyBtn.m_93666_(Component.m_237113_(myReady ? "Locked" : "Lock In"));

        String otherStatusStr = otherReady ? "READY" : "WAITING";
        int otherStatusColor = otherReady ? 0x55FF55 : 0xFF5555;
        g.m_280137_(this.f_96547_, "[" + otherStatusStr + "]", x + 130, y + 66, otherStatusColor);

        // Render slot tooltips last so they draw on top
        this.m_280072_(g, mouseX, mouseY);
    }
}
