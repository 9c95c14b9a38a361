/*
 * Shows the detail page of one post. bindData looks up the header, author, repost and comment-list
 * views, builds a cancelable spinner dialog, and posts a WeiboDetailBinder to the handler to fill
 * them from the detail data. It also registers refresh and reload listeners on the activity. Two
 * comment lists share one MyListView: loadState says which is shown, and firstListPage and
 * secondListPage hold the next page each will request. The many static getter and setter pairs are
 * how other classes read and change this view's private state; each setter returns the value it
 * just stored.
 */
package cn.ralrotra.client2123653.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.component.MyListView;
import cn.ralrotra.client2123653.component.MyScrollView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.CommentAdapter;
import unnamed.MentionSpan;
import unnamed.PageData;
import unnamed.PageResult;
import unnamed.PageState;
import unnamed.RichTextSegment;
import unnamed.WeiboDetailData;
import unnamed.WeiboDetailLoadTask;
import unnamed.WeiboDetailRefreshListener;
import unnamed.WeiboDetailReloadListener;
import unnamed.WeiboDetailSwitchTask;
import unnamed.WeiboDetailBinder;
import unnamed.WeiboItemClickListener;
import unnamed.ServerConfig;

/**
 * 微博详细页
 */
public class WeiboDetailPageView extends LinearLayout
{

	/**
	 * Set only in bindData; the dialog, listeners and getUrl all need it, so bindData must run
	 * before any of them.
	 */
	private BaseActivity activity;
	
	private ImageView headerImage;
	private TextView headerTitle;
	private TextView retweetText;
	
	private RelativeLayout detailLayout1;
	private RelativeLayout detailLayout2;
	private RelativeLayout shareLayout;
	
	private ImageView retweetImage;
	private RelativeLayout retweetLayout;
	
	private TextView nameText;
	private TextView commentTabText;
	private ImageView avatarImage;
	private TextView retweetCommentCountText;
	private TextView retweetRepostCountText;
	private TextView retweetNameText;
	private TextView repostTabText;
	private TextView contentText;
	
	/**
	 * Static accessor for the main content text view, in the same form as the accessor block
	 * below.
	 */
	public static TextView getContentView(WeiboDetailPageView view){return view.contentText;}
	
	private MyListView listView;
	
	/**
	 * Adapters for list 1 and list 2; they stay null until a caller stores them through
	 * setFirstAdapter or setSecondAdapter.
	 */
	private CommentAdapter firstListAdapter;
	private CommentAdapter secondListAdapter;
	
	private ActionItem action;
	private PageData pageData;
	/**
	 * Holds the PageData a list switch produced; only the static accessors read or write it here.
	 */
	private PageData switchResult;
	private ProgressDialog progressDialog;
	
	private PageState pageState = new PageState();
	
	/**
	 * Both counters start at 2, so the first request getUrl builds for either list carries
	 * PageNo=2.
	 */
	private int firstListPage = 2;
	private int secondListPage = 2;
	/**
	 * startLoad reads this to skip starting a second load; it changes only through setLoading.
	 */
	private boolean loading = false;
	
	/**
	 * The Handler binds to the thread that builds the view, so runnables posted to it, such as the
	 * binder, run on that thread.
	 */
	private Handler handler = new Handler();
	
	/**
	 * 1 selects the first list and any other value the second, as getUrl shows; it starts on list
	 * 1.
	 */
	private int loadState = 1;
	/**
	 * Both runnables are created once, at field initialisation, and keep a reference to this view;
	 * startLoad reuses the same instance on every new thread.
	 */
	private Runnable loadRunnable = new WeiboDetailLoadTask(this);
	
	private ActionItem selectedItem;
	
	private MyScrollView scrollView;
	private Runnable loadMoreRunnable = new WeiboDetailSwitchTask(this);
	
	public WeiboDetailPageView(Context context){
		super(context);
		// Inflates the page layout into this view; the findViewById lookups in bindData depend on
		// it having run first.
		inflate(context, 2130903062, this);
	}
	
	/** 主入口 */
	public final void bindData(BaseActivity activity, ActionItem action, PageData pageData){
		this.activity = activity;
		this.action = action;
		this.pageData = pageData;
		
		// selectedItem is only set when detail data exists; otherwise it keeps its previous value,
		// which is null on a fresh view.
		if (this.pageData.content.detail.data != null)
			this.selectedItem = this.pageData.content.detail.data.item;
		
		this.headerImage = (ImageView)findViewById(R.id.image_layout);
		
		this.headerTitle = (TextView)findViewById(R.id.item_title);
		
		this.detailLayout1 = (RelativeLayout)findViewById(R.id.category_detail_layout1);
		this.detailLayout2 = (RelativeLayout)findViewById(R.id.category_detail_layout2);
		this.shareLayout = (RelativeLayout)findViewById(R.id.category_detail_layout3);
		
		this.retweetText = (TextView)findViewById(R.id.message_content);
		this.retweetImage = (ImageView)findViewById(R.id.img_action);
		this.retweetLayout = (RelativeLayout)findViewById(R.id.relative_action);
		

		
		this.nameText = (TextView)findViewById(R.id.weibo_username);
		this.commentTabText = (TextView)findViewById(R.id.weibo_time);
		this.avatarImage = (ImageView)findViewById(R.id.weibo_user_img);
		this.retweetCommentCountText = (TextView)findViewById(R.id.weibo_date);
		this.retweetRepostCountText = (TextView)findViewById(R.id.weibo_source);
		this.retweetNameText = (TextView)findViewById(R.id.weibo_reply);
		this.repostTabText = (TextView)findViewById(R.id.weibo_like);
		this.contentText = (TextView)findViewById(R.id.item_content);
		this.listView = (MyListView)findViewById(R.id.listView);
		// Sets the divider between list rows to 1 pixel.
		this.listView.setDividerHeight(1);
		this.scrollView = (MyScrollView)findViewById(R.id.scrollView);
		
		this.progressDialog = new ProgressDialog(this.activity);
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		
		this.progressDialog.setMessage(this.activity.getString(2131165372));
		// The spinner can be dismissed with Back or by touching outside it, so a load does not
		// lock the screen.
		this.progressDialog.setCancelable(true);
		this.progressDialog.setCanceledOnTouchOutside(true);
		
		// Binding is posted, not run directly, so the text is filled after bindData returns, on
		// the handler's thread.
		postRichText(this.activity, this.pageData.content.detail);
		
		this.activity.addPageListener(new WeiboDetailRefreshListener(this));
		this.activity.addPageListener(new WeiboDetailReloadListener(this));
		
		// Names the header image as the scroll view's focused child; the view passed as the
		// focused view is null.
		this.scrollView.requestChildFocus(this.headerImage, null);
	}
	
	/**
	 * Queues a WeiboDetailBinder for this view, the given data and the activity.
	 */
	private void postRichText(BaseActivity activity, WeiboDetailData data){
		this.handler.post(new WeiboDetailBinder(this, data, activity));
	}
	
	/**
	 * Static bridge so other classes can queue a rebind with fresh detail data.
	 */
	public static void postRichText(WeiboDetailPageView view, BaseActivity activity, WeiboDetailData data){
		view.postRichText(activity, data);
	}
	
	/**
	 * 把各片段拼成一段文字，链接和提及片段设成可点击
	 */
	public static void applyRichText(WeiboDetailPageView view, ArrayList segments, TextView textView){
		// First joins every segment's text into one string, so span offsets can be counted against
		// it.
		String str = "";
		for(int i = 0; i < segments.size(); i++){
			str = str + ((RichTextSegment)segments.get(i)).text;
		}
		SpannableString spannableString = new SpannableString(str);
		// startPos and endPos track each segment's range in the joined text; for example, a
		// 4-character plain segment followed by an 8-character link gives the link the range 4 to
		// 12.
		int startPos = 0;
		int endPos = 0;
		for(int i = 0; i < segments.size(); i++){
			RichTextSegment segment = (RichTextSegment) segments.get(i); // pull out the segment
			endPos = endPos + segment.text.length();
			// Type 1 becomes a URLSpan whose URL is the segment text itself; types 2 and 3 become
			// MentionSpans for segment.target; any other type stays plain text.
			switch (segment.type) {
				case 1:
					spannableString.setSpan(new URLSpan(segment.text), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 2:
					spannableString.setSpan(new MentionSpan(view, segment.target), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					break;
				case 3:
					spannableString.setSpan(new MentionSpan(view, segment.target), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				default:
					break;
			}
			// Moves the start to the end of this segment so the next span covers only its own
			// text.
			startPos = endPos;
		}
		textView.setText(spannableString);
		// Without LinkMovementMethod the spans are drawn but taps on them are not delivered.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	/**
	 * 未在加载时，显示进度框并在后台线程加载
	 */
	public static boolean startLoad(WeiboDetailPageView view, Context context){
		// Shows the spinner and runs loadRunnable on a new thread only when no load is marked as
		// running; the method returns false in both cases.
		if (!view.loading){
			view.progressDialog.show();
			new Thread(view.loadRunnable).start();
		}
		
		return false;
	}
	
	/**
	 * 显示动作列表
	 */
	public final void showActionMenu(Context context, PageResult result){
		
		// 根据动作配置，动态生成功能列表
		int itemCount = result.actions.size() + 1;
		// The count is one row per action plus one final row, plus a retry row unless retry is
		// turned off. For example, 3 actions with retry allowed give 5 rows: indexes 0 to 2 are
		// the actions, 3 is retry and 4 is the last row.
		if (!result.noRetry)
			itemCount = itemCount + 1;		// 未关闭重试时，多加一行“重试”
		
		CharSequence[] menuListItems = new CharSequence[itemCount];
		for(int i = 0; i < result.actions.size(); i++){
			menuListItems[i] = result.actions.get(i).title;
		}
		
		// 未关闭重试时，倒数第二项是“重试”
		if (!result.noRetry){
			// With retry allowed it takes the second-to-last slot; with noRetry the array is one
			// shorter and the actions are followed directly by the final row.
			menuListItems[(menuListItems.length - 2)] = context.getString(2131165218);
		}

		menuListItems[(menuListItems.length - 1)] = context.getString(2131165220);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(2131165219) + ":" + result.title);
		builder.setIcon(2130837615);
		// The listener receives the same array, so it can map the tapped index back to its row.
		builder.setItems(menuListItems, new WeiboItemClickListener(this, result, context, menuListItems));
		
		// Any exception from creating or showing the dialog is caught and ignored, so the menu
		// simply does not appear.
		try{
			builder.create().show();
		}
		catch (Exception e){
		}
	}
	
    // Getter + Setter
    public static BaseActivity getActivity(WeiboDetailPageView view) { return view.activity; }
    public static ProgressDialog getProgressDialog(WeiboDetailPageView view) { return view.progressDialog; }
    public static ActionItem getRequest(WeiboDetailPageView view) { return view.action; }
    public static Handler getHandler(WeiboDetailPageView view) { return view.handler; }
    
    public static Runnable getLoadMoreRunnable(WeiboDetailPageView view) { return view.loadMoreRunnable; }
    public static Runnable getLoadRunnable(WeiboDetailPageView view) { return view.loadRunnable; }
    
    public static int setLoadState(WeiboDetailPageView view, int state) { view.loadState = state; return view.loadState; }
    public static int getLoadState(WeiboDetailPageView view) { return view.loadState; }
    public static int setFirstListPage(WeiboDetailPageView view, int pageNum) { view.firstListPage = pageNum; return view.firstListPage; }
    public static ActionItem getSelectedItem(WeiboDetailPageView view) { return view.selectedItem; }
    public static ActionItem setSelectedItem(WeiboDetailPageView view, ActionItem item) { view.selectedItem = item; return view.selectedItem; }
    
    public static int getFirstListPage(WeiboDetailPageView view) { return view.firstListPage; }
    public static int getSecondListPage(WeiboDetailPageView view) { return view.secondListPage; }

    public static boolean isLoading(WeiboDetailPageView view) { return view.loading; }
    public static boolean setLoading(WeiboDetailPageView view, boolean loading) { view.loading = loading; return view.loading; }
    public static int setSecondListPage(WeiboDetailPageView view, int pageNum) { view.secondListPage = pageNum; return view.secondListPage; }
	
	public static PageState getPageInfo(WeiboDetailPageView view) { return view.pageState; }
	public static PageState setPageInfo(WeiboDetailPageView view, PageState pageState) { view.pageState = pageState; return view.pageState; }
	public static PageData getPageData(WeiboDetailPageView view) { return view.pageData; }
	public static PageData setPageData(WeiboDetailPageView view, PageData pageData) { view.pageData = pageData; return view.pageData; }
	public static PageData getSwitchResult(WeiboDetailPageView view) { return view.switchResult; }
	public static PageData setSwitchResult(WeiboDetailPageView view, PageData result) { view.switchResult = result; return view.switchResult; }
	
	/** Next page of the shown list (loadState 1 or 2), without SourceID. */
	public static String getUrl(WeiboDetailPageView view) {
		// loadState 1 uses the first list's page counter and any other value uses the second's.
		int page = view.loadState == 1 ? view.firstListPage : view.secondListPage;
		// For example, with loadState 2 and secondListPage 3 the query has List=2&PageNo=3,
		// followed by action.param appended as it is.
		return ServerConfig.getBaseUrl(view.activity, "") + "/content/Data." + ServerConfig.pageExtension + "?ZID=" + view.action.zid
			+ "&ActionID=" + view.action.actionId + "&List=" + view.loadState + "&PageNo=" + page + view.action.param;
	}
	/** SourceID of list 1 / list 2: both lists belong to the post itself */
	public static String getFirstSourceUrl(WeiboDetailPageView view) { return view.action.url; }
	/**
	 * Returns the same action URL as the first list.
	 */
	public static String getSecondSourceUrl(WeiboDetailPageView view) { return view.action.url; }
	
	public static CommentAdapter getFirstAdapter(WeiboDetailPageView view) { return view.firstListAdapter; }
	public static CommentAdapter setFirstAdapter(WeiboDetailPageView view, CommentAdapter adapter) { view.firstListAdapter = adapter; return view.firstListAdapter; }
	
	public static CommentAdapter getSecondAdapter(WeiboDetailPageView view) { return view.secondListAdapter; }
	public static CommentAdapter setSecondAdapter(WeiboDetailPageView view, CommentAdapter adapter) { view.secondListAdapter = adapter; return view.secondListAdapter; }
	
	
	public static ImageView getImageView(WeiboDetailPageView view) { return view.headerImage; }
	public static TextView getTitleView(WeiboDetailPageView view) { return view.headerTitle; }
	public static TextView getRetweetTextView(WeiboDetailPageView view) { return view.retweetText; }
	public static ImageView getRetweetImageView(WeiboDetailPageView view) { return view.retweetImage; }
	public static RelativeLayout getRetweetLayout(WeiboDetailPageView view) { return view.retweetLayout; }
	
	public static TextView getNameView(WeiboDetailPageView view) { return view.nameText; }
	public static TextView getCommentTabView(WeiboDetailPageView view) { return view.commentTabText; }
	public static ImageView getAvatarView(WeiboDetailPageView view) { return view.avatarImage;}
	public static TextView getRetweetCommentCountView(WeiboDetailPageView view) { return view.retweetCommentCountText; }
	public static TextView getRetweetRepostCountView(WeiboDetailPageView view) { return view.retweetRepostCountText; }
	public static TextView getRetweetNameView(WeiboDetailPageView view) { return view.retweetNameText; }
	public static TextView getRepostTabView(WeiboDetailPageView view) { return view.repostTabText; }

	public static MyListView getListView(WeiboDetailPageView view) { return view.listView; }
	
	/**
	 * detailLayout1 and detailLayout2 are exposed under these names; the third layout is exposed
	 * as the share layout.
	 */
	public static RelativeLayout getLayoutY(WeiboDetailPageView view) { return view.detailLayout1; }
	public static RelativeLayout getLayoutZ(WeiboDetailPageView view) { return view.detailLayout2; }
	public static RelativeLayout getShareLayout(WeiboDetailPageView view) { return view.shareLayout; }
    
}
