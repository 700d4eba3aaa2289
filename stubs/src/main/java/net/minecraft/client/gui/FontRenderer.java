// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Measures text as 6 px per character (formatting codes take no room); draws nothing. */
public class FontRenderer {
    public int field_78288_b = 9;
    private List<String> drawLog;

    public int func_78256_a(String text) {
        if (text == null) return 0;
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) i++;
            else width += 6;
        }
        return width;
    }

    /** drawString: returns the x just past the text. */
    public int func_78276_b(String text, int x, int y, int color) {
        if (drawLog != null) drawLog.add(text);
        return x + func_78256_a(text);
    }

    /** drawStringWithShadow: returns the x just past the text and its shadow. */
    public int func_175063_a(String text, float x, float y, int color) {
        if (drawLog != null) drawLog.add(text);
        return (int) x + func_78256_a(text) + 1;
    }

    /** Host hook: from now on the text of every string drawn is added to the log; null keeps none. */
    public void setDrawLog(List<String> log) { this.drawLog = log; }

    public void func_78279_b(String text, int x, int y, int wrapWidth, int color) {
    }

    public int func_78267_b(String text, int wrapWidth) {
        return field_78288_b * func_78271_c(text, wrapWidth).size();
    }

    /** listFormattedStringToWidth: breaks at newlines, then at the last space that fits (or mid-word). */
    public List<String> func_78271_c(String text, int wrapWidth) {
        List<String> lines = new ArrayList<>();
        for (String para : text.split("\n", -1)) {
            String rest = para;
            while (func_78256_a(rest) > wrapWidth) {
                int fit = 1;
                while (fit < rest.length() && func_78256_a(rest.substring(0, fit + 1)) <= wrapWidth) fit++;
                int space = rest.lastIndexOf(' ', fit);
                int cut = space > 0 ? space : fit;
                lines.add(rest.substring(0, cut));
                rest = rest.substring(space > 0 ? cut + 1 : cut);
            }
            lines.add(rest);
        }
        return lines;
    }
}
