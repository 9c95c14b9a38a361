/*
 * Turns an ActionItem into work: a background task, a worker thread behind a progress dialog, or
 * an Intent for an app screen or a system action. The launch overloads all funnel into dispatch.
 * Mode 0 uses plain startActivity from any Context, and mode 1 uses startActivityForResult on an
 * Activity. An item with children always goes to UrlActionTask whatever its type. Types 1–3 go to
 * loader tasks, and the other handled types build an Intent that carries the InnerItem.
 * chooseAction lets the user pick one item from a group, and showResult posts a result dialog
 * through the main-looper handler.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.HtmlModeActivity;
import cn.ralrotra.client2123653.ImageViewerActivity;
import cn.ralrotra.client2123653.MediaPlayerActivity;
import cn.ralrotra.client2123653.MyApplication;
import cn.ralrotra.client2123653.PaylistActivity;
import cn.ralrotra.client2123653.R;

import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public final class ActionLauncher {
	/**
	 * Bound to the main looper, so everything posted through showResult runs on the UI thread,
	 * whichever thread (e.g. a list load task's worker) first loads this class.
	 */
	static Handler handler = new Handler(android.os.Looper.getMainLooper());
	
	/**
	 * 执行动作，结果返回给引发操作的Activity
	 * @param activity 引发操作的Activity
	 * @param actionItem 动作
	 * @param inner 元素的内容
	 */
	public static int launch(Activity activity, ActionItem actionItem, InnerItem inner) {
		// Passes an empty parameter and no parameter list, so a type 4 item still gets the
		// progress-dialog path below.
		return launch(activity, actionItem, "", null, inner);
	}
	
	/**
	 * Dispatches in mode 0, so no result comes back. Type 4 gets no special handling: with no
	 * children it falls to the switch default and nothing is started.
	 */
	public static int launch(Context activity, ActionItem actionItem, InnerItem inner) {
		dispatch(activity, actionItem, "", 0, inner);
		return 0;
	}
	
	/**
	 * 执行动作
	 * @param activity 引发操作的Activity
	 * @param actionItem 动作
	 * @param actionParam 参数
	 * @param paramList 参数列表
	 * @param inner 元素的内容
	 */
	public static int launch(Activity activity, ActionItem actionItem, String actionParam, ActionPair[] paramList, InnerItem inner) {
		// Every type other than 4 is dispatched in mode 1, so any started screen reports back to
		// this activity.
		if (actionItem.type != 4) {
			dispatch(activity, actionItem, actionParam, 1, inner);
		} else if (actionItem.type == 4) {
			// 类型4：显示进度框，在后台线程中执行
			ProgressDialog aDialog = new ProgressDialog(activity);
			aDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			aDialog.setMessage(activity.getString(R.string.tip_submiting));
			aDialog.setCancelable(true);
			aDialog.setCanceledOnTouchOutside(true);    
		    aDialog.show();

			ActionProgressTask actionTask = new ActionProgressTask(paramList, activity, actionItem, actionParam, inner, aDialog);
			actionTask.start();
		}
		return 0;
	}
	
	/**
	 * 动作分发。比如根据动作类型打开对应的窗口。
	 * @param activity 引发操作的Activity的Context
	 * @param actionItem 动作
	 * @param actionParam 附加给动作的参数
	 * @param mode 打开方式：0 直接打开，1 等待返回结果
	 * @param inner 元素的内容
	 */
	private static void dispatch(Context activity, ActionItem actionItem, String actionParam, int mode, InnerItem inner) {
		// Children take precedence over the type, so a type 1 item with children still goes to
		// UrlActionTask.
		if (actionItem.childCount > 0) {
			new UrlActionTask(activity, actionItem, null, actionParam, mode, inner, null, null).execute();
		} else {
			Intent aIntent = null;
			boolean isAdd = false;
			switch(actionItem.type) {
			case 1:
				// Each task case returns at once, skipping the Intent block; the task receives
				// mode and inner and continues from there. Type 3 also passes an extra 0 argument.
				new ListLoadTask(activity, actionItem, null, actionParam, mode, inner, null, null).execute();
				return;
			case 2:
				new TypeTwoActionTask(activity, actionItem, null, actionParam, mode, inner, null, null).execute();
				return;
			case 3:
				new TypeThreeActionTask(activity, actionItem, null, actionParam, 0, mode, inner, null, null).execute();
				return;
			case 10:
				aIntent = new Intent(activity, BaseActivity.class);
				isAdd = true;
				break;
			case 11:
				aIntent = new Intent(activity, ImageViewerActivity.class);
				isAdd = true;
				break;
			// 12 and 13 open the screens that read the SourceID extra as a web page (HTML mode) or
			// a media URL (player); nothing else in the tree starts them.
			case 12:
				aIntent = new Intent(activity, HtmlModeActivity.class);
				isAdd = true;
				break;
			case 13:
				aIntent = new Intent(activity, MediaPlayerActivity.class);
				isAdd = true;
				break;
			case 14:
				// Strips the marker to get the package name, e.g. a param of
				// "&PackageID=com.example.app" becomes "com.example.app".
				String aPackage = actionItem.param.replace("&PackageID=", "");
				Intent intent = new Intent(Intent.ACTION_MAIN,null);
	            intent.addCategory(Intent.CATEGORY_LAUNCHER);
	            
	            String activityName = "";
	            AppUtils.debug("CheckNewService", aPackage);
	            // Scans all launcher activities and keeps the first whose package matches. With no
	            // match, it falls back to BaseActivity with the full extras. Otherwise it builds
	            // an explicit Intent for that component, which gets no ActionItem extras.
	            List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, 0);
	            for (int i = 0; i < list.size(); ++i) {
	            	AppUtils.debug("CheckNewService", list.get(i).activityInfo.packageName);
	            	if (list.get(i).activityInfo.packageName.equals(aPackage)) {
	            		activityName = list.get(i).activityInfo.name;
	            		break;
	            	}
	            }
	            if (activityName.equals("")) {
	            	aIntent = new Intent(activity, BaseActivity.class);
	            	isAdd = true;
	            } else {
					aIntent = new Intent();
					aIntent.setClassName(aPackage, activityName);
	            }
				break;
			case 15:
				aIntent = new Intent(activity, PaylistActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("ActionItem", actionItem);
				aIntent.putExtras(b);
				isAdd = true;
				break;
			case 100:
				// Opens the dialer with the number filled in; it does not place the call.
				Uri url = Uri.parse("tel:" + actionItem.url);
				aIntent = new Intent(Intent.ACTION_DIAL, url);
				break;
			case 101:
			case 102:
				// Types 101 and 102 both hand the URL to whatever app handles viewing it.
				aIntent = new Intent(Intent.ACTION_VIEW);
				aIntent.setData(Uri.parse(actionItem.url));
				break;
			case 103:
				aIntent = new Intent(activity, CaptureActivity.class);
				Bundle c = new Bundle();
				c.putSerializable("ActionItem", actionItem);
				aIntent.putExtras(c);
				isAdd = true;
				break;
			case 104:
			case 105:
				// The not-installed tip appears only when wxApi exists and reports no app; a null
				// wxApi goes straight to sharing. The cast requires an Activity here. Type 105
				// passes true as the last share argument.
				if(MyApplication.wxApi != null && !MyApplication.wxApi.isWXAppInstalled()){
					showResult((Activity) activity,activity.getString(R.string.tip_send_not_wx), null);
				}else{
					new WeChatShareTask(actionItem.imageUrl, actionItem.url, actionItem.description, actionItem.title, actionItem.type==105).execute();
				}
				break;
			default:
				break;
			}
			
			// Types 104, 105 and any unknown type leave aIntent null, so nothing is started.
			if (aIntent != null) {
				aIntent.putExtra("InnerItem", inner);
				if (isAdd) {
					// The copy keeps the shared item unchanged. For example, param "&id=5" with
					// actionParam "&p=2" gives the copy "&id=5&p=2", while the ActionParam extra
					// stays "&id=5".
					ActionItem ai = actionItem.copy();	// 拷贝，覆盖掉param。
					ai.param = actionItem.param + actionParam;
					aIntent.putExtra("ActionItem", ai);
					aIntent.putExtra("ZID", actionItem.zid);
					aIntent.putExtra("ActionID", actionItem.actionId);
					aIntent.putExtra("SourceID", actionItem.url);
					aIntent.putExtra("ActionParam", actionItem.param);
					if (!actionItem.keepInHistory) {
						// setFlags replaces any flags already on the Intent rather than adding to
						// them.
						aIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);	// 不保留在历史栈中
					}
					if (actionItem.reuse) {	// 窗口是否重用
						
					}
				} else {
					// Intents not marked isAdd (dial, view, another app's launcher activity) get
					// this fixed flag set instead of the history handling.
					aIntent.setFlags(10239);
				}
				
				// Mode 1 casts to Activity, so it must only come from the Activity overloads. A
				// mode other than 0 or 1 starts nothing.
				if (mode == 0)
					activity.startActivity(aIntent);
				else if (mode == 1)
					((Activity) activity).startActivityForResult(aIntent, 60234);
			}
		}
	}
	
	/**
	 * 弹出对话框，选择动作。
	 * @param activity 引发动作的Activity
	 * @param actionGroup 动作组
	 * @param inner 元素的内容
	 */
	public static void chooseAction(final Activity activity, final ArrayList actionGroup, final InnerItem inner) {
		// Adds one extra slot for the cancel entry at the end; for example, 3 actions give 4
		// items, with cancel at index 3.
		CharSequence[] items = new CharSequence[actionGroup.size() + 1];
		for (int i = 0; i < actionGroup.size(); ++i) {
			ActionItem ai = (ActionItem) actionGroup.get(i);
			items[i] = ai.title;
		}
		items[items.length-1] = activity.getString(R.string.pop_btn_cancel);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(R.string.tip_reqest));
		builder.setItems(items, new ActionChooserListener(items, activity, actionGroup, inner));
		// Any exception from showing the dialog is ignored, so no chooser appears and no action
		// runs.
		try {
			builder.create().show();
		} catch (Exception e) {}
		
	}
	
    public static void loadActivity(Activity activity, long activityId) {
    	new ActivityLoadTask(activity).execute(activityId);
    }
    
    /**
     * 发送表单数据
     * @param activity
     * @param formUrl 表单URL
     * @param formParam 表单参数
     */
    public static void submitForm(Activity activity, String formUrl, String formParam) {
    	// The task takes the form parameters first and the URL second, the reverse of this
    	// method's signature.
    	new FormSubmitTask(activity).execute(formParam, formUrl);
    }
	
	static void showResult(final Activity activity, final String message,
			final PageResult resultObj) {
		// Can be called from any thread, because the runnable runs on the main looper. resultObj
		// may be null, as in the WeChat not-installed case.
		handler.post(new ResultDialogRunnable(resultObj, activity, message));
	}
}
