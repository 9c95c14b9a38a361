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
import unnamed.R;
import cn.ralrotra.client2123653.component.MyListView;
import cn.ralrotra.client2123653.component.MyScrollView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionMenuListener;
import unnamed.CommentAdapter;
import unnamed.MentionSpan;
import unnamed.PageData;
import unnamed.PageResult;
import unnamed.PageState;
import unnamed.RichTextSegment;
import unnamed.RichTextUpdater;
import unnamed.WeiboDetailData;
import unnamed.WeiboDetailLoadTask;
import unnamed.WeiboDetailRefreshListener;
import unnamed.WeiboDetailReloadListener;
import unnamed.WeiboDetailSwitchTask;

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
	
	public static TextView getContentText(WeiboDetailPageView that){return that.contentText;}
	
	private MyListView listView;
	
	private CommentAdapter commentAdapter;
	private CommentAdapter replyAdapter;
	
	private ActionItem action;
	private PageData pageData;
	private ProgressDialog progressDialog;
	
	private PageState pageState = new PageState();
	
	private int currentPage = 2;
	private int totalPages = 2;
	private boolean loading = false;
	
	private Handler handler = new Handler();
	
	private byte loadState = 1;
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
		this.handler.post(new RichTextUpdater(this, data, activity));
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
		if (!result.cancellable)
			pageListSize = pageListSize + 1;		// 不可取消时，多加一行动作
		
		CharSequence[] menuListItems = new CharSequence[pageListSize];
		for(int i = 0; i < result.actions.size(); i++){
			menuListItems[i] = ((ActionItem)result.actions.get(i)).label;
		}
		
		// 不可取消时，倒数第二项是额外的动作
		if (!result.cancellable){
			menuListItems[(menuListItems.length - 2)] = context.getString(2131165218);
		}

		menuListItems[(menuListItems.length - 1)] = context.getString(2131165220);

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(context.getString(2131165219) + ":" + result.title);
		builder.setIcon(2130837615);
		builder.setItems(menuListItems, new ActionMenuListener(this, result, context, menuListItems));
		
		try{
			builder.create().show();
		}
		catch (Exception e){
		}
	}
	
    // Getter + Setter
    public static BaseActivity getActivity(WeiboDetailPageView that) { return that.activity; }
    public static ProgressDialog getProgressDialog(WeiboDetailPageView that) { return that.progressDialog; }
    public static ActionItem getAction(WeiboDetailPageView that) { return that.action; }
    public static Handler getHandler(WeiboDetailPageView that) { return that.handler; }
    
    public static Runnable getRefreshTask(WeiboDetailPageView that) { return that.refreshRunnable; }
    public static Runnable getLoadRunnable(WeiboDetailPageView that) { return that.loadRunnable; }
    
    public static byte setLoadState(WeiboDetailPageView that, byte state) { that.loadState = state; return that.loadState; }
    public static byte getLoadState(WeiboDetailPageView that) { return that.loadState; }
    public static int setCurrentPage(WeiboDetailPageView that, int pageNum) { that.currentPage = pageNum; return that.currentPage; }
    public static ActionItem getSelectedItem(WeiboDetailPageView that) { return that.selectedItem; }
    public static ActionItem setSelectedItem(WeiboDetailPageView that, ActionItem item) { that.selectedItem = item; return that.selectedItem; }
    
    public static int getCurrentPage(WeiboDetailPageView that) { return that.currentPage; }
    public static int getTotalPages(WeiboDetailPageView that) { return that.totalPages; }

    public static boolean isLoading(WeiboDetailPageView that) { return that.loading; }
    public static boolean setLoading(WeiboDetailPageView that, boolean loading) { that.loading = loading; return that.loading; }
    public static int setTotalPages(WeiboDetailPageView that, int pageNum) { that.totalPages = pageNum; return that.totalPages; }
	
	public static PageState getPageState(WeiboDetailPageView that) { return that.pageState; }
	public static PageState setPageState(WeiboDetailPageView that, PageState pageState) { that.pageState = pageState; return that.pageState; }
	public static PageData getPageData(WeiboDetailPageView that) { return that.pageData; }
	public static PageData setPageData(WeiboDetailPageView that, PageData pageData) { that.pageData = pageData; return that.pageData; }
	
	public static CommentAdapter getCommentAdapter(WeiboDetailPageView that) { return that.commentAdapter; }
	public static CommentAdapter setCommentAdapter(WeiboDetailPageView that, CommentAdapter list) { that.commentAdapter = list; return that.commentAdapter; }
	
	public static CommentAdapter getReplyAdapter(WeiboDetailPageView that) { return that.replyAdapter; }
	public static CommentAdapter setReplyAdapter(WeiboDetailPageView that, CommentAdapter replyAdapter) { that.replyAdapter = replyAdapter; return that.replyAdapter; }
	
	
	public static ImageView getHeaderImage(WeiboDetailPageView that) { return that.headerImage; }
	public static TextView getHeaderTitle(WeiboDetailPageView that) { return that.headerTitle; }
	public static TextView getHeaderSubtitle(WeiboDetailPageView that) { return that.headerSubtitle; }
	public static ImageView getActionImage(WeiboDetailPageView that) { return that.actionImage; }
	public static RelativeLayout getActionLayout(WeiboDetailPageView that) { return that.actionLayout; }
	
	public static TextView getNameText(WeiboDetailPageView that) { return that.nameText; }
	public static TextView getTimeText(WeiboDetailPageView that) { return that.timeText; }
	public static ImageView getAvatarImage(WeiboDetailPageView that) { return that.avatarImage;}
	public static TextView getDateText(WeiboDetailPageView that) { return that.dateText; }
	public static TextView getSourceText(WeiboDetailPageView that) { return that.sourceText; }
	public static TextView getReplyText(WeiboDetailPageView that) { return that.replyText; }
	public static TextView getLikeText(WeiboDetailPageView that) { return that.likeText; }

	public static MyListView getListView(WeiboDetailPageView that) { return that.listView; }
	
	public static RelativeLayout getDetailLayout1(WeiboDetailPageView that) { return that.detailLayout1; }
	public static RelativeLayout getDetailLayout2(WeiboDetailPageView that) { return that.detailLayout2; }
	public static RelativeLayout getDetailLayout3(WeiboDetailPageView that) { return that.detailLayout3; }
    
}
