/*
 * Touch handler that works like HtmlDragTouchListener and uses the same drag state held in the
 * activity. A move shifts the touched view and the linked handle vertically, clamped between 0 and
 * the max drag bottom. A tap without movement shows the expanded toolbar and hides the handle and
 * the linked toolbar.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2123653.HtmlModeActivity;

public final class HtmlToolbarDragListener implements View.OnTouchListener {
	
	private HtmlModeActivity activity;

	public HtmlToolbarDragListener(HtmlModeActivity javaActivity) {
		this.activity = javaActivity;
	}

	public final boolean onTouch(View view, MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setLastTouchY(this.activity, (int) event.getRawY());
			HtmlModeActivity.setMoved(this.activity, false);
			HtmlModeActivity.setDragging(this.activity, true);
			break;
		case MotionEvent.ACTION_UP:
			// Only a tap that did not move expands, and only when the expanded toolbar is not
			// already visible; otherwise the release just ends dragging.
			if ((!HtmlModeActivity.hasMoved(this.activity)) && (HtmlModeActivity.getExpandedToolbar(this.activity).getVisibility() != View.VISIBLE)) {
				HtmlModeActivity.getExpandedToolbar(this.activity).setVisibility(View.VISIBLE);
				HtmlModeActivity.getLinkedHandle(this.activity).setVisibility(View.GONE);
				HtmlModeActivity.getLinkedToolbar(this.activity).setVisibility(View.GONE);
			}
			HtmlModeActivity.setDragging(this.activity, false);
			break;
		case MotionEvent.ACTION_MOVE:
			int dy = (int) event.getRawY() - HtmlModeActivity.getLastTouchY(this.activity);
			int handleLeft = HtmlModeActivity.getLinkedHandle(this.activity).getLeft();
			int left = view.getLeft();
			int top = dy + view.getTop();
			int handleRight = HtmlModeActivity.getLinkedHandle(this.activity).getRight();
			int right = view.getRight();
			int bottom = dy + view.getBottom();
			// A step of 5 px or less is skipped without updating lastTouchY, so slow drags add up
			// until they pass the threshold.
			if ((!HtmlModeActivity.isDragging(this.activity)) || ((Math.abs(top - view.getTop()) <= 5) && (Math.abs(bottom - view.getBottom()) <= 5)))
				break;
			if (top < 0) {
				bottom += (0 - top);
				top = 0;
			}
			// Both edges shift so the height is kept: bottom 600 against a max of 560 moves top
			// and bottom up by 40.
			if (bottom > HtmlModeActivity.getMaxDragBottom(this.activity)) {
				top -= bottom - HtmlModeActivity.getMaxDragBottom(this.activity);
				bottom = HtmlModeActivity.getMaxDragBottom(this.activity);
			}
			view.layout(left, top, right, bottom);
			HtmlModeActivity.getLinkedHandle(this.activity).layout(handleLeft, top, handleRight, bottom);
			HtmlModeActivity.setLastTouchY(this.activity, (int) event.getRawY());
			HtmlModeActivity.setMoved(this.activity, true);
		}
		// Returns false in every case, leaving the event unconsumed.
		return false;
	}
}
