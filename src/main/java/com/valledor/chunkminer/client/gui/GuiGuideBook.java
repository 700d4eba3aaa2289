/*
 * Draws a two-page guide screen over the data held by GuideBook. The user steps down from sections
 * to categories to entries, then reads an entry's pages two at a time. The mode field picks which
 * draw method runs each frame. That method paints its content and rebuilds the list of clickable
 * Link rectangles, which the click handler later scans to run the matching Runnable, so clicks act
 * on the hit areas of the last drawn frame. Text typed into the search box in SECTIONS mode
 * replaces the index with matching entries. The wheel and the arrows move listScroll or pageIndex.
 */
package com.valledor.chunkminer.client.gui;

import com.valledor.chunkminer.guidebook.GuideBook;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.item.crafting.ShapedRecipes;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

public class GuiGuideBook extends GuiScreen {
	// ===== Layout =====
	private static final int BOOK_W = 292, BOOK_H = 182;
	private static final int PANEL = 0xF00C0E13, PAGE_BG = 0xFF161A21, BEVEL_HI = 0xFF2C323C, BEVEL_LO = 0xFF05060A;
	private static final int SPINE = 0xFF05060A;
	private static final int ACCENT = 0xFF36C9B0, ACCENT2 = 0xFFE0A53A, BODY = 0xFFB8C0CC, FAINT = 0xFF6A7280;

	private static final char SECT = (char) 167;
	private static final String BOLD = SECT + "l", RESET = SECT + "r";
	private static final String ARROW_R = String.valueOf((char) 0x2192);
	private static final String ARROW_L = String.valueOf((char) 0x2190);

	/**
	 * Width of one page's content column, used by rows, wrapped text and spotlight centring; 122
	 * fits between the pageX offsets 14 and 154 inside the 292-wide book.
	 */
	private static final int PAGE_W = 122;

	// ===== Navigation =====
	private enum Mode {
		SECTIONS, CATEGORIES, ENTRIES, READING
	}

	/**
	 * The draw methods read section, category and entry without null checks, so each transition
	 * sets the one the next mode needs before switching mode.
	 */
	private Mode mode = Mode.SECTIONS;
	private GuideBook.Section section;
	private GuideBook.Category category;
	private GuideBook.Entry entry;
	/**
	 * Index of the left-hand page in READING; it starts at 0 and moves in steps of two, so it
	 * stays even.
	 */
	private int pageIndex;
	/**
	 * Counts update ticks; it drives the ingredient cycle in pick and, together with partial, the
	 * multiblock spin.
	 */
	private int ticks;
	private float partial;
	/**
	 * Counts spreads, not rows, in the list modes; drawList clamps it into range each frame, so
	 * other code may raise it without a bound check.
	 */
	private int listScroll;

	private net.minecraft.client.gui.GuiTextField search;

	/**
	 * Top-left corner of the book, set in the init override; every drawn position is an offset
	 * from these.
	 */
	private int left, top;

	/**
	 * Clickable rectangle recorded while drawing; in treats its right and bottom edges as outside.
	 */
	private static class Link {
		int x, y, w, h;
		Runnable action;

		Link(int x, int y, int w, int h, Runnable action) {
			this.x = x;
			this.y = y;
			this.w = w;
			this.h = h;
			this.action = action;
		}

		boolean in(int mx, int my) {
			return mx >= x && mx < x + w && my >= y && my < y + h;
		}
	}

	/**
	 * One list item; its action runs when the Link registered for it is clicked.
	 */
	private static class Row {
		final ItemStack icon;
		final String label;
		final Runnable action;

		Row(ItemStack icon, String label, Runnable action) {
			this.icon = icon;
			this.label = label;
			this.action = action;
		}
	}

	/**
	 * Emptied at the start of every frame and refilled by the draw methods; the click handler runs
	 * the first one that contains the mouse.
	 */
	private final List<Link> links = new ArrayList<Link>();
	/**
	 * Stack whose tooltip is drawn last; reset to empty each frame and set by setTip on hover,
	 * with the last hover of the frame winning.
	 */
	private ItemStack tooltip = ItemStack.field_190927_a;
	private int tipX, tipY;

	// =================================================================
	// Lifecycle
	// =================================================================

	@Override
	public void func_73866_w_() {
		// Makes the guide data available before any draw reads SECTIONS or CATEGORIES.
		GuideBook.ensureLoaded();
		// Puts equal space on each side of the book; for example, an extent of 480 gives left =
		// (480 - 292) / 2 = 94.
		this.left = (this.field_146294_l - BOOK_W) / 2;
		this.top = (this.field_146295_m - BOOK_H) / 2;
		// The search box spans both pages, 262 wide from left + 15. A new field is built each time
		// this method runs, so typed text does not carry over.
		this.search = new net.minecraft.client.gui.GuiTextField(0, this.field_146289_q, this.left + 15, this.top + 20, 262,
				12);
		this.search.func_146203_f(40);
	}

	@Override
	public boolean func_73868_f() {
		return true;
	}

	@Override
	public void func_73876_c() {
		// Advances the animation counter and forwards the update to the search field.
		this.ticks++;
		if (this.search != null)
			this.search.func_146178_a();
	}

	@Override
	protected void func_73869_a(char typedChar, int keyCode) throws IOException {
		// Keys go to the search box only in SECTIONS mode while it reports focus, and key code 1
		// always goes to the superclass. A key the field consumes changes the query, so the list
		// restarts at its first spread.
		if (this.mode == Mode.SECTIONS && this.search != null && this.search.func_146206_l() && keyCode != 1
				&& this.search.func_146201_a(typedChar, keyCode)) {
			this.listScroll = 0;
			return;
		}
		super.func_73869_a(typedChar, keyCode);
	}

	// =================================================================
	// Rendering
	// =================================================================

	/** x origin of the left (false) or right (true) page. */
	private int pageX(boolean rightPage) {
		// The left page starts 14 in and the right page 154 in, which is 5 past the right page's
		// background edge at BOOK_W / 2 + 3 = 149.
		return this.left + (rightPage ? 154 : 14);
	}

	private int contentTop() {
		return this.top + 30;
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		// Each frame drops the previous frame's links and tooltip, so only the hit areas and hover
		// drawn now stay active.
		this.func_146276_q_();
		this.links.clear();
		this.tooltip = ItemStack.field_190927_a;
		this.partial = partialTicks;

		// Book panel + bevel
		func_73734_a(this.left, this.top, this.left + BOOK_W, this.top + BOOK_H, PANEL);
		// One-pixel top and left edges use the light tone; the bottom and right edges below use
		// the dark one.
		func_73734_a(this.left, this.top, this.left + BOOK_W, this.top + 1, BEVEL_HI);
		func_73734_a(this.left, this.top, this.left + 1, this.top + BOOK_H, BEVEL_HI);
		func_73734_a(this.left, this.top + BOOK_H - 1, this.left + BOOK_W, this.top + BOOK_H, BEVEL_LO);
		func_73734_a(this.left + BOOK_W - 1, this.top, this.left + BOOK_W, this.top + BOOK_H, BEVEL_LO);
		// Pages + spine
		func_73734_a(this.left + 8, this.top + 8, this.left + BOOK_W / 2 - 3, this.top + BOOK_H - 8, PAGE_BG);
		// The pages split at BOOK_W / 2 = 146: the left page ends at 143, the right starts at 149,
		// and the spine fills 145 to 147.
		func_73734_a(this.left + BOOK_W / 2 + 3, this.top + 8, this.left + BOOK_W - 8, this.top + BOOK_H - 8, PAGE_BG);
		func_73734_a(this.left + BOOK_W / 2 - 1, this.top + 8, this.left + BOOK_W / 2 + 1, this.top + BOOK_H - 8, SPINE);

		// Exactly one mode draws per frame, and that draw method also registers the mode's links.
		switch (this.mode) {
		case SECTIONS:
			drawSections(mouseX, mouseY);
			break;
		case CATEGORIES:
			drawCategories(mouseX, mouseY);
			break;
		case ENTRIES:
			drawEntries(mouseX, mouseY);
			break;
		case READING:
			drawReading(mouseX, mouseY);
			break;
		}

		// The superclass draw runs after the content, and the tooltip after that, so the tooltip
		// sits on top.
		super.func_73863_a(mouseX, mouseY, partialTicks);
		if (!this.tooltip.func_190926_b())
			this.func_146285_a(this.tooltip, this.tipX, this.tipY);
	}

	// ----- Mode: Sections (index + search) -------------------------------

	private void drawSections(int mouseX, int mouseY) {
		// Left page: book title
		this.field_146289_q.func_78276_b(BOLD + GuideBook.title, pageX(false), this.top + 8, ACCENT);
		// Right page: contents or search heading
		final String q = this.search.func_146179_b().trim().toLowerCase();
		// The right-hand heading depends on whether the trimmed, lower-cased query is empty.
		this.field_146289_q.func_78276_b(BOLD + (q.isEmpty() ? "CONTENTS" : "SEARCH"), pageX(true), this.top + 8, ACCENT);
		this.search.func_146194_f();

		if (q.isEmpty()) {
			List<Row> rows = new ArrayList<Row>();
			// Each lambda captures its own section; clicking opens that section's categories at
			// the first spread.
			for (final GuideBook.Section sec : GuideBook.SECTIONS) {
				final GuideBook.Section t = sec;
				rows.add(new Row(sec.icon, sec.title, () -> {
					section = t;
					mode = Mode.CATEGORIES;
					listScroll = 0;
				}));
			}
			// The list starts at top + 38, below the search box, which runs from top + 20 to top +
			// 32.
			drawList(rows, this.top + 38, mouseX, mouseY);
		} else {
			List<Row> rows = searchResults(q);
			if (rows.isEmpty()) {
				// With no match, only a grey message is drawn and no links are added.
				this.field_146289_q.func_78276_b(SECT + "7No results for \"" + q + "\"", pageX(false), this.top + 40, FAINT);
			} else {
				drawList(rows, this.top + 38, mouseX, mouseY);
			}
		}
	}

	/**
	 * Adds an entry once when the query occurs in its title, its category's title, or any page's
	 * text, title or name, all compared lower-cased. The caller passes a query that is already
	 * trimmed and lower-cased. Rows keep category order, then entry order. For example, "ore"
	 * matches every entry of a category whose title holds "ore".
	 */
	private List<Row> searchResults(String q) {
		List<Row> rows = new ArrayList<Row>();
		for (final GuideBook.Category cat : GuideBook.CATEGORIES)
			for (final GuideBook.Entry en : cat.entries) {
				boolean match = en.title.toLowerCase().contains(q) || cat.title.toLowerCase().contains(q);
				// Page fields are scanned only when both titles missed, and the scan stops at the
				// first matching page.
				if (!match)
					for (GuideBook.Page p : en.pages) {
						if (contains(p.text, q) || contains(p.title, q) || contains(p.name, q)) {
							match = true;
							break;
						}
					}
				if (match) {
					final GuideBook.Entry t = en;
					rows.add(new Row(en.icon, en.title, () -> openEntry(t)));
				}
			}
		return rows;
	}

	private static boolean contains(String s, String q) {
		// A null field counts as no match.
		return s != null && s.toLowerCase().contains(q);
	}

	/**
	 * Jumps from a search hit straight to READING and fills in category and section, so back leads
	 * to ENTRIES for en.category and then to CATEGORIES for the section from sectionOf.
	 */
	private void openEntry(GuideBook.Entry en) {
		this.entry = en;
		this.category = en.category;
		this.section = sectionOf(en.category);
		this.pageIndex = 0;
		this.mode = Mode.READING;
	}

	/**
	 * Returns the first section whose categories list contains cat; if none does, it returns the
	 * first section, or null when there are no sections.
	 */
	private GuideBook.Section sectionOf(GuideBook.Category cat) {
		for (GuideBook.Section s : GuideBook.SECTIONS)
			if (s.categories.contains(cat))
				return s;
		// Fall back to the first section when no section lists the category.
		return GuideBook.SECTIONS.isEmpty() ? null : GuideBook.SECTIONS.get(0);
	}

	// ----- Mode: Categories within a section ------------------------------

	private void drawCategories(int mouseX, int mouseY) {
		// The back link returns to the index at its first spread.
		this.field_146289_q.func_78276_b(BOLD + this.section.title, pageX(false), this.top + 10, ACCENT);
		backTopRight(mouseX, mouseY, () -> {
			mode = Mode.SECTIONS;
			listScroll = 0;
		});
		List<Row> rows = new ArrayList<Row>();
		for (final GuideBook.Category cat : this.section.categories) {
			final GuideBook.Category t = cat;
			rows.add(new Row(cat.icon, cat.title, () -> {
				category = t;
				mode = Mode.ENTRIES;
				listScroll = 0;
			}));
		}
		// Starts at top + 30 because this mode has no search box.
		drawList(rows, this.top + 30, mouseX, mouseY);
	}

	// ----- Mode: Entries within a category --------------------------------

	private void drawEntries(int mouseX, int mouseY) {
		this.field_146289_q.func_78276_b(BOLD + this.category.title, pageX(false), this.top + 10, ACCENT);
		backTopRight(mouseX, mouseY, () -> {
			mode = Mode.CATEGORIES;
			listScroll = 0;
		});
		List<Row> rows = new ArrayList<Row>();
		for (final GuideBook.Entry en : this.category.entries) {
			final GuideBook.Entry t = en;
			// Choosing an entry opens its first spread.
			rows.add(new Row(en.icon, en.title, () -> {
				entry = t;
				pageIndex = 0;
				mode = Mode.READING;
			}));
		}
		drawList(rows, this.top + 30, mouseX, mouseY);
	}

	// ----- Scrolling icon-row list (used by all 3 list modes) --------------

	/** Renders rows (icon + label), paginated as a left/right two-column spread that flips by page-turn. */
	private void drawList(List<Row> rows, int listTop, int mouseX, int mouseY) {
		// Lays rows in two columns of perCol rows, one spread at a time. For example, with top =
		// 100 and listTop = 138, bottom = 266, perCol = 128 / 17 = 7 and perSpread = 14. Twenty
		// rows give maxScroll = 19 / 14 = 1, so there are two spreads, and the second shows rows
		// 14 to 19.
		int rowH = 17;
		int bottom = this.top + BOOK_H - 16;
		int perCol = Math.max(1, (bottom - listTop) / rowH);
		int perSpread = perCol * 2;
		// Subtracting one keeps an exact fill from adding an empty spread: 14 rows give 13 / 14 =
		// 0. No rows give -1 / 14 = 0 in integer division.
		int maxScroll = Math.max(0, (rows.size() - 1) / Math.max(1, perSpread));
		// Clamping here lets the wheel and arrows change listScroll freely. It also corrects a
		// value left over when the row count shrinks, as when search results narrow.
		if (this.listScroll > maxScroll)
			this.listScroll = maxScroll;
		if (this.listScroll < 0)
			this.listScroll = 0;

		int start = this.listScroll * perSpread;
		for (int i = 0; i < perSpread; i++) {
			int idx = start + i;
			if (idx >= rows.size())
				break;
			// The first perCol slots fill the left column and the rest fill the right.
			int colX = i < perCol ? pageX(false) : pageX(true);
			int ry = listTop + (i % perCol) * rowH;
			Row r = rows.get(idx);
			// Hover and link heights are rowH - 1 = 16, matching the drawn row, so the one-pixel
			// gap between rows belongs to neither row.
			boolean hov = mouseX >= colX && mouseX < colX + PAGE_W && mouseY >= ry && mouseY < ry + rowH - 1;
			drawRow(r.icon, r.label, colX, ry, PAGE_W, hov);
			this.links.add(new Link(colX, ry, PAGE_W, rowH - 1, r.action));
			if (hov)
				setTip(r.icon, mouseX, mouseY);
		}
		// page turn arrows + counter
		if (rows.size() > perSpread) {
			// The counter and arrows appear only when rows overflow one spread. Each arrow is
			// drawn, and so clickable, only when a further spread exists in that direction.
			String pc = (this.listScroll + 1) + " / " + (maxScroll + 1);
			this.field_146289_q.func_78276_b(pc, this.left + BOOK_W / 2 - this.field_146289_q.func_78256_a(pc) / 2,
					this.top + BOOK_H - 14, FAINT);
			if (this.listScroll > 0)
				drawArrow(this.left + 6, this.top + BOOK_H - 15, false, mouseX, mouseY, () -> listScroll--);
			if (this.listScroll < maxScroll)
				drawArrow(this.left + BOOK_W - 14, this.top + BOOK_H - 15, true, mouseX, mouseY, () -> listScroll++);
		}
	}

	private void backTopRight(int mouseX, int mouseY, Runnable action) {
		// Right-aligns the label 12 pixels inside the book's right edge, using its measured width.
		String label = ARROW_L + " back";
		drawBack(this.left + BOOK_W - 12 - this.field_146289_q.func_78256_a(label), this.top + 10, mouseX, mouseY, action);
	}

	// ----- Mode: Reading (spread: left + right page, turn with arrows) ----

	private void drawReading(int mouseX, int mouseY) {
		this.field_146289_q.func_78276_b(BOLD + this.entry.title, pageX(false), this.top + 10, ACCENT);
		// Unlike the other back links, this one leaves listScroll unchanged.
		backTopRight(mouseX, mouseY, () -> mode = Mode.ENTRIES);

		// Pages pageIndex and pageIndex + 1 form the spread, and each is drawn only if it exists,
		// so an odd page count leaves the last right page blank.
		if (this.pageIndex < this.entry.pages.size())
			drawPage(this.entry.pages.get(this.pageIndex), pageX(false), contentTop(), mouseX, mouseY);
		if (this.pageIndex + 1 < this.entry.pages.size())
			drawPage(this.entry.pages.get(this.pageIndex + 1), pageX(true), contentTop(), mouseX, mouseY);

		// Rounds up: 5 pages give (5 + 1) / 2 = 3 spreads, and pageIndex 4 shows as 4 / 2 + 1 = 3
		// of 3.
		int spreads = (this.entry.pages.size() + 1) / 2;
		String counter = (this.pageIndex / 2 + 1) + " / " + spreads;
		this.field_146289_q.func_78276_b(counter, this.left + BOOK_W / 2 - this.field_146289_q.func_78256_a(counter) / 2,
				this.top + BOOK_H - 15, FAINT);
		if (this.pageIndex > 0)
			drawArrow(this.left + 6, this.top + BOOK_H - 15, false, mouseX, mouseY, () -> pageIndex -= 2);
		// Going forward needs a page at pageIndex + 2, so the index never passes the last spread's
		// left page.
		if (this.pageIndex + 2 < this.entry.pages.size())
			drawArrow(this.left + BOOK_W - 14, this.top + BOOK_H - 15, true, mouseX, mouseY, () -> pageIndex += 2);
	}

	/** Renders one page starting at x, PAGE_W wide; body text is word-wrapped. */
	private void drawPage(GuideBook.Page p, int x, int y, int mouseX, int mouseY) {
		// A non-empty title takes a 13-pixel line and pushes the body down.
		if (!p.title.isEmpty()) {
			this.field_146289_q.func_78276_b(BOLD + p.title, x, y, ACCENT2);
			y += 13;
		}
		// Any type string not listed falls through to plain text.
		switch (p.type) {
		case "crafting": {
			// Text goes above the grid, with 6 pixels of gap before it.
			if (!p.text.isEmpty())
				y = drawWrapped(p.text, x, y) + 6;
			drawCrafting(p.recipe, x, y, mouseX, mouseY);
			break;
		}
		case "spotlight": {
			ItemStack s = GuideBook.stack(p.item);
			// Centres the 32-pixel icon: x + 61 - 16 puts it at x + 45.
			int ix = x + PAGE_W / 2 - 16;
			drawBigItem(s, ix, y);
			if (hover(mouseX, mouseY, ix, y, 32, 32))
				setTip(s, mouseX, mouseY);
			// Reserves 40 pixels for the icon and gap; the stack's name line appears only for a
			// non-empty stack.
			y += 40;
			if (!s.func_190926_b()) {
				this.field_146289_q.func_78276_b(SECT + "f" + s.func_82833_r(), x, y, BODY);
				y += 12;
			}
			drawWrapped(p.text, x, y);
			break;
		}
		case "multiblock": {
			if (!p.name.isEmpty()) {
				this.field_146289_q.func_78276_b(SECT + "7" + p.name, x, y, FAINT);
				y += 11;
			}
			if (!p.text.isEmpty())
				y = drawWrapped(p.text, x, y) + 2;
			// For example, with top = 100 and y = 170, areaH = 100 + 182 - 12 - 170 = 100;
			// drawMultiblock skips areas under 20.
			int areaH = this.top + BOOK_H - 12 - y; // space reserved for the viewport
			// A failure in the 3D preview shows a red note instead of aborting the frame.
			try {
				drawMultiblock(p, x, y, PAGE_W, areaH);
			} catch (Throwable th) {
				this.field_146289_q.func_78276_b(SECT + "c[preview error]", x, y, 0xFFE0533A);
			}
			break;
		}
		case "text":
		default: {
			drawWrapped(p.text, x, y);
			break;
		}
		}
	}

	/** Renders a 3x3 recipe icon grid + result, each wired for tooltips; non-shaped recipes fill the grid in order. */
	private void drawCrafting(String recipeId, int x, int y, int mouseX, int mouseY) {
		// An empty id skips the registry lookup; a null recipe from either path draws the empty
		// grid and a missing note.
		IRecipe r = recipeId.isEmpty() ? null : ForgeRegistries.RECIPES.getValue(new ResourceLocation(recipeId));
		// panel
		int gx = x + 2, gy = y;
		// Three 16-pixel cells at an 18-pixel pitch span 54 pixels, framed by 2 pixels on each
		// side.
		func_73734_a(gx - 2, gy - 2, gx + 54 + 2, gy + 54 + 2, 0xFF0B0D11);
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 3; col++)
				func_73734_a(gx + col * 18, gy + row * 18, gx + col * 18 + 16, gy + row * 18 + 16, 0xFF20252E);
		if (r == null) {
			this.field_146289_q.func_78276_b(SECT + "c(recipe missing)", x, gy + 58, 0xFFE0533A);
			return;
		}
		// fill ingredients in 3x3
		int w = 3, h = 3;
		// Shaped recipes supply w and h, so ingredient i sits at column i % w, row i / w. For w =
		// 2, index 2 lands at column 0, row 1. Other recipes fill three per row, and cells beyond
		// 3x3 are skipped.
		if (r instanceof net.minecraft.item.crafting.ShapedRecipes) {
			w = ((net.minecraft.item.crafting.ShapedRecipes) r).field_77576_b;
			h = ((net.minecraft.item.crafting.ShapedRecipes) r).field_77577_c;
		}
		NonNullList<net.minecraft.item.crafting.Ingredient> ings = r.func_192400_c();
		boolean shaped = r instanceof net.minecraft.item.crafting.ShapedRecipes;
		for (int i = 0; i < ings.size(); i++) {
			int col, row;
			if (shaped) {
				col = i % w;
				row = i / w;
			} else {
				col = i % 3;
				row = i / 3;
			}
			if (col >= 3 || row >= 3)
				continue;
			ItemStack s = pick(ings.get(i));
			// An empty ingredient leaves its cell blank.
			if (s.func_190926_b())
				continue;
			int sx = gx + col * 18, sy = gy + row * 18;
			drawBigItemSmall(s, sx, sy);
			if (hover(mouseX, mouseY, sx, sy, 16, 16))
				setTip(s, mouseX, mouseY);
		}
		// result
		int ax = gx + 3 * 18 + 4, ay = gy + 20;
		this.field_146289_q.func_78276_b(ARROW_R, ax, ay, BODY);
		int ox = ax + 12, oy = gy + 18;
		ItemStack out = r.func_77571_b();
		drawItemWithCount(out, ox, oy);
		if (hover(mouseX, mouseY, ox, oy, 16, 16))
			setTip(out, mouseX, mouseY);
	}

	/** Cycles through an ingredient's matching stacks, one per second. */
	private ItemStack pick(net.minecraft.item.crafting.Ingredient ing) {
		// Changes choice every 20 ticks: with 3 matches, ticks 0 to 19 show the first, 20 to 39
		// the second, and tick 60 wraps to the first. No matches give an empty stack, which
		// callers skip.
		ItemStack[] m = ing.func_193365_a();
		if (m.length == 0)
			return ItemStack.field_190927_a;
		return m[(ticks / 20) % m.length];
	}

	// ---- Rotating block preview --------------------------------------------

	/** Draws the multiblock auto-fit into the given area, slowly spinning around the vertical axis. */
	private void drawMultiblock(GuideBook.Page p, int x, int y, int areaW, int areaH) {
		// Sizes below 1 are treated as 1 below, so a zero size still yields a divisor.
		if (p.mb == null || areaH < 20)
			return;

		int dx = Math.max(1, p.mbW), dy = Math.max(1, p.mbH), dz = Math.max(1, p.mbD);
		int maxDim = Math.max(dx, Math.max(dy, dz));
		// Fits the largest dimension into 82% of the smaller side: a 122 by 100 area and a 5-block
		// model give s = 100 * 0.82 / 5 = 16.4.
		final float s = Math.min(areaW, areaH) * 0.82f / maxDim;

		// For that model, cy is lowered by (int) (82 * 0.12) = 9 pixels.
		int cx = x + areaW / 2;
		// shift the model down a little so its base stays in view
		int cy = y + areaH / 2 + (int) ((maxDim * s) * 0.12f);

		// The finally block pops this push, so the matrix stack stays balanced even if drawing
		// throws.
		GlStateManager.func_179094_E();
		try {
		// The calls act on vertices in reverse order: the model is centred on its own middle,
		// spun, tilted, scaled, then moved to the area centre at depth 120.
		GlStateManager.func_179109_b(cx, cy, 120);
		GlStateManager.func_179152_a(s, -s, s);                 // -Y so +Y (up) points up
		GlStateManager.func_179114_b(28f, 1, 0, 0);                        // base iso tilt
		// Adding the partial tick smooths the spin between ticks; at 0.9 degrees per tick, a full
		// turn takes 400 ticks.
		GlStateManager.func_179114_b((this.ticks + this.partial) * 0.9f, 0, 1, 0);
		GlStateManager.func_179109_b(-dx / 2f, -dy / 2f, -dz / 2f);

		// Clearing the depth buffer lets the blocks sort against each other without being hidden
		// by anything drawn earlier in the frame.
		GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT);
		GlStateManager.func_179126_j();
		GlStateManager.func_179091_B();
		this.field_146297_k.func_110434_K().func_110577_a(TextureMap.field_110575_b);
		RenderHelper.func_74519_b();

		BlockRendererDispatcher brd = this.field_146297_k.func_175602_ab();
		// mb is indexed [y][z][x], and null cells are skipped.
		for (int yy = 0; yy < dy; yy++)
			for (int zz = 0; zz < dz; zz++)
				for (int xx = 0; xx < dx; xx++) {
					IBlockState st = p.mb[yy][zz][xx];
					if (st == null)
						continue;
					// Each block gets its own push and offset to its grid cell. A block that
					// throws is skipped, so the rest still draw.
					GlStateManager.func_179094_E();
					GlStateManager.func_179109_b(xx, yy, zz);
					try {
						brd.func_175016_a(st, 1.0F);
					} catch (Throwable ignored) {
					}
					GlStateManager.func_179121_F();
				}

		} finally {
			// Restores the lighting and state changes and pops the matrix, whether or not drawing
			// failed.
			RenderHelper.func_74518_a();
			GlStateManager.func_179101_C();
			GlStateManager.func_179097_i();
			GlStateManager.func_179121_F();
			GlStateManager.func_179131_c(1, 1, 1, 1);
		}
	}

	// ----- widgets ------------------------------------------------------

	private void drawRow(ItemStack icon, String text, int x, int y, int w, boolean hov) {
		func_73734_a(x, y, x + w, y + 16, hov ? 0xFF222A33 : 0xFF11151B);
		if (hov)
			func_73734_a(x, y, x + 2, y + 16, ACCENT);
		if (!icon.func_190926_b())
			drawBigItemSmall(icon, x + 2, y);
		// The label starts 21 in, after the 16-pixel icon, and is trimmed to w - 22 so it stays
		// inside the row.
		this.field_146289_q.func_78276_b(trim(RESET + text, w - 22), x + 21, y + 4, hov ? 0xFFFFFFFF : BODY);
	}

	private void drawBack(int bx, int by, int mouseX, int mouseY, Runnable action) {
		// The hit box is a fixed 42 by 10, not the measured label width.
		boolean hov = hover(mouseX, mouseY, bx, by, 42, 10);
		this.field_146289_q.func_78276_b(BOLD + "" + ARROW_L + " back", bx, by, hov ? ACCENT2 : FAINT);
		this.links.add(new Link(bx, by, 42, 10, action));
	}

	private void drawArrow(int x, int y, boolean right, int mouseX, int mouseY, Runnable action) {
		boolean hov = hover(mouseX, mouseY, x, y, 12, 12);
		this.field_146289_q.func_78276_b(BOLD + "" + (right ? ARROW_R : ARROW_L), x, y, hov ? ACCENT2 : ACCENT);
		// The link reaches 2 pixels past the 12-pixel hover square on each side, so the 14 by 14
		// clickable area is larger than the highlight.
		this.links.add(new Link(x - 2, y - 2, 14, 14, action));
	}

	/** Word-wrap text to PAGE_W; returns the y just past it. */
	private int drawWrapped(String text, int x, int y) {
		if (text == null || text.isEmpty())
			return y;
		this.field_146289_q.func_78279_b(text, x, y, PAGE_W, BODY);
		// Returns y plus the wrapped text's height measured at PAGE_W, which lets callers stack
		// content below it.
		return y + this.field_146289_q.func_78267_b(text, PAGE_W);
	}

	/**
	 * Drops one character at a time until the text plus "..." fits, always keeping at least one
	 * character.
	 */
	private String trim(String s, int maxW) {
		if (this.field_146289_q.func_78256_a(s) <= maxW)
			return s;
		while (s.length() > 1 && this.field_146289_q.func_78256_a(s + "...") > maxW)
			s = s.substring(0, s.length() - 1);
		return s + "...";
	}

	/** A 16px item icon for list rows / grid cells. */
	private void drawBigItemSmall(ItemStack s, int x, int y) {
		if (s.func_190926_b())
			return;
		RenderItem ri = this.field_146297_k.func_175599_af();
		RenderHelper.func_74520_c();
		ri.func_180450_b(s, x, y);
		RenderHelper.func_74518_a();
		GlStateManager.func_179131_c(1, 1, 1, 1);
	}

	/** Like drawBigItemSmall but also draws the stack-size number (recipe results). */
	private void drawItemWithCount(ItemStack s, int x, int y) {
		if (s.func_190926_b())
			return;
		RenderItem ri = this.field_146297_k.func_175599_af();
		RenderHelper.func_74520_c();
		ri.func_180450_b(s, x, y);
		ri.func_180453_a(this.field_146289_q, s, x, y, null); // shows the stack count
		RenderHelper.func_74518_a();
		GlStateManager.func_179131_c(1, 1, 1, 1);
	}

	/** 32x32 item scaled for spotlight pages. */
	private void drawBigItem(ItemStack s, int x, int y) {
		if (s.func_190926_b())
			return;
		GlStateManager.func_179094_E();
		// Doubles the scale around (x, y), so a 16-pixel icon covers 32 by 32.
		GlStateManager.func_179109_b(x, y, 0);
		GlStateManager.func_179152_a(2, 2, 2);
		RenderHelper.func_74520_c();
		this.field_146297_k.func_175599_af().func_180450_b(s, 0, 0);
		RenderHelper.func_74518_a();
		GlStateManager.func_179121_F();
		GlStateManager.func_179131_c(1, 1, 1, 1);
	}

	private boolean hover(int mx, int my, int x, int y, int w, int h) {
		return mx >= x && mx < x + w && my >= y && my < y + h;
	}

	/**
	 * Empty stacks never replace a tooltip set earlier in the frame.
	 */
	private void setTip(ItemStack s, int mx, int my) {
		if (!s.func_190926_b()) {
			this.tooltip = s;
			this.tipX = mx;
			this.tipY = my;
		}
	}

	// =================================================================
	// Input
	// =================================================================

	@Override
	protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
		// The search box gets the click only in SECTIONS mode; only button 0 goes on to run links.
		super.func_73864_a(mouseX, mouseY, mouseButton);
		if (this.mode == Mode.SECTIONS && this.search != null)
			this.search.func_146192_a(mouseX, mouseY, mouseButton);
		if (mouseButton != 0)
			return;
		// Only the first hit runs, and the loop returns at once because the action may switch
		// mode.
		for (Link l : this.links) {
			if (l.in(mouseX, mouseY)) {
				l.action.run();
				// The sound plays only when a player exists.
				if (this.field_146297_k.field_71439_g != null)
					this.field_146297_k.field_71439_g.func_184185_a(net.minecraft.init.SoundEvents.field_187909_gi, 0.25f, 1.4f);
				return;
			}
		}
	}

	@Override
	public void func_146274_d() throws IOException {
		super.func_146274_d();
		// A negative wheel moves forward and a positive one moves back.
		int wheel = org.lwjgl.input.Mouse.getEventDWheel();
		if (wheel == 0)
			return;
		if (this.mode == Mode.READING) {
			// In READING, the page moves a whole spread and stays within bounds; in list modes,
			// listScroll is floored at 0 here and drawList caps it on the next frame.
			if (wheel < 0 && this.entry != null && this.pageIndex + 2 < this.entry.pages.size())
				this.pageIndex += 2;
			else if (wheel > 0 && this.pageIndex > 0)
				this.pageIndex -= 2;
		} else {
			if (wheel < 0)
				this.listScroll++;
			else if (this.listScroll > 0)
				this.listScroll--;
		}
	}
}
