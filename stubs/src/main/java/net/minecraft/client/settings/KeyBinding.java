// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.client.settings;

/** A key binding counting its presses. Host hook: {@link #press()} records one press of the key. */
public class KeyBinding {
    private final String keyDescription;
    private final int keyCode;
    private final String keyCategory;
    private int field_151474_i;
    private static int keyEvents;

    public KeyBinding(String description, int keyCode, String category) {
        this.keyDescription = description;
        this.keyCode = keyCode;
        this.keyCategory = category;
    }

    /** isPressed: true once per recorded press. */
    public boolean func_151468_f() {
        if (field_151474_i == 0) return false;
        field_151474_i--;
        return true;
    }

    /** Host hook: the key was pressed once; the next client tick sees one keyboard event. */
    public void press() {
        field_151474_i++;
        keyEvents++;
    }

    /** Takes one keyboard event not yet handled by a client tick. */
    public static boolean pollKeyEvent() {
        if (keyEvents == 0) return false;
        keyEvents--;
        return true;
    }
}
