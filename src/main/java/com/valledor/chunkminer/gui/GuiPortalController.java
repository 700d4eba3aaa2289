/*
 * Lists portal destinations from the client-side portal cache, lets the player pick one by
 * clicking a row, and sends a teleport request with the typed passcode. The list is rebuilt
 * through destinations() on every click, button press and frame, filtering the cache with
 * isDestination. So selectedIndex and scrollOffset are positions in that filtered list, not fixed
 * portals. Subclasses change which portals are reachable and how the jump is requested by
 * overriding isDestination and teleport. The screen draws its own texture, rows and labels.
 */
package com.valledor.chunkminer.gui;

import com.valledor.chunkminer.ChunkMinerMod;
import com.valledor.chunkminer.container.ContainerPortalController;
import com.valledor.chunkminer.network.ClientPortalCache;
import com.valledor.chunkminer.network.PacketPortalSync;
import com.valledor.chunkminer.network.PacketPortalTeleport;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.util.ResourceLocation;

/**
 * Portal list of a portal controller: pick a destination, enter its passcode and teleport.
 * Mk1 lists the portals of the player's dimension; the Mk2 GuiDimensionalPortal extends it.
 */
public class GuiPortalController extends GuiContainer {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("veinitetech", "textures/gui/portal_gui.png");
    /**
     * The list has six visible rows of 12 pixels each, starting at (8, 30) inside the panel and
     * 148 wide, so it runs from y 30 to y 102.
     */
    private static final int ROWS = 6;
    private static final int ROW_H = 12;
    private static final int LIST_X = 8;
    private static final int LIST_Y = 30;
    private static final int LIST_W = 148;

    private final ContainerPortalController container;
    private final String title;
    private GuiTextField passcodeField;
    /**
     * Index of the first visible row in the filtered list; the arrow buttons keep it between 0 and
     * size - ROWS.
     */
    private int scrollOffset = 0;
    /**
     * -1 means nothing is selected. The Teleport button checks this index against the current list
     * size before using it.
     */
    private int selectedIndex = -1;

    public GuiPortalController(ContainerPortalController container) {
        this(container, "\u00a7bPORTAL CONTROLLER");
    }

    protected GuiPortalController(ContainerPortalController container, String title) {
        super(container);
        this.container = container;
        this.title = title;
        // Sets the panel to 176x150, shorter than GuiContainer's default height of 166.
        this.field_146999_f = 176;
        this.field_147000_g = 150;
    }

    /** The destinations this controller can reach: every other portal of the player's dimension. */
    protected boolean isDestination(PacketPortalSync.PortalSyncEntry entry) {
        // Keeps portals in the player's current dimension and drops this controller's own
        // position.
        return entry.dimension == this.field_146297_k.field_71439_g.field_71093_bK
                && !entry.pos.equals(container.getTile().func_174877_v());
    }

    protected void teleport(PacketPortalSync.PortalSyncEntry target, String passcode) {
        // Sends the target's position and dimension with the passcode; subclasses may replace this
        // request.
        ChunkMinerMod.NETWORK.sendToServer(new PacketPortalTeleport(target.pos, target.dimension, passcode));
    }

    private List<PacketPortalSync.PortalSyncEntry> destinations() {
        // A fresh list in cache order on every call; nothing is cached between frames.
        List<PacketPortalSync.PortalSyncEntry> list = new ArrayList<>();
        for (PacketPortalSync.PortalSyncEntry entry : ClientPortalCache.getPortals()) {
            if (isDestination(entry)) list.add(entry);
        }
        return list;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int x = (this.field_146294_l - field_146999_f) / 2;
        int y = (this.field_146295_m - field_147000_g) / 2;

        // Scroll buttons
        this.func_189646_b(new GuiThemeButton(0, x + 160, y + LIST_Y, 12, 12, "▲"));
        // Places the down arrow so its bottom lines up with the list's bottom: 30 + 6 * 12 - 12 =
        // 90.
        this.func_189646_b(new GuiThemeButton(1, x + 160, y + LIST_Y + ROWS * ROW_H - 12, 12, 12, "▼"));

        this.passcodeField = new GuiTextField(0, this.field_146289_q, x + 60, y + 108, 60, 16);
        this.passcodeField.func_146203_f(16);

        this.func_189646_b(new GuiThemeButton(2, x + 124, y + 107, 44, 18, "\u00a7aTeleport"));
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Draws the dimmed world background first, because GuiContainer's own draw does not.
        this.func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        this.passcodeField.func_146194_f();
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        this.passcodeField.func_146178_a();
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // While the passcode field has focus it takes every key except Escape, so typed characters
        // cannot trigger container shortcuts.
        if (this.passcodeField.func_146206_l() && keyCode != 1) {
            this.passcodeField.func_146201_a(typedChar, keyCode);
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);
        this.passcodeField.func_146192_a(mouseX, mouseY, mouseButton);

        // Check for destination selection
        int x = (this.field_146294_l - this.field_146999_f) / 2 + LIST_X;
        int y = (this.field_146295_m - this.field_147000_g) / 2 + LIST_Y;
        int size = destinations().size();
        // Rows exist only up to the list size; with 3 destinations, clicks on rows 3 to 5 select
        // nothing. For example, a click 30 pixels below the list top with scrollOffset 2 hits row
        // 30 / 12 = 2 and selects index 4. A click outside the rows leaves the old selection in
        // place.
        for (int row = 0; row < ROWS && scrollOffset + row < size; row++) {
            if (mouseX >= x && mouseX < x + LIST_W && mouseY >= y + row * ROW_H && mouseY < y + (row + 1) * ROW_H) {
                selectedIndex = scrollOffset + row;
                return;
            }
        }
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        List<PacketPortalSync.PortalSyncEntry> list = destinations();
        if (button.field_146127_k == 0) {
            if (scrollOffset > 0) scrollOffset--;
        } else if (button.field_146127_k == 1) {
            // The largest offset is size - ROWS; with 9 destinations that is 3, showing entries 3
            // to 8. With 6 or fewer destinations the down arrow does nothing.
            if (scrollOffset < Math.max(0, list.size() - ROWS)) scrollOffset++;
        } else if (button.field_146127_k == 2) {
            // The selection is checked against the freshly built list, so an index past its end
            // sends nothing and keeps the screen open.
            if (selectedIndex >= 0 && selectedIndex < list.size()) {
                teleport(list.get(selectedIndex), this.passcodeField.func_146179_b().trim());
                this.field_146297_k.field_71439_g.func_71053_j();
            }
        }
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // Resets the colour to opaque white so the panel texture is not tinted by earlier drawing.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        this.field_146297_k.func_110434_K().func_110577_a(TEXTURE);
        int x = (this.field_146294_l - field_146999_f) / 2;
        int y = (this.field_146295_m - field_147000_g) / 2;
        this.func_73729_b(x, y, 0, 0, field_146999_f, field_147000_g);

        // Destination rows
        int size = destinations().size();
        for (int row = 0; row < ROWS && scrollOffset + row < size; row++) {
            int rowY = y + LIST_Y + row * ROW_H;
            // The outer rectangle is the border (highlight colour when selected), and the inner
            // fill is inset by one pixel. The selection therefore shows as a 1-pixel outline.
            func_73734_a(x + LIST_X, rowY, x + LIST_X + LIST_W, rowY + ROW_H, scrollOffset + row == selectedIndex ? 0xFF4488AA : 0xFF2A2A35);
            func_73734_a(x + LIST_X + 1, rowY + 1, x + LIST_X + LIST_W - 1, rowY + ROW_H - 1, 0xFF1A1A22);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        this.field_146289_q.func_78276_b(title, 22, 6, 0xC29CFF);
        this.field_146289_q.func_78276_b("\u00a77This portal: \u00a7f" + container.getTile().getPortalName(), 8, 18, 0xCCCCCC);

        List<PacketPortalSync.PortalSyncEntry> list = destinations();
        if (list.isEmpty()) {
            this.field_146289_q.func_78276_b("\u00a78No other portals", LIST_X + 4, LIST_Y + 2, 0x888888);
        }
        for (int row = 0; row < ROWS && scrollOffset + row < list.size(); row++) {
            PacketPortalSync.PortalSyncEntry entry = list.get(scrollOffset + row);
            // Foreground coordinates are relative to the panel; the +2 moves the text down inside
            // its 12-pixel row.
            int rowY = LIST_Y + row * ROW_H + 2;
            // Locked portals are named in red, which the hint at the bottom explains.
            this.field_146289_q.func_78276_b((entry.locked ? "\u00a7c" : "\u00a7f") + entry.name, LIST_X + 3, rowY, 0xC8D0DC);
            String info = "\u00a78DIM " + entry.dimension + " \u00a77" + entry.ownerName;
            // Right-aligns the dimension and owner text so it ends 3 pixels inside the row's right
            // edge.
            this.field_146289_q.func_78276_b(info, LIST_X + LIST_W - 3 - this.field_146289_q.func_78256_a(info), rowY, 0xC8D0DC);
        }

        this.field_146289_q.func_78276_b("\u00a77Passcode:", 8, 112, 0xCCCCCC);
        this.field_146289_q.func_78276_b("\u00a78(Red portals are locked)", 8, 138, 0x888888);
    }
}
