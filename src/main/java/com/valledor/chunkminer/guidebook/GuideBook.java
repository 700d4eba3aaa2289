/*
 * Builds an in-memory guide book from JSON assets. reload reads guidebook/book.json, then reads
 * one category file per listed category id and one entry file per listed entry id, filling
 * Section, Category, Entry and Page objects. The results go into the static SECTIONS and
 * CATEGORIES lists, which reload clears first, so every reload replaces this shared state. A bad
 * category or entry file is logged and skipped without stopping the load, but a failure while
 * reading book.json escapes reload. Icon ids resolve to stacks through stack, and pages with a
 * pattern get a 3D block array from buildMultiblock.
 */
package com.valledor.chunkminer.guidebook;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.IResource;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Data-driven Field Manual. Loads a book definition plus its sections,
 * categories, and entries from assets/veinitetech/guidebook/.
 */
public class GuideBook {

    /**
     * These are the defaults when book.json has no title or subtitle. reload passes the current
     * value as the fallback, so a later reload without the key keeps what the previous load set.
     * landing, by contrast, resets to empty.
     */
    public static String title = "VeiniteTech Codex";
    public static String subtitle = "Field Manual";
    public static String landing = "";

    /**
     * Holds every loaded category from all sections, in load order. These are the same objects
     * held in each section's list, and a category is added only if its file parsed fully.
     */
    public static final List<Category> CATEGORIES = new ArrayList<Category>();
    /** Top-level groups of categories. */
    public static final List<Section> SECTIONS = new ArrayList<Section>();

    /**
     * This is set before reload runs, so ensureLoaded does not retry a failed first load; calling
     * reload directly is the only way to load again.
     */
    private static boolean loaded = false;
    private static final Logger LOG = LogManager.getLogger("VeiniteTech-Guide");

    public static class Section {
        public String id;
        public String title = "";
        public ItemStack icon = ItemStack.field_190927_a;
        public final List<Category> categories = new ArrayList<Category>();
    }

    public static class Category {
        public String id;
        public String title = "";
        public String description = "";
        public ItemStack icon = ItemStack.field_190927_a;
        public final List<Entry> entries = new ArrayList<Entry>();
    }

    public static class Entry {
        public String id;
        public String title = "";
        public ItemStack icon = ItemStack.field_190927_a;
        /**
         * Back-reference set by loadEntry to the category whose entries list holds this entry.
         */
        public Category category;
        public final List<Page> pages = new ArrayList<Page>();
    }

    public static class Page {
        /**
         * Defaults to "text" here and also in loadEntry when the page has no type key.
         */
        public String type = "text";
        public String title = "";
        public String text = "";
        public String recipe = "";
        public String item = "";
        public String name = "";

        /** Parsed 3D structure [y][z][x], null when the page has no pattern. */
        public IBlockState[][][] mb;
        /**
         * Width is the longest row string, height is the layer count and depth is the most rows in
         * any layer; all three stay 0 and mb stays null without a pattern.
         */
        public int mbW, mbH, mbD;
    }

    /**
     * Loads at most once. The first call runs reload and logs any exception so that callers never
     * see it, and later calls return at once even if that load failed.
     */
    public static void ensureLoaded() {
        if (loaded) return;
        loaded = true;
        try {
            reload();
        } catch (Exception e) {
            LOG.error("Failed to load guide book", e);
        }
    }

    /**
     * The lists are cleared before book.json is read, so a missing or non-object book.json throws
     * and leaves both lists empty.
     */
    public static void reload() throws Exception {
        CATEGORIES.clear();
        SECTIONS.clear();
        JsonObject book = readJson("guidebook/book.json");
        title = optString(book, "title", title);
        subtitle = optString(book, "subtitle", subtitle);
        landing = optString(book, "landing", "");

        // A sections array takes precedence, and the top-level categories key is read only when
        // sections is absent; with neither key the book has no sections.
        if (book.has("sections")) {
            for (JsonElement se : book.getAsJsonArray("sections")) {
                JsonObject so = se.getAsJsonObject();
                Section sec = new Section();
                sec.id = optString(so, "id", "");
                sec.title = optString(so, "title", sec.id);
                sec.icon = stack(optString(so, "icon", ""));
                if (so.has("categories")) {
                    for (JsonElement ce : so.getAsJsonArray("categories")) {
                        // A category element that getAsString cannot convert throws here and
                        // escapes reload, whereas errors inside a category file are caught by
                        // loadCategory.
                        loadCategory(sec, ce.getAsString());
                    }
                }
                // The section is added even if all of its categories failed, so its categories
                // list can be empty.
                SECTIONS.add(sec);
            }
        } else if (book.has("categories")) {
            // Flat fallback: wrap every category in a single section.
            Section sec = new Section();
            sec.id = "all";
            sec.title = "Contents";
            for (JsonElement ce : book.getAsJsonArray("categories")) {
                loadCategory(sec, ce.getAsString());
            }
            SECTIONS.add(sec);
        }
    }

    /**
     * Reads guidebook/category/<catId>.json. The category is added to its section and to
     * CATEGORIES only after its entries are processed, so an exception before that point drops the
     * whole category. The same id listed twice loads as two separate objects.
     */
    private static void loadCategory(Section sec, String catId) {
        try {
            JsonObject co = readJson("guidebook/category/" + catId + ".json");
            Category cat = new Category();
            cat.id = catId;
            cat.title = optString(co, "title", catId);
            cat.description = optString(co, "description", "");
            cat.icon = stack(optString(co, "icon", ""));
            if (co.has("entries")) {
                for (JsonElement ee : co.getAsJsonArray("entries")) {
                    // Entry errors are caught inside loadEntry, so one bad entry does not drop the
                    // category.
                    loadEntry(cat, ee.getAsString());
                }
            }
            sec.categories.add(cat);
            CATEGORIES.add(cat);
        } catch (Exception e) {
            LOG.error("Guide: bad category '" + catId + "'", e);
        }
    }

    /**
     * Entry files sit in a folder named after the category id: category "power" with entry
     * "boiler" reads guidebook/entry/power/boiler.json. The entry is added only at the end, so any
     * exception, including a malformed pattern, discards the whole entry.
     */
    private static void loadEntry(Category cat, String entryId) {
        try {
            JsonObject eo = readJson("guidebook/entry/" + cat.id + "/" + entryId + ".json");
            Entry entry = new Entry();
            entry.id = entryId;
            entry.category = cat;
            entry.title = optString(eo, "title", entryId);
            entry.icon = stack(optString(eo, "icon", ""));
            if (eo.has("pages")) {
                for (JsonElement pe : eo.getAsJsonArray("pages")) {
                    JsonObject po = pe.getAsJsonObject();
                    Page p = new Page();
                    p.type = optString(po, "type", "text");
                    p.title = optString(po, "title", "");
                    p.text = optString(po, "text", "");
                    p.recipe = optString(po, "recipe", "");
                    p.item = optString(po, "item", "");
                    p.name = optString(po, "name", "");
                    // Only pages with a pattern key get mb; all others keep it null.
                    if (po.has("pattern")) {
                        buildMultiblock(p, po);
                    }
                    entry.pages.add(p);
                }
            }
            cat.entries.add(entry);
        } catch (Exception e) {
            LOG.error("Guide: bad entry '" + cat.id + "/" + entryId + "'", e);
        }
    }

    /**
     * Resolves the path in the veinitetech domain through the client Minecraft instance. The
     * reader is closed by try-with-resources, and a file whose top level is not a JSON object
     * throws from getAsJsonObject.
     */
    private static JsonObject readJson(String path) throws Exception {
        IResource res = Minecraft.func_71410_x().func_110442_L()
                .func_110536_a(new ResourceLocation("veinitetech", path));
        try (InputStreamReader r = new InputStreamReader(res.func_110527_b(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(r).getAsJsonObject();
        }
    }

    private static String optString(JsonObject o, String key, String def) {
        // A key holding JSON null counts as absent and yields def, while a value that getAsString
        // cannot convert throws.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }

    /** Parse a "modid:name" or "modid:name:meta" id into an ItemStack (empty if unknown). */
    public static ItemStack stack(String id) {
        // A null or empty id gives the empty stack without any lookup.
        if (id == null || id.isEmpty()) return ItemStack.field_190927_a;
        // For example, "minecraft:wool:14" gives the name minecraft:wool with meta 14, while
        // "minecraft:stone" keeps the whole id with meta 0. Parts after the third are ignored, and
        // a meta that is not a number leaves 0.
        String[] parts = id.split(":");
        int meta = 0;
        String rl;
        if (parts.length >= 3) {
            rl = parts[0] + ":" + parts[1];
            try { meta = Integer.parseInt(parts[2]); } catch (Exception ignored) { }
        } else {
            rl = id;
        }
        // If no Item is found for rl, a Block is looked up by the same name and its Item is used
        // instead.
        Item it = Item.func_111206_d(rl);
        if (it == null) {
            Block b = Block.func_149684_b(rl);
            if (b != null) it = Item.func_150898_a(b);
        }
        // The count is always 1.
        return it == null ? ItemStack.field_190927_a : new ItemStack(it, 1, meta);
    }

    /**
     * Parse the page's "key" map ({ch: block id}) and "pattern" [y][z] rows
     * into {@code p.mb[y][z][x]} block states (null = empty slot / air).
     */
    private static void buildMultiblock(Page p, JsonObject po) {
        Map<Character, IBlockState> key = new HashMap<Character, IBlockState>();
        if (po.has("key")) {
            for (Map.Entry<String, JsonElement> e : po.getAsJsonObject("key").entrySet()) {
                // Empty keys are skipped, and for longer keys only the first character counts, so
                // two keys sharing a first character overwrite each other.
                if (e.getKey().isEmpty()) continue;
                IBlockState st = blockState(e.getValue().getAsString());
                // Air or unresolved ids give null and are not stored, so their characters read as
                // empty cells.
                if (st != null) key.put(e.getKey().charAt(0), st);
            }
        }
        JsonArray layers = po.getAsJsonArray("pattern");
        // The array is sized to the largest extent seen. Layers ["ab","abc"] and ["a"] give H=2,
        // D=2, W=3, and cells for shorter or missing rows stay null.
        int H = layers.size();
        int D = 0, W = 0;
        for (JsonElement le : layers) {
            JsonArray rows = le.getAsJsonArray();
            D = Math.max(D, rows.size());
            for (JsonElement re : rows) W = Math.max(W, re.getAsString().length());
        }
        IBlockState[][][] mb = new IBlockState[H][D][W];
        for (int y = 0; y < H; y++) {
            JsonArray rows = layers.get(y).getAsJsonArray();
            for (int z = 0; z < rows.size(); z++) {
                String row = rows.get(z).getAsString();
                for (int x = 0; x < row.length(); x++) {
                    // Any character not in key leaves the cell null.
                    IBlockState st = key.get(row.charAt(x));
                    if (st != null) mb[y][z][x] = st;
                }
            }
        }
        // These fields are set only after the array is filled, so a parse error above leaves mb
        // null and makes loadEntry drop the entry.
        p.mb = mb;
        p.mbW = W;
        p.mbH = H;
        p.mbD = D;
    }

    /** Resolve "modid:block" (plain = minecraft) to its default state, or null for air. */
    public static IBlockState blockState(String id) {
        // Returns null for null, empty, "air" or any id ending in ":air" before any lookup. An id
        // without a colon gets the minecraft domain, so "stone" becomes "minecraft:stone".
        if (id == null || id.isEmpty() || id.endsWith(":air") || id.equals("air")) return null;
        String rl = id.contains(":") ? id : "minecraft:" + id;
        Block b = Block.func_149684_b(rl);
        // A null block lookup also returns null, the same result as air.
        return b == null ? null : b.func_176223_P();
    }
}
