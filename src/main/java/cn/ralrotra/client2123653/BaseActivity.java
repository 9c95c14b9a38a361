/*
 * Hosts one action's pages. onCreate inflates the shared frame and reads the ActionItem and
 * InnerItem extras; when an action is given, it builds the page list and shows the first page.
 * Several actions become tabs and menu-bar entries, whose clicks call selectPage. selectPage
 * clears the per-page listeners, empties the content area, and then starts a loader task or adds a
 * view for the chosen action. Data passed in the intent (list, form or page data) is shown at once
 * without loading. Page views register callbacks through addPageListener, and the activity's
 * resume, pause, state and destroy hooks pass on to them.
 */
package cn.ralrotra.client2123653;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2123653.component.LayoutRelative;
import cn.ralrotra.client2123653.view.ActionView;
import cn.ralrotra.client2123653.view.BaseMenuBar;
import cn.ralrotra.client2123653.view.CListFullView;
import cn.ralrotra.client2123653.view.CListGalleryView;
import cn.ralrotra.client2123653.view.CListGridImgTxtView;
import cn.ralrotra.client2123653.view.CListGridView;
import cn.ralrotra.client2123653.view.CListMapView;
import cn.ralrotra.client2123653.view.CListView;
import cn.ralrotra.client2123653.view.CShakeView;
import cn.ralrotra.client2123653.view.CommodityDetailPageView;
import cn.ralrotra.client2123653.view.InnerWebView;
import cn.ralrotra.client2123653.view.ModulePageView;
import cn.ralrotra.client2123653.view.PersonDetailPageView;
import cn.ralrotra.client2123653.view.WeiboDetailPageView;

import java.util.ArrayList;

import unnamed.ActionCallback;
import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ActivityHolder;
import unnamed.AppUtils;
import unnamed.CListMapPauseHelper;
import unnamed.CListMapStateHelper;
import unnamed.DataCallback;
import unnamed.ImageLoaderHelper;
import unnamed.InnerItem;
import unnamed.LifecycleDestroyCallback;
import unnamed.ListLoadTask;
import unnamed.ListPageData;
import unnamed.MenuHolder;
import unnamed.PageClickListener;
import unnamed.MenuPageClickListener;
import unnamed.PageData;
import unnamed.ProgressLoadTask;
import unnamed.StateSaveCallback;
import unnamed.TypeThreeActionTask;
import unnamed.TypeTwoActionTask;
import unnamed.UrlActionTask;
import unnamed.UrlParseResult;

/**
 * The generic page host: title bar, tab strip, menu bar and a content area into which the page
 * views of an action are put. Also the base of main, OptionListActivity and the form screens.
 */
public class BaseActivity extends Activity {
    public ImageLoaderHelper imageLoader;
    public Bitmap defaultImage;
    public Handler handler = new Handler();
    /**
     * Null on sub-screens (isExtends true), so every use below checks it for null first.
     */
    public BaseMenuBar menuBar;
    /** The actions of the current page (title-bar actions button). */
    public ArrayList pageActions = new ArrayList();

    private TextView titleView;
    private View actionsButton;
    private LinearLayout tabStrip;
    private View tabHighlight;
    private LayoutRelative content;
    private ActionItem actionItem;
    private InnerItem innerItem;
    /**
     * The actions shown as tabs, each an ActionItem. showFirstPage replaces this with the group's
     * or list item's own action list (the same list object) or with a one-element list holding
     * actionItem.
     */
    private ArrayList pages = new ArrayList();
    /**
     * Index of the shown tab, -1 until a page is shown. selectPage ignores a request for the index
     * already shown.
     */
    private int currentPage = -1;
    /**
     * While set through setBusy, selectPage ignores every page switch.
     */
    private boolean busy;

    /**
     * Listeners registered by the current page's views. clearPageListeners empties all six lists
     * whenever selectPage switches page, so only the shown page receives lifecycle calls.
     */
    private ArrayList<ActionCallback> actionCallbacks = new ArrayList<ActionCallback>();
    private ArrayList<DataCallback> dataCallbacks = new ArrayList<DataCallback>();
    private ArrayList<LifecycleDestroyCallback> destroyCallbacks = new ArrayList<LifecycleDestroyCallback>();
    private ArrayList<StateSaveCallback> saveCallbacks = new ArrayList<StateSaveCallback>();
    private ArrayList<CListMapPauseHelper> pauseHelpers = new ArrayList<CListMapPauseHelper>();
    private ArrayList<CListMapStateHelper> stateHelpers = new ArrayList<CListMapStateHelper>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the application object here and removed again in onDestroy.
        if (MyApplication.instance != null) {
            MyApplication.instance.addActivity(this);
        }
        imageLoader = new ImageLoaderHelper(this);
        defaultImage = BitmapFactory.decodeResource(getResources(), R.drawable.default_image);

        // super is called so the frame becomes the window content. This class's own setContentView
        // would try to put it into content, which is still null at this point.
        super.setContentView(R.layout.base_page);
        titleView = (TextView) findViewById(R.id.title);
        actionsButton = findViewById(R.id.btn_actions);
        tabStrip = (LinearLayout) findViewById(R.id.tab_strip);
        tabHighlight = findViewById(R.id.tab_highlight);
        content = (LayoutRelative) findViewById(R.id.content);
        menuBar = (BaseMenuBar) findViewById(R.id.menu_bar);
        View backButton = findViewById(R.id.btn_home);
        View menuButton = findViewById(R.id.btn_menu);

        // A sub-screen gets a back button and no menu bar.
        if (getIntent().getBooleanExtra("isExtends", false)) {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });
            menuButton.setVisibility(View.GONE);
            menuBar.setVisibility(View.GONE);
            // Set to null so later menu-bar code sees null and skips the bar.
            menuBar = null;
        } else {
            backButton.setVisibility(View.GONE);
            menuBar.setHolder(new ActivityHolder(this));
        }
        new MenuHolder(this, this, menuButton, menuBar != null ? menuBar.findViewById(R.id.menu_home) : null);
        actionsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Offers the actions that setTitleBar last stored, together with the launching
                // InnerItem.
                ActionLauncher.chooseAction(BaseActivity.this, pageActions, innerItem);
            }
        });

        // Without an ActionItem extra, no page is built: the title falls back to the activity's
        // own title, and subclasses fill the content through setContentView.
        actionItem = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        innerItem = (InnerItem) getIntent().getSerializableExtra("InnerItem");
        setTitleBar(actionItem != null ? actionItem.title : String.valueOf(getTitle()), null);
        if (actionItem != null) {
            showFirstPage();
        }
    }

    /** Sub-screens' form views go into the content area, below the title bar. */
    @Override
    public void setContentView(View view) {
        // Needs onCreate to have run, because content is found there. Any view already in the
        // content area is removed first.
        content.removeAllViews();
        content.addView(view, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showFirstPage() {
        // one tab per action of a multi-action group or item
        if (innerItem != null && innerItem.menuGroup != null && innerItem.menuGroup.actions.size() > 1) {
            pages = innerItem.menuGroup.actions;
        } else if (innerItem != null && innerItem.listItem != null && innerItem.listItem.actions.size() > 1) {
            pages = innerItem.listItem.actions;
        } else {
            pages = new ArrayList();
            pages.add(actionItem);
        }
        // Tabs are built only for two or more pages. With one page, no tab exists and the
        // highlight is left as laid out.
        if (pages.size() > 1) {
            LinearLayout menuPages = menuBar != null ? (LinearLayout) menuBar.findViewById(R.id.menu_pages) : null;
            for (int i = 0; i < pages.size(); i++) {
                String label = ((ActionItem) pages.get(i)).title;
                TextView tab = new TextView(this);
                tab.setText(label);
                tab.setPadding(20, 10, 20, 10);
                // Each tab and menu entry captures its index i, which selectPage uses to index
                // both pages and tabStrip's children, so pages and tabs must stay in the same
                // order.
                tab.setOnClickListener(new PageClickListener(this, i));
                tabStrip.addView(tab);
                if (menuPages != null) {
                    TextView entry = new TextView(this);
                    entry.setText(label);
                    entry.setPadding(20, 10, 20, 10);
                    entry.setOnClickListener(new MenuPageClickListener(this, i));
                    menuPages.addView(entry);
                }
            }
            ((View) tabStrip.getParent()).setVisibility(View.VISIBLE);
            tabHighlight.setVisibility(View.VISIBLE);
            // once the tabs are laid out, the highlight stands under the current one
            tabStrip.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    // Removed at once, so the highlight is placed only on the first layout; before
                    // layout the tabs' widths and lefts are 0. By then currentPage has been set,
                    // either from launched or by selectPage(0).
                    tabStrip.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    tabHighlight.getLayoutParams().width = tabStrip.getChildAt(currentPage).getWidth();
                    tabHighlight.setTranslationX(tabStrip.getChildAt(currentPage).getLeft());
                    tabHighlight.requestLayout();
                }
            });
        }

        // Extras that carry already fetched data let the launched tab show without loading. The
        // checks run list, then form, then page data; only when none is present is page 0 loaded
        // through selectPage.
        ListPageData listInfo = (ListPageData) getIntent().getSerializableExtra("ListInfo");
        ActionGroup form = (ActionGroup) getIntent().getSerializableExtra("ApiFormShowList");
        PageData pageData = (PageData) getIntent().getSerializableExtra("PageData");
        // the page already shown is the launched action's tab (an item's default action)
        int launched = 0;
        // Walks down to index 1 and keeps the lowest index whose type, actionId and title all
        // match actionItem, with 0 as the default. Example: if only index 2 matches, launched is
        // 2; if 1 and 2 both match, it is 1. With a single page the loop does not run.
        for (int i = pages.size() - 1; i > 0; i--) {
            ActionItem page = (ActionItem) pages.get(i);
            if (page.type == actionItem.type && page.actionId.equals(actionItem.actionId) && page.title.equals(actionItem.title)) {
                launched = i;
            }
        }
        if (listInfo != null) {
            currentPage = launched;
            showList(actionItem, listInfo);
        } else if (form != null) {
            currentPage = launched;
            ActionView view = new ActionView(this);
            view.setLayoutParams(pageParams());
            content.addView(view);
            // ShareType defaults to 0 when the extra is absent.
            view.bind(this, actionItem, form, getIntent().getIntExtra("ShareType", 0));
        } else if (pageData != null) {
            currentPage = launched;
            showDetail(actionItem, pageData);
        } else {
            selectPage(0, false);
        }
    }

    private RelativeLayout.LayoutParams pageParams() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The list view for the action's listStyle, as ListLoadTask embeds it. */
    private void showList(ActionItem item, ListPageData data) {
        // Styles 1 to 4 pick the grid, gallery, image-text grid or full view. Styles 11, 12, 18
        // and 19 all give the shake view, which is bound without the list data.
        switch (item.listStyle) {
            case 1:
                CListGridView grid = new CListGridView(this);
                grid.setLayoutParams(pageParams());
                grid.bind(this, item, data);
                content.addView(grid);
                break;
            case 2:
                CListGalleryView gallery = new CListGalleryView(this);
                gallery.setLayoutParams(pageParams());
                gallery.bind(this, item, data);
                content.addView(gallery);
                break;
            case 3:
                CListGridImgTxtView imgTxt = new CListGridImgTxtView(this);
                imgTxt.setLayoutParams(pageParams());
                imgTxt.bind(this, item, data);
                content.addView(imgTxt);
                break;
            case 4:
                CListFullView full = new CListFullView(this);
                full.setLayoutParams(pageParams());
                full.bind(this, item, data);
                content.addView(full);
                break;
            case 11:
            case 12:
            case 18:
            case 19:
                CShakeView shake = new CShakeView(this);
                shake.setLayoutParams(pageParams());
                shake.bind(this, item);
                content.addView(shake);
                break;
            case 10:
                // Style 10 shows the map only when this string resource reads "1". Otherwise there
                // is no break, and control falls through to the plain list of the default case.
                if (getString(0x7f07014b).equals("1")) {
                    CListMapView map = new CListMapView(this);
                    map.setLayoutParams(pageParams());
                    map.bind(this, data);
                    content.addView(map);
                    break;
                }
            default:
                CListView list = new CListView(this);
                list.setLayoutParams(pageParams());
                list.bind(this, item, data);
                content.addView(list);
                break;
        }
    }

    /** The detail view for the part of the page data that is set. */
    private void showDetail(ActionItem item, PageData data) {
        // info is checked before body, so page data with both set gets the person view. The third
        // view takes the rest and is bound through bindData instead of bind.
        if (data.info != null) {
            PersonDetailPageView view = new PersonDetailPageView(this);
            view.setLayoutParams(pageParams());
            content.addView(view);
            view.bind(this, item, data);
        } else if (data.body != null) {
            CommodityDetailPageView view = new CommodityDetailPageView(this);
            view.setLayoutParams(pageParams());
            content.addView(view);
            view.bind(this, item, data);
        } else {
            WeiboDetailPageView view = new WeiboDetailPageView(this);
            view.setLayoutParams(pageParams());
            content.addView(view);
            view.bindData(this, item, data);
        }
    }

    /**
     * Shows page index: lists, details and forms load and embed themselves (launch mode -1); a web
     * link gets an InnerWebView, anything else is a module page.
     */
    public void selectPage(int index, boolean animate) {
        // Busy, out-of-range or repeated requests return before anything changes, so currentPage
        // and the content stay as they were.
        if (busy || index < 0 || index >= pages.size() || index == currentPage) {
            return;
        }
        if (pages.size() > 1) {
            // With no tab shown yet, the highlight is taken to start at x 0.
            int from = currentPage >= 0 ? tabStrip.getChildAt(currentPage).getLeft() : 0;
            int delta = tabStrip.getChildAt(index).getLeft() - from;
            tabHighlight.getLayoutParams().width = tabStrip.getChildAt(index).getWidth();
            tabHighlight.requestLayout();
            if (animate && delta != 0) {
                // The move is split into about ten steps of at least one pixel. Delta 250 gives
                // step 25. Delta -7 gives 7/10 = 0, raised to 1, so the step is -1.
                int step = Math.max(1, Math.abs(delta) / 10);
                new ProgressLoadTask(this).execute(Math.abs(delta), delta > 0 ? step : -step);
            } else {
                // Without animation the highlight jumps by the whole delta, landing at the new
                // tab's left edge.
                tabHighlight.setTranslationX(tabHighlight.getTranslationX() + delta);
            }
        }
        // currentPage is set and the old listeners and views are dropped before the new page is
        // built, so the callbacks the new views register are not cleared.
        currentPage = index;
        clearPageListeners();
        content.removeAllViews();
        ActionItem item = (ActionItem) pages.get(index);
        setTitleBar(item.title, null);
        // Any item with children goes to UrlActionTask, whatever its type.
        if (item.childCount > 0) {
            new UrlActionTask(this, item, null, "", -1, innerItem, content, pageParams()).execute();
            return;
        }
        switch (item.type) {
            case 1:
                new ListLoadTask(this, item, null, "", -1, innerItem, content, pageParams()).execute();
                break;
            case 2:
                new TypeTwoActionTask(this, item, null, "", -1, innerItem, content, pageParams()).execute();
                break;
            case 3:
                new TypeThreeActionTask(this, item, null, "", 0, -1, innerItem, content, pageParams()).execute();
                break;
            default:
                // Types other than 1 to 3 are shown directly. A url beginning with http (https
                // included) opens in an InnerWebView; any other url goes with its param to a
                // ModulePageView.
                if (item.url.startsWith("http")) {
                    InnerWebView web = new InnerWebView(this);
                    web.setLayoutParams(pageParams());
                    content.addView(web);
                    web.bind(this, item);
                } else {
                    ModulePageView module = new ModulePageView(this);
                    module.setLayoutParams(pageParams());
                    content.addView(module);
                    module.bindData(this, item.url, item.param);
                }
                break;
        }
    }

    private void clearPageListeners() {
        actionCallbacks.clear();
        dataCallbacks.clear();
        destroyCallbacks.clear();
        saveCallbacks.clear();
        pauseHelpers.clear();
        stateHelpers.clear();
    }

    /**
     * Static setter for busy; while it is true, selectPage returns at once.
     */
    public static void setBusy(BaseActivity activity, boolean busy) {
        activity.busy = busy;
    }

    /** Moves the tab highlight by delta pixels (one step of ProgressLoadTask). */
    public static void moveTabHighlight(BaseActivity activity, int delta) {
        activity.tabHighlight.setTranslationX(activity.tabHighlight.getTranslationX() + delta);
    }

    public void addPageListener(ActionCallback callback) {
        actionCallbacks.add(callback);
    }

    public void addPageListener(DataCallback callback) {
        dataCallbacks.add(callback);
    }

    public void addPageListener(LifecycleDestroyCallback callback) {
        destroyCallbacks.add(callback);
    }

    public void addPageListener(StateSaveCallback callback) {
        saveCallbacks.add(callback);
    }

    public void addPageListener(CListMapPauseHelper helper) {
        pauseHelpers.add(helper);
    }

    public void addPageListener(CListMapStateHelper helper) {
        stateHelpers.add(helper);
    }

    /** The page's title and actions go onto the title bar. */
    public void updateData(PageData data) {
        // Null data or a null result leaves the title bar unchanged.
        if (data != null && data.result != null) {
            setTitleBar(data.result.title, data.result.actions);
        }
    }

    /** A null title keeps the current one; the actions button shows when there are actions. */
    public void setTitleBar(String title, ArrayList actions) {
        // An empty title also keeps the current text. The actions are replaced on every call, and
        // a null list becomes an empty one that hides the button.
        if (title != null && title.length() > 0) {
            titleView.setText(title);
        }
        pageActions = actions != null ? actions : new ArrayList();
        actionsButton.setVisibility(pageActions.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /** Opens a link of a server form: app links launch their action, others open in the browser. */
    public void openLink(String link, InnerItem inner) {
        UrlParseResult result = AppUtils.handleUrl(this, link);
        // When handleUrl reports loadInWebView, the link is opened through ACTION_VIEW; otherwise
        // nothing more is done here.
        if (result.loadInWebView) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }

    /** Asks the page to reload its data. */
    public void refresh() {
        // Iterates over a copy, so a callback that adds page listeners does not break the loop
        // with a ConcurrentModificationException.
        for (DataCallback callback : new ArrayList<DataCallback>(dataCallbacks)) {
            callback.onData();
        }
    }

    public void dismissMenu() {
        if (menuBar != null) {
            menuBar.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same copy as refresh. Every resume notifies the current page's action callbacks
        // again.
        for (ActionCallback callback : new ArrayList<ActionCallback>(actionCallbacks)) {
            callback.onAction();
        }
    }

    @Override
    protected void onPause() {
        // The helpers pause before the activity's own onPause runs.
        for (CListMapPauseHelper helper : pauseHelpers) {
            helper.pause();
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Called after super, so the page state goes into the same Bundle the framework saves.
        for (StateSaveCallback callback : saveCallbacks) {
            callback.saveMapState(outState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        for (CListMapStateHelper helper : stateHelpers) {
            helper.restoreState(state);
        }
    }

    @Override
    protected void onDestroy() {
        // Page views are told before the activity leaves the application's list and before
        // super.onDestroy.
        for (LifecycleDestroyCallback callback : destroyCallbacks) {
            callback.onMapDestroy();
        }
        if (MyApplication.instance != null) {
            MyApplication.instance.removeActivity(this);
        }
        super.onDestroy();
    }

    /**
     * Result of a child that ran an action (60234): 1 closes this page, 2 reloads it, 6 closes it
     * and makes the parent reload. Camera/file chooser (1) and file list (3) go to the page view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes other than 1, 2 and 6 are ignored.
        if (requestCode == 60234) {
            switch (resultCode) {
                case 1:
                    finish();
                    break;
                case 2:
                    refresh();
                    break;
                case 6:
                    // 2 is the code that, under request 60234, makes a BaseActivity parent call
                    // refresh.
                    setResult(2);
                    finish();
                    break;
            }
        } else if (requestCode == 1 || requestCode == 3) {
            // A pending web file chooser takes a result of request 1 first. A cancelled or empty
            // result is passed as null, and the callback is cleared so it is answered only once.
            // The return keeps the ActionView children from also receiving it.
            for (int i = 0; i < content.getChildCount(); i++) {
                View child = content.getChildAt(i);
                if (requestCode == 1 && child instanceof InnerWebView && InnerWebView.getFileCallback((InnerWebView) child) != null) {
                    InnerWebView.getFileCallback((InnerWebView) child).onReceiveValue(data == null || resultCode != RESULT_OK ? null : data.getData());
                    InnerWebView.setFileCallback((InnerWebView) child, null);
                    return;
                }
            }
            // Otherwise each ActionView in the content area receives the result.
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i) instanceof ActionView) {
                    ((ActionView) content.getChildAt(i)).onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
