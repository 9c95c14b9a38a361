/*
 * Touch handler for a draggable view in HtmlModeActivity. A press records the raw Y and arms
 * dragging. Each move shifts the view and the linked toolbar vertically together, clamped between
 * 0 and the activity's max drag bottom. Drag state lives in the activity and is shared with
 * HtmlToolbarDragListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2123653.HtmlModeActivity;

public final class HtmlDragTouchListener implements View.OnTouchListener {
	
	final HtmlModeActivity activity;

	public HtmlDragTouchListener(HtmlModeActivity javaActivity) {
		this.activity = javaActivity;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		boolean flag = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setLastTouchY(this.activity, (int) event.getRawY());
			HtmlModeActivity.setDragging(this.activity, true);
			HtmlModeActivity.setMoved(this.activity, false);
			break;
		case MotionEvent.ACTION_UP:
			// a release without dragging acts as a back click
			if (!HtmlModeActivity.hasMoved(this.activity)) {
				if (this.activity.webView.canGoBack()) {
					this.activity.webView.goBack();
					return true;
				}
				new AlertDialog.Builder(this.activity).setIcon(2130837615).setTitle(2131165219).setMessage(2131165364)
						.setPositiveButton(2131165216, new TouchExitListener(this)).setNegativeButton(2131165217, new CancelDialogListener(this.activity)).show();
				return flag;
			}
			HtmlModeActivity.setDragging(this.activity, false);
			break;
		case MotionEvent.ACTION_MOVE:
			int dy = (int) event.getRawY() - HtmlModeActivity.getLastTouchY(this.activity);
			int left = view.getLeft();
			int toolbarLeft = HtmlModeActivity.getLinkedToolbar(this.activity).getLeft();
			int top = dy + view.getTop();
			int right = view.getRight();
			int toolbarRight = HtmlModeActivity.getLinkedToolbar(this.activity).getRight();
			int bottom = dy + view.getBottom();
			// A step of 5 px or less, such as a dy of 3, is skipped without updating lastTouchY,
			// so small steps add up until they pass the threshold.
			if ((!HtmlModeActivity.isDragging(this.activity)) || ((Math.abs(top - view.getTop()) <= 5) && (Math.abs(bottom - view.getBottom()) <= 5))) {
				break;
			}
			// The clamp keeps the height: top -20 with bottom 80 becomes 0 and 100.
			if (top < 0) {
				bottom += (0 - top);
				top = 0;
			}
			// Likewise, a bottom past the max drag bottom shifts both edges up by the excess.
			if (bottom > HtmlModeActivity.getMaxDragBottom(this.activity)) {
				top -= bottom - HtmlModeActivity.getMaxDragBottom(this.activity);
				bottom = HtmlModeActivity.getMaxDragBottom(this.activity);
			}
			view.layout(left, top, right, bottom);
			// The toolbar keeps its own left and right but takes the same top and bottom, so the
			// two move as one.
			HtmlModeActivity.getLinkedToolbar(this.activity).layout(toolbarLeft, top, toolbarRight, bottom);
			HtmlModeActivity.setLastTouchY(this.activity, (int) event.getRawY());
			HtmlModeActivity.setMoved(this.activity, true);
		}
		return flag;
	}
}
