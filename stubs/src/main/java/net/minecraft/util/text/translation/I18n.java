// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.util.text.translation;

/** No language files are loaded: a key translates to itself. */
public class I18n {
    public static String func_74838_a(String key) { return key; }
}
