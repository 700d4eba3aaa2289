// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public class TextComponentString implements ITextComponent {
    private final String text;
    private final List<ITextComponent> siblings = new ArrayList<>();

    public TextComponentString(String text) { this.text = text; }

    @Override public String func_150261_e() { return text; }

    @Override public String func_150260_c() {
        StringBuilder sb = new StringBuilder(text);
        for (ITextComponent s : siblings) sb.append(s.func_150260_c());
        return sb.toString();
    }

    /**
     * Ignores style, so there are no formatting codes, unlike the game's formatted text.
     */
    @Override public String func_150254_d() { return func_150260_c(); }
    @Override public ITextComponent func_150258_a(String t) { return func_150257_a(new TextComponentString(t)); }
    @Override public ITextComponent func_150257_a(ITextComponent sibling) { siblings.add(sibling); return this; }
    @Override public String toString() { return func_150260_c(); }
}
