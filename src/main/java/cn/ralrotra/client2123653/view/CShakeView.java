/*
 * Shows a shake screen: an accelerometer listener watches for a hard jolt and hands it to
 * ShakeController, and startSearch loads one result on a worker thread. On success the first photo
 * is stored and CShakeViewUpdater is posted to the UI thread; on failure or an exception an error
 * dialog task is posted instead. bind must run first, because it stores the activity that
 * ShakeSensor's constructor reads and creates the controller that the sensor calls. Only the one
 * panel matching the action's listStyle is visible. The static accessors at the end let the helper
 * classes read and change this view's private state.
 */
package cn.ralrotra.client2123653.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.R;

import unnamed.ActionItem;
import unnamed.AppUtils;
import unnamed.CShakeViewUpdater;
import unnamed.DisplayUtils;
import unnamed.ListPageData;
import unnamed.PhotoItem;
import unnamed.ShakeController;
import unnamed.ShakeErrorDialogTask;
import unnamed.ShakeViewHelper;
import unnamed.SoundPlayer;

/**
 * 摇一摇：摇动手机后加载一个结果，按页面类型（11 条目、12 动作、18 商品、19 更多）显示
 */
public class CShakeView extends RelativeLayout
{
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * Copied from actionItem.listStyle in bind; only 11, 12, 18 and 19 show a panel, and any other
	 * value leaves all four panels gone.
	 */
	private int shakeType;
	/**
	 * Written on the worker thread in startSearch just before the updater is posted, so it holds
	 * the first photo of the latest successful load.
	 */
	private PhotoItem shakeItem;
	/**
	 * Set true when a search starts and false on its failure path; other classes read it through
	 * isShaking.
	 */
	private boolean shaking = false;
	/**
	 * Bound to the looper of the thread that constructs this view; the worker thread in
	 * startSearch posts its UI work through it.
	 */
	private Handler handler = new Handler();

	private ShakeController controller;
	private SoundPlayer soundPlayer;
	private ShakeSensor sensor;
	private ShakeViewHelper helper;
	private Animation outAnimation;

	private View hintView;
	private View resultPanel;
	private View itemPanel;
	private View actionPanel;
	private View productPanel;
	private View morePanel;

	private ImageView itemImage;
	private TextView itemTitle;
	private TextView itemDescription;
	private ImageView actionIcon;
	private TextView actionLabel;
	private TextView actionText;
	private ImageView actionImage;
	private ImageView productImage;
	private TextView productTitle;
	private ImageView productMarkIcon;
	private TextView productFirstText;
	private TextView productSecondText;
	private ImageView moreImage;

	public CShakeView(Context context){
		super(context);
		inflate(context, R.layout.shake_view, this);
		this.hintView = findViewById(R.id.shake_hint);
		this.resultPanel = findViewById(R.id.shake_result);
		this.itemPanel = findViewById(R.id.shake_item_panel);
		this.actionPanel = findViewById(R.id.shake_action_panel);
		this.productPanel = findViewById(R.id.shake_product_panel);
		this.morePanel = findViewById(R.id.shake_more_panel);
		this.itemImage = (ImageView)findViewById(R.id.shake_item_image);
		this.itemTitle = (TextView)findViewById(R.id.shake_item_title);
		this.itemDescription = (TextView)findViewById(R.id.shake_item_description);
		this.actionIcon = (ImageView)findViewById(R.id.shake_action_icon);
		this.actionLabel = (TextView)findViewById(R.id.shake_action_label);
		this.actionText = (TextView)findViewById(R.id.shake_action_text);
		this.actionImage = (ImageView)findViewById(R.id.shake_action_image);
		this.productImage = (ImageView)findViewById(R.id.shake_product_image);
		this.productTitle = (TextView)findViewById(R.id.shake_product_title);
		this.productMarkIcon = (ImageView)findViewById(R.id.shake_product_mark);
		this.productFirstText = (TextView)findViewById(R.id.shake_product_first);
		this.productSecondText = (TextView)findViewById(R.id.shake_product_second);
		this.moreImage = (ImageView)findViewById(R.id.shake_more_image);
		// Fade from fully opaque to transparent over 300 ms, built once and handed out by
		// getOutAnimation.
		this.outAnimation = new AlphaAnimation(1.0F, 0.0F);
		this.outAnimation.setDuration(300L);
	}

	/** 主入口 */
	public final void bind(BaseActivity activity, ActionItem actionItem){
		this.activity = activity;
		this.actionItem = actionItem;
		this.shakeType = actionItem.listStyle;

		// For example, listStyle 18 shows only productPanel, and 13 shows none of the four.
		this.itemPanel.setVisibility(this.shakeType == 11 ? VISIBLE : GONE);
		this.actionPanel.setVisibility(this.shakeType == 12 ? VISIBLE : GONE);
		this.productPanel.setVisibility(this.shakeType == 18 ? VISIBLE : GONE);
		this.morePanel.setVisibility(this.shakeType == 19 ? VISIBLE : GONE);
		// Each bind starts over from the hint, with the result panel hidden.
		this.resultPanel.setVisibility(GONE);
		this.hintView.setVisibility(VISIBLE);

		// Order matters: ShakeSensor's constructor reads this.activity, set above, and
		// onSensorChanged calls controller, so both must exist before the sensor is made.
		this.controller = new ShakeController(this);
		this.soundPlayer = new SoundPlayer(activity);
		this.sensor = new ShakeSensor(this);
		this.helper = new ShakeViewHelper(this);
		// Run again by onWindowVisibilityChanged each time the window becomes visible.
		this.helper.refresh();
	}

	/** 在后台线程加载一个结果 */
	public final void startSearch(){
		// Set before the thread starts, so the flag is already true while the load runs.
		setShaking(this, true);
		new Thread(new Runnable(){
			@Override
			public void run(){
				try{
					ListPageData data = AppUtils.loadList(activity, actionItem, "", 1, 1, false);
					// Both a successful result and at least one photo are needed; an unsuccessful
					// or empty list falls through to the error path below, as does any exception.
					if (data.result.success && data.photos.size() > 0){
						shakeItem = (PhotoItem)data.photos.get(0);
						// The early return skips the lines below, so on success shaking is not
						// reset here.
						handler.post(new CShakeViewUpdater(CShakeView.this));
						return;
					}
				}
				catch (Exception e){
					e.printStackTrace();
				}
				// Failure path: clear the flag, then show the error dialog on the UI thread.
				setShaking(CShakeView.this, false);
				handler.post(new ShakeErrorDialogTask(CShakeView.this));
			}
		}).start();
	}

	public final void hideResult(){
		this.resultPanel.setVisibility(GONE);
	}

	/** 窗口可见时重新注册传感器，不可见时注销 */
	@Override
	protected void onWindowVisibilityChanged(int visibility){
		super.onWindowVisibilityChanged(visibility);
		// helper is null until bind, and the window's visibility can change before that, so such
		// calls are ignored.
		if (this.helper == null)
			return;
		if (visibility == VISIBLE)
			this.helper.refresh();
		else
			this.sensor.stop();
	}

	@Override
	protected void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		// sensor is null if the view is detached without ever being bound.
		if (this.sensor != null)
			this.sensor.stop();
	}

	/** 加速度传感器：用力摇动时交给 ShakeController */
	public static final class ShakeSensor implements SensorEventListener
	{
		private final CShakeView view;
		private final SensorManager manager;
		/**
		 * Time of the last accepted shake in ms; it starts at 0, so the first hard jolt always
		 * passes the 1000 ms gate.
		 */
		private long lastShake;

		ShakeSensor(CShakeView view){
			this.view = view;
			// view.activity must already be set, which is why bind assigns it before creating this
			// sensor.
			this.manager = (SensorManager)view.activity.getSystemService(Context.SENSOR_SERVICE);
		}

		/** 重新注册到加速度传感器 */
		public void refresh(){
			// Unregistering first keeps repeated refresh calls from leaving more than one
			// registration.
			stop();
			Sensor accelerometer = this.manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			// On a device with no accelerometer the listener stays unregistered and no shake is
			// ever reported.
			if (accelerometer != null)
				this.manager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
		}

		public void stop(){
			this.manager.unregisterListener(this);
		}

		@Override
		public void onSensorChanged(SensorEvent event){
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];
			long now = System.currentTimeMillis();
			// Readings are in m/s² and include gravity; one axis above 17 counts. With the last
			// shake at 10000 ms, a jolt at 10800 is ignored (800 is not over 1000), while one at
			// 11200 is accepted and becomes lastShake.
			if ((Math.abs(x) > 17.0F || Math.abs(y) > 17.0F || Math.abs(z) > 17.0F) && now - this.lastShake > 1000L){
				this.lastShake = now;
				this.view.controller.shake();
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy){
		}
	}

	// Getter + Setter
	public static BaseActivity getActivity(CShakeView view) { return view.activity; }
	/**
	 * Static accessors taking the view as a parameter, used by classes outside this one to reach
	 * its private fields.
	 */
	public static PhotoItem getShakeItem(CShakeView view) { return view.shakeItem; }
	public static int getShakeType(CShakeView view) { return view.shakeType; }
	public static boolean isShaking(CShakeView view) { return view.shaking; }
	public static void setShaking(CShakeView view, boolean shaking) { view.shaking = shaking; }
	public static int getImageSize(CShakeView view) { return DisplayUtils.dipToPx(view.activity, 100.0F); }
	public static SoundPlayer getSoundPlayer(CShakeView view) { return view.soundPlayer; }
	public static ShakeSensor getSensor(CShakeView view) { return view.sensor; }
	public static Animation getOutAnimation(CShakeView view) { return view.outAnimation; }
	public static View getHintView(CShakeView view) { return view.hintView; }
	public static View getResultPanel(CShakeView view) { return view.resultPanel; }
	public static View getItemPanel(CShakeView view) { return view.itemPanel; }
	public static View getActionPanel(CShakeView view) { return view.actionPanel; }
	public static View getProductPanel(CShakeView view) { return view.productPanel; }
	public static View getMorePanel(CShakeView view) { return view.morePanel; }
	public static ImageView getItemImage(CShakeView view) { return view.itemImage; }
	public static TextView getItemTitle(CShakeView view) { return view.itemTitle; }
	public static TextView getItemDescription(CShakeView view) { return view.itemDescription; }
	public static ImageView getActionIcon(CShakeView view) { return view.actionIcon; }
	public static TextView getActionLabel(CShakeView view) { return view.actionLabel; }
	public static TextView getActionText(CShakeView view) { return view.actionText; }
	public static ImageView getActionImage(CShakeView view) { return view.actionImage; }
	public static ImageView getProductImage(CShakeView view) { return view.productImage; }
	public static TextView getProductTitle(CShakeView view) { return view.productTitle; }
	public static ImageView getProductMarkIcon(CShakeView view) { return view.productMarkIcon; }
	public static TextView getProductFirstText(CShakeView view) { return view.productFirstText; }
	public static TextView getProductSecondText(CShakeView view) { return view.productSecondText; }
	public static ImageView getMoreImage(CShakeView view) { return view.moreImage; }
}
