// Stand-in for the Minecraft 1.12.2 / Forge API, written from this project's callers.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false, true);
    public static final Material field_151576_e = new Material(true, false);
    public static final Material field_151573_f = new Material(true, false);
    public static final Material field_151586_h = new Material(false, true);
    public static final Material field_151587_i = new Material(false, true);
    public static final Material field_151581_o = new Material(false, true);
    public static final Material field_151592_s = new Material(true, false);
    public static final Material field_151594_q = new Material(false, false);
    public static final Material field_151567_E = new Material(false, true);
    public static final Material field_151585_k = new Material(false, true);

    private final boolean solid;
    private final boolean replaceable;

    /**
     * Minecraft's Material takes a map colour instead, and its solidity and replaceability come
     * from subclasses and setters.
     */
    public Material(boolean solid, boolean replaceable) {
        this.solid = solid;
        this.replaceable = replaceable;
    }

    public boolean func_76220_a() { return solid; }
    public boolean func_76222_j() { return replaceable; }
}
