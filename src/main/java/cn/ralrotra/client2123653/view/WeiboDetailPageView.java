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

	private BaseActivity activity;
	
	private ImageView headerImage;
	private TextView headerTitle;
	private TextView headerSubtitle;
	
	private RelativeLayout detailLayout1;
	private RelativeLayout detailLayout2;
	private RelativeLayout detailLayout3;
	
	private ImageView actionImage;
	private RelativeLayout actionLayout;
	
	private TextView nameText;
	private TextView timeText;
	private ImageView avatarImage;
	private TextView dateText;
	private TextView sourceText;
	private TextView replyText;
	private TextView likeText;
	private TextView contentText;
	
	public static TextView getContentView(WeiboDetailPageView that){return that.contentText;}
	
	private MyListView listView;
	
	private CommentAdapter commentAdapter;
	private CommentAdapter replyAdapter;
	
	private ActionItem action;
	private PageData pageData;
	private PageData switchResult;
	private ProgressDialog progressDialog;
	
	private PageState pageState = new PageState();
	
	private int currentPage = 2;
	private int totalPages = 2;
	private boolean loading = false;
	
	private Handler handler = new Handler();
	
	private int loadState = 1;
	private Runnable loadRunnable = new WeiboDetailLoadTask(this);
	
	private ActionItem selectedItem;
	
	private MyScrollView scrollView;
	private Runnable refreshRunnable = new WeiboDetailSwitchTask(this);
	
	public WeiboDetailPageView(Context context){
		super(context);
		inflate(context, 2130903062, this);
	}
	
	/** 主入口 */
	public final void bindData(BaseActivity activity, ActionItem action, PageData pageData){
		this.activity = activity;
		this.action = action;
		this.pageData = pageData;
		
		if (this.pageData.content.detail.data != null)
			this.selectedItem = this.pageData.content.detail.data.item;
		
		this.headerImage = (ImageView)findViewById(R.id.image_layout);
		
		this.headerTitle = (TextView)findViewById(R.id.item_title);
		
		this.detailLayout1 = (RelativeLayout)findViewById(R.id.category_detail_layout1);
		this.detailLayout2 = (RelativeLayout)findViewById(R.id.category_detail_layout2);
		this.detailLayout3 = (RelativeLayout)findViewById(R.id.category_detail_layout3);
		
		this.headerSubtitle = (TextView)findViewById(R.id.message_content);
		this.actionImage = (ImageView)findViewById(R.id.img_action);
		this.actionLayout = (RelativeLayout)findViewById(R.id.relative_action);
		

		
		this.nameText = (TextView)findViewById(R.id.weibo_username);
		this.timeText = (TextView)findViewById(R.id.weibo_time);
		this.avatarImage = (ImageView)findViewById(R.id.weibo_user_img);
		this.dateText = (TextView)findViewById(R.id.weibo_date);
		this.sourceText = (TextView)findViewById(R.id.weibo_source);
		this.replyText = (TextView)findViewById(R.id.weibo_reply);
		this.likeText = (TextView)findViewById(R.id.weibo_like);
		this.contentText = (TextView)findViewById(R.id.item_content);
		this.listView = (MyListView)findViewById(R.id.listView);
		this.listView.setDividerHeight(1);
		this.scrollView = (MyScrollView)findViewById(R.id.scrollView);
		
		this.progressDialog = new ProgressDialog(this.activity);
		this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		
		this.progressDialog.setMessage(this.activity.getString(2131165372));
		this.progressDialog.setCancelable(true);
		this.progressDialog.setCanceledOnTouchOutside(true);
		
		postRichText(this.activity, this.pageData.content.detail);
		
		this.activity.addPageListener(new WeiboDetailRefreshListener(this));
		this.activity.addPageListener(new WeiboDetailReloadListener(this));
		
		this.scrollView.requestChildFocus(this.headerImage, null);
	}
	
	private void postRichText(BaseActivity activity, WeiboDetailData data){
		this.handler.post(new WeiboDetailBinder(this, data, activity));
	}
	
	public static void postRichText(WeiboDetailPageView view, BaseActivity activity, WeiboDetailData data){
		view.postRichText(activity, data);
	}
	
	/**
	 * 把各片段拼成一段文字，链接和提及片段设成可点击
	 */
	public static void applyRichText(WeiboDetailPageView view, ArrayList segments, TextView textView){
		String str = "";
		for(int i = 0; i < segments.size(); i++){
			str = str + ((RichTextSegment)segments.get(i)).text;
		}
		SpannableString spannableString = new SpannableString(str);
		int startPos = 0;
		int endPos = 0;
		for(int i = 0; i < segments.size(); i++){
			RichTextSegment segment = (RichTextSegment) segments.get(i); // pull out the segment
			endPos = endPos + segment.text.length();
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
			startPos = endPos;
		}
		textView.setText(spannableString);
		textView.setMovementMethod(LinkMovementMethod.getInstance());
	}
	
	/**
	 * 未在加载时，显示进度框并在后台线程加载
	 */
	public static boolean startLoad(WeiboDetailPageView view, Context context){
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
		int pageListSize = result.actions.size() + 1;
		if (!result.noRetry)
			pageListSize = pageListSize + 1;		// 未关闭重试时，多加一行“重试”
		
		CharSequence[] menuListItems = new CharSequence[pageListSize];
		for(int i = 0; i < result.actions.size(); i++){
			menuListItems[i] = ((ActionItem)result.actions.get(i)).title;
		}
		
		// 未关闭重试时，倒数第二项是“重试”
		if (!result.noRetry){
			menuListItems[(menuListItems.length - 2)] = context.getString(2131165218);
		}

		menuListItems[(menuListItems.length - 1)] = context.getString(2131165220);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(2131165219) + ":" + result.title);
		builder.setIcon(2130837615);
		builder.setItems(menuListItems, new WeiboItemClickListener(this, result, context, menuListItems));
		
		try{
			builder.create().show();
		}
		catch (Exception e){
		}
	}
	
    // Getter + Setter
    public static BaseActivity getActivity(WeiboDetailPageView that) { return that.activity; }
    public static ProgressDialog getProgressDialog(WeiboDetailPageView that) { return that.progressDialog; }
    public static ActionItem getRequest(WeiboDetailPageView that) { return that.action; }
    public static Handler getHandler(WeiboDetailPageView that) { return that.handler; }
    
    public static Runnable getRefreshRunnable(WeiboDetailPageView that) { return that.refreshRunnable; }
    public static Runnable getLoadRunnable(WeiboDetailPageView that) { return that.loadRunnable; }
    
    public static int setLoadState(WeiboDetailPageView that, int state) { that.loadState = state; return that.loadState; }
    public static int getLoadState(WeiboDetailPageView that) { return that.loadState; }
    public static int setFirstPageCount(WeiboDetailPageView that, int pageNum) { that.currentPage = pageNum; return that.currentPage; }
    public static ActionItem getSelectedItem(WeiboDetailPageView that) { return that.selectedItem; }
    public static ActionItem setSelectedItem(WeiboDetailPageView that, ActionItem item) { that.selectedItem = item; return that.selectedItem; }
    
    public static int getFirstPageCount(WeiboDetailPageView that) { return that.currentPage; }
    public static int getSecondPageCount(WeiboDetailPageView that) { return that.totalPages; }

    public static boolean isLoading(WeiboDetailPageView that) { return that.loading; }
    public static boolean setLoading(WeiboDetailPageView that, boolean loading) { that.loading = loading; return that.loading; }
    public static int setSecondPageCount(WeiboDetailPageView that, int pageNum) { that.totalPages = pageNum; return that.totalPages; }
	
	public static PageState getPageInfo(WeiboDetailPageView that) { return that.pageState; }
	public static PageState setPageInfo(WeiboDetailPageView that, PageState pageState) { that.pageState = pageState; return that.pageState; }
	public static PageData getPageData(WeiboDetailPageView that) { return that.pageData; }
	public static PageData setPageData(WeiboDetailPageView that, PageData pageData) { that.pageData = pageData; return that.pageData; }
	public static PageData getSwitchResult(WeiboDetailPageView that) { return that.switchResult; }
	public static PageData setSwitchResult(WeiboDetailPageView that, PageData result) { that.switchResult = result; return that.switchResult; }
	
	/** Next page of the shown list (loadState 1 or 2), without SourceID. */
	public static String getUrl(WeiboDetailPageView that) {
		int page = that.loadState == 1 ? that.currentPage : that.totalPages;
		return ServerConfig.getBaseUrl(that.activity, "") + "/content/Data." + ServerConfig.pageExtension + "?ZID=" + that.action.zid
			+ "&ActionID=" + that.action.actionId + "&List=" + that.loadState + "&PageNo=" + page + that.action.param;
	}
	/** SourceID of list 1 / list 2: both lists belong to the post itself */
	public static String getSourceUrl(WeiboDetailPageView that) { return that.action.url; }
	public static String getAltSourceUrl(WeiboDetailPageView that) { return that.action.url; }
	
	public static CommentAdapter getFirstAdapter(WeiboDetailPageView that) { return that.commentAdapter; }
	public static CommentAdapter setFirstAdapter(WeiboDetailPageView that, CommentAdapter list) { that.commentAdapter = list; return that.commentAdapter; }
	
	public static CommentAdapter getSecondAdapter(WeiboDetailPageView that) { return that.replyAdapter; }
	public static CommentAdapter setSecondAdapter(WeiboDetailPageView that, CommentAdapter replyAdapter) { that.replyAdapter = replyAdapter; return that.replyAdapter; }
	
	
	public static ImageView getImageView(WeiboDetailPageView that) { return that.headerImage; }
	public static TextView getTitleView(WeiboDetailPageView that) { return that.headerTitle; }
	public static TextView getReplyContentView(WeiboDetailPageView that) { return that.headerSubtitle; }
	public static ImageView getReplyImageView(WeiboDetailPageView that) { return that.actionImage; }
	public static RelativeLayout getPlaceholderView(WeiboDetailPageView that) { return that.actionLayout; }
	
	public static TextView getNameView(WeiboDetailPageView that) { return that.nameText; }
	public static TextView getTimeView(WeiboDetailPageView that) { return that.timeText; }
	public static ImageView getAvatarView(WeiboDetailPageView that) { return that.avatarImage;}
	public static TextView getCommentCountView(WeiboDetailPageView that) { return that.dateText; }
	public static TextView getRepostCountView(WeiboDetailPageView that) { return that.sourceText; }
	public static TextView getReplyNameView(WeiboDetailPageView that) { return that.replyText; }
	public static TextView getTextViewW(WeiboDetailPageView that) { return that.likeText; }

	public static MyListView getListView(WeiboDetailPageView that) { return that.listView; }
	
	public static RelativeLayout getLayoutY(WeiboDetailPageView that) { return that.detailLayout1; }
	public static RelativeLayout getLayoutZ(WeiboDetailPageView that) { return that.detailLayout2; }
	public static RelativeLayout getLayoutA(WeiboDetailPageView that) { return that.detailLayout3; }
    
}
