// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.gui;

/** A one-line text box: real text, cursor, length limit and focus; drawing does nothing. */
public class GuiTextField extends Gui {
    private final int field_175208_g;
    private final FontRenderer field_146211_a;
    public int field_146209_f;
    public int field_146210_g;
    public int field_146218_h;
    public int field_146219_i;
    private String field_146216_j = "";
    private int field_146217_k = 32;
    private int field_146214_l;
    private boolean field_146213_o;
    private int field_146224_r;

    public GuiTextField(int componentId, FontRenderer font, int x, int y, int width, int height) {
        this.field_175208_g = componentId;
        this.field_146211_a = font;
        this.field_146209_f = x;
        this.field_146210_g = y;
        this.field_146218_h = width;
        this.field_146219_i = height;
    }

    public void func_146178_a() {
        this.field_146214_l++;
    }

    public void func_146180_a(String text) {
        this.field_146216_j = text.length() > field_146217_k ? text.substring(0, field_146217_k) : text;
        this.field_146224_r = this.field_146216_j.length();
    }

    public String func_146179_b() {
        return this.field_146216_j;
    }

    public void func_146203_f(int length) {
        this.field_146217_k = length;
        if (field_146216_j.length() > length) func_146180_a(field_146216_j);
    }

    public void func_146195_b(boolean focused) {
        this.field_146213_o = focused;
    }

    public boolean func_146206_l() {
        return this.field_146213_o;
    }

    /**
     * drawTextBox draws nothing here; the game draws the border, the text and the cursor.
     */
    public void func_146194_f() {
    }

    /** textboxKeyTyped: editing keys and printable characters, only while focused. */
    public boolean func_146201_a(char typedChar, int keyCode) {
        if (!this.field_146213_o) return false;
        String t = this.field_146216_j;
        int c = this.field_146224_r;
        // Only one-character edits and cursor moves: unlike the game there is no selection, no
        // Shift or Ctrl handling and no clipboard copy, cut or paste.
        switch (keyCode) {
            case 14: // backspace
                if (c > 0) { this.field_146216_j = t.substring(0, c - 1) + t.substring(c); this.field_146224_r = c - 1; }
                return true;
            case 211: // delete
                if (c < t.length()) this.field_146216_j = t.substring(0, c) + t.substring(c + 1);
                return true;
            case 199: this.field_146224_r = 0; return true;            // home
            case 207: this.field_146224_r = t.length(); return true;   // end
            case 203: this.field_146224_r = Math.max(0, c - 1); return true;           // left
            case 205: this.field_146224_r = Math.min(t.length(), c + 1); return true;  // right
            default:
                if (typedChar == '\u00a7' || typedChar < ' ' || typedChar == 127) return false;
                if (t.length() < this.field_146217_k) {
                    this.field_146216_j = t.substring(0, c) + typedChar + t.substring(c);
                    this.field_146224_r = c + 1;
                }
                return true;
        }
    }

    /** mouseClicked: a click inside focuses (outside unfocuses); a left click inside places the cursor. */
    public boolean func_146192_a(int mouseX, int mouseY, int mouseButton) {
        boolean inside = mouseX >= field_146209_f && mouseX < field_146209_f + field_146218_h
                && mouseY >= field_146210_g && mouseY < field_146210_g + field_146219_i;
        // Focus always follows the click, while the game keeps focus after setCanLoseFocus(false).
        this.field_146213_o = inside;
        if (!inside || mouseButton != 0) return false;
        // The 4 px inset is always taken off, where the game takes it off only with the background
        // drawn and also counts from the scroll offset.
        int room = mouseX - field_146209_f - 4;
        int pos = 0;
        while (pos < field_146216_j.length() && field_146211_a.func_78256_a(field_146216_j.substring(0, pos + 1)) <= room) pos++;
        this.field_146224_r = pos;
        return true;
    }
}
