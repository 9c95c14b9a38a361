/*
 * Builds a vertical page of native views from loaded module data. Each time onModuleLoaded
 * receives a ModulePageData, it interrupts the gallery loops of the previous build, clears its
 * children and adds views for each module according to the module type. Grid, list and gallery
 * modules get one child with an adapter over the module's items. Image, text and link modules get
 * one child per item. Galleries with more than one item also get a background loop thread, kept in
 * loops so that a reload or detaching the view interrupts it. The helper classes receive this
 * layout and read its activity, loader, colours and width through the static accessors.
 */
package cn.ralrotra.client2123653.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.view.ModulePageView;
import unnamed.AppUtils;
import unnamed.AutoPlayTask;
import unnamed.ColumnStyle;
import unnamed.GalleryAutoScrollTask;
import unnamed.GalleryLayout;
import unnamed.GallerySelectionListener;
import unnamed.GridModuleLayout;
import unnamed.ImageLoaderHelper;
import unnamed.ItemAdapter;
import unnamed.ItemClickListener;
import unnamed.ListItem;
import unnamed.ListModuleLayout;
import unnamed.ModuleAdapter;
import unnamed.ModuleColorScheme;
import unnamed.ModuleGalleryLayout;
import unnamed.ModuleImageLayout;
import unnamed.ModuleImageLayoutB;
import unnamed.ModuleInflatedLayout;
import unnamed.ModuleInputLayout;
import unnamed.ModuleItemClickListener;
import unnamed.ModuleListLayout;
import unnamed.ModulePageData;
import unnamed.ModuleTextItemLayout;
import unnamed.ModuleTextLabelLayout;
import unnamed.ModuleTextLabelLayoutB;
import unnamed.ModuleImageClickListener;
import unnamed.ModuleImageBClickListener;
import unnamed.ModuleTextClickListener;
import unnamed.ModuleLinkClickListener;
import unnamed.SearchClickListener;
import unnamed.ModuleTextBClickListener;

/**
 * Native part of a module page: one child layout per module of the page data, in data order.
 */
public class ModulePageLayout extends LinearLayout implements ModulePageView.OnModuleLoadedListener {
    private BaseActivity activity;
    private ImageLoaderHelper imageLoader;
    /**
     * Bitmap passed to every image load of the page, taken from the activity at construction.
     */
    private Bitmap defaultImage;
    /**
     * Screen width in pixels, read once at construction. Module images are requested at this width
     * with height 0.
     */
    private int pageWidth;
    /**
     * Passed to applyStyle of the text modules, so all of this page's text labels share one
     * scheme.
     */
    private ModuleColorScheme colorScheme = new ModuleColorScheme();
    /**
     * Threads started by startLoop for the current build. stopLoops interrupts them and empties
     * the list.
     */
    private ArrayList<Thread> loops = new ArrayList<Thread>();

    /** Background colours of row styles 1-7 (0 = transparent) and the text colour that goes with each. */
    private static final int[] STYLE_BACKGROUNDS = {0, 0xFFFFFFFF, 0xFFF2F2F2, 0xFF000000, 0xFF444444, 0xFF3A7BD5, 0, 0};
    /**
     * Indexed by the same style number as STYLE_BACKGROUNDS. Both arrays must keep eight entries,
     * because applyItemBackground indexes them 0-7.
     */
    private static final int[] STYLE_TEXT_COLORS = {0xFF333333, 0xFF333333, 0xFF333333, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFF333333};

    /**
     * Copies the loader, default image and width from the activity once. If the activity later
     * reassigns those fields, this layout keeps the old values.
     */
    public ModulePageLayout(BaseActivity activity) {
        super(activity);
        setOrientation(VERTICAL);
        this.activity = activity;
        imageLoader = activity.imageLoader;
        defaultImage = activity.defaultImage;
        pageWidth = activity.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onModuleLoaded(ModulePageData data) {
        // Interrupts the previous build's loops before the galleries they step are removed, then
        // clears every child so the page is rebuilt from scratch.
        stopLoops();
        removeAllViews();
        Context ctx = getContext();
        // Modules are handled in list order and each case appends at the bottom, so page order
        // follows data order.
        for (int m = 0; m < data.modules.size(); m++) {
            ModulePageData.Module module = (ModulePageData.Module) data.modules.get(m);
            ColumnStyle style = module.style;
            ArrayList items = module.items;
            switch (module.type) {
                case ModulePageData.TYPE_GRID: {
                    GridModuleLayout gl = new GridModuleLayout(this, ctx);
                    // A column count of 0 or less falls back to one column.
                    gl.grid.setNumColumns(style.columns > 0 ? style.columns : 1);
                    gl.grid.setAdapter(new ModuleAdapter(this, ctx, items, style.displayMode, style));
                    gl.grid.setOnItemClickListener(new ModuleItemClickListener(this, items));
                    addView(gl);
                    break;
                }
                // This list type and TYPE_LIST_B share ItemAdapter and differ only in the layout
                // class that holds the list.
                case ModulePageData.TYPE_LIST: {
                    ModuleListLayout ll = new ModuleListLayout(this, ctx);
                    ll.listView.setAdapter(new ItemAdapter(this, ctx, items, style));
                    addView(ll);
                    break;
                }
                case ModulePageData.TYPE_LIST_B: {
                    ListModuleLayout ll = new ListModuleLayout(this, ctx);
                    ll.list.setAdapter(new ItemAdapter(this, ctx, items, style));
                    addView(ll);
                    break;
                }
                case ModulePageData.TYPE_SLIDE_GALLERY: {
                    ModuleGalleryLayout mg = new ModuleGalleryLayout(this, ctx);
                    mg.gallery.setAdapter(new ModuleAdapter(this, ctx, items, style.displayMode, style));
                    // One indicator dot per item.
                    mg.pageIndicator.setPageCount(items.size());
                    mg.gallery.setOnItemSelectedListener(new GallerySelectionListener(this, mg));
                    mg.gallery.setOnItemClickListener(new ItemClickListener(this, items));
                    // A single item has nothing to rotate, so only galleries with two or more
                    // items get an auto-play thread.
                    if (items.size() > 1) {
                        startLoop(new AutoPlayTask(this, mg, items));
                    }
                    addView(mg);
                    break;
                }
                case ModulePageData.TYPE_GALLERY_STRIP: {
                    GalleryLayout gl = new GalleryLayout(this, ctx);
                    gl.gallery.setAdapter(new ModuleAdapter(this, ctx, items, style.displayMode, style));
                    gl.gallery.setOnItemClickListener(new ItemClickListener(this, items));
                    // Same rule as the slide gallery: the strip auto-scrolls only when it has at
                    // least two items.
                    if (items.size() > 1) {
                        startLoop(new GalleryAutoScrollTask(this, gl, items, style));
                    }
                    addView(gl);
                    break;
                }
                // One image child per item, and each child opens its own item when tapped.
                case ModulePageData.TYPE_IMAGE:
                    for (int i = 0; i < items.size(); i++) {
                        ListItem item = (ListItem) items.get(i);
                        ModuleImageLayout il = new ModuleImageLayout(this, ctx);
                        loadImage(item, il.imageView);
                        il.imageView.setOnClickListener(new ModuleImageClickListener(this, item));
                        addView(il);
                    }
                    break;
                case ModulePageData.TYPE_IMAGE_B:
                    for (int i = 0; i < items.size(); i++) {
                        ListItem item = (ListItem) items.get(i);
                        ModuleImageLayoutB il = new ModuleImageLayoutB(this, ctx);
                        loadImage(item, il.imageView);
                        il.imageView.setOnClickListener(new ModuleImageBClickListener(this, item));
                        addView(il);
                    }
                    break;
                case ModulePageData.TYPE_TEXT:
                    for (int i = 0; i < items.size(); i++) {
                        ListItem item = (ListItem) items.get(i);
                        ModuleTextLabelLayout tl = new ModuleTextLabelLayout(this, ctx);
                        // Titles are parsed as HTML, so markup in them is rendered rather than
                        // shown as text.
                        tl.textView.setText(Html.fromHtml(item.title));
                        tl.textView.applyStyle(style, 2, colorScheme);
                        tl.textView.setOnClickListener(new ModuleTextClickListener(this, item));
                        addView(tl);
                    }
                    break;
                case ModulePageData.TYPE_TEXT_B:
                    for (int i = 0; i < items.size(); i++) {
                        ListItem item = (ListItem) items.get(i);
                        ModuleTextLabelLayoutB tl = new ModuleTextLabelLayoutB(this, ctx);
                        tl.textView.setText(Html.fromHtml(item.title));
                        tl.textView.applyStyle(style, 2, colorScheme);
                        tl.textView.setOnClickListener(new ModuleTextBClickListener(this, item));
                        addView(tl);
                    }
                    break;
                case ModulePageData.TYPE_TEXT_LINKS: {
                    // With columns, the links go into rows of that many; otherwise one a line.
                    int perRow = (style.columns > 0 && style.displayMode > 1) ? style.columns : 1;
                    // row starts as this page, so with one link per row each link is added
                    // straight to the vertical page. With more, a new horizontal row opens at
                    // every index divisible by perRow. For example, columns 3, displayMode 2 and 7
                    // items open rows at 0, 3 and 6, holding 3, 3 and 1 links. A displayMode of 1
                    // or less gives one link a line whatever the column count.
                    LinearLayout row = this;
                    for (int i = 0; i < items.size(); i++) {
                        ListItem item = (ListItem) items.get(i);
                        if (perRow > 1 && i % perRow == 0) {
                            row = new LinearLayout(ctx);
                            row.setOrientation(HORIZONTAL);
                            addView(row);
                        }
                        ModuleTextItemLayout tl = new ModuleTextItemLayout(this, ctx, style, false);
                        tl.textView.setText(Html.fromHtml(item.title));
                        tl.textView.setOnClickListener(new ModuleLinkClickListener(this, item));
                        row.addView(tl);
                    }
                    break;
                }
                case ModulePageData.TYPE_SEARCH: {
                    ModuleInputLayout il = new ModuleInputLayout(this, ctx);
                    // Only the label reacts to taps; the search listener gets the input layout and
                    // the module style.
                    il.label.setOnClickListener(new SearchClickListener(this, il, style));
                    addView(il);
                    break;
                }
                case ModulePageData.TYPE_CUSTOM: {
                    ModuleInflatedLayout cl = new ModuleInflatedLayout(this, ctx, module.layoutName);
                    // Taps on the content open the first item only; a module with no items gets no
                    // click listener.
                    if (items.size() > 0) {
                        cl.contentView.setOnClickListener(new ModuleLinkClickListener(this, (ListItem) items.get(0)));
                    }
                    addView(cl);
                    break;
                }
                // Unknown module types add nothing and are skipped.
                default:
                    break;
            }
        }
    }

    /**
     * Requests the item's image at the page width into view. An empty URL starts no load, so the
     * view keeps what its layout gave it.
     */
    private void loadImage(ListItem item, android.widget.ImageView view) {
        if (!item.imageUrl.equals("")) {
            imageLoader.displayImage(getContext(), AppUtils.getImageUrl(getContext(), item.imageUrl, pageWidth, 0),
                    view, defaultImage, 0, 0, null, 0);
        }
    }

    /** The gallery loops run as daemon threads, one per gallery, until the page is reloaded or closed. */
    private void startLoop(Runnable loop) {
        Thread thread = new Thread(loop);
        // Daemon threads don't keep the process alive if the page is never detached.
        thread.setDaemon(true);
        thread.start();
        // Recorded so that stopLoops can interrupt it.
        loops.add(thread);
    }

    /**
     * interrupt only sets each thread's interrupt flag. A loop ends only if its task checks the
     * flag or is blocked in an interruptible wait. The list is emptied either way.
     */
    private void stopLoops() {
        for (Thread thread : loops) {
            thread.interrupt();
        }
        loops.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window stops the loops so they don't outlive the page.
        stopLoops();
        super.onDetachedFromWindow();
    }

    /**
     * Sets a row's background for style 0-7 (style 0: transparent) and returns the text colour for
     * it; styles 8 and 9 are painted by the callers.
     */
    public static int applyItemBackground(ModulePageLayout layout, View view, int backgroundStyle) {
        // Styles outside 0-7 leave the background untouched and return the style-0 text colour.
        // For example, style 3 paints black and returns white.
        if (backgroundStyle >= 0 && backgroundStyle <= 7) {
            view.setBackgroundColor(STYLE_BACKGROUNDS[backgroundStyle]);
            return STYLE_TEXT_COLORS[backgroundStyle];
        }
        return STYLE_TEXT_COLORS[0];
    }

    /**
     * Static accessors give the helper classes that receive this layout its otherwise private
     * state.
     */
    public static Activity getActivity(ModulePageLayout layout) { return layout.activity; }
    public static ModuleColorScheme getColorScheme(ModulePageLayout layout) { return layout.colorScheme; }
    public static ImageLoaderHelper getImageLoader(ModulePageLayout layout) { return layout.imageLoader; }
    public static Bitmap getDefaultImage(ModulePageLayout layout) { return layout.defaultImage; }
    public static int getPageWidth(ModulePageLayout layout) { return layout.pageWidth; }
}
