/*
 * Linear layout that inflates a fixed resource into itself and keeps public references to two
 * relative layouts, an image view and a button for callers to fill.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ralrotra.client2123653.view.ActionView;

public final class ActionItemLayout extends LinearLayout {
	public RelativeLayout firstLayout;
	public RelativeLayout secondLayout;
	public ImageView imageView;
	public Button button;

	public ActionItemLayout(ActionView actionView, Context context) {
		super(context);
		// Passing this as the root attaches the inflated children here, so the lookups below find
		// them.
		inflate(context, 2130903043, this);
		firstLayout = (RelativeLayout) findViewById(2131296274);
		secondLayout = (RelativeLayout)findViewById(2131296277);
		imageView = (ImageView)findViewById(2131296272);
		button = (Button)findViewById(2131296273);
	}
}
