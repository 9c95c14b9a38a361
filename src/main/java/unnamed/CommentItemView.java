/*
 * One row layout holding a divider view and a title TextView, inflated and looked up once in the
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.R;

public final class CommentItemView extends LinearLayout
{
	/**
	 * Both are public so callers can use these views directly; the activity argument is not kept.
	 */
	public View divider;
    public TextView titleView;
    
    public CommentItemView(BaseActivity activity, Context context){
        super(context);
        inflate(context, 2130903130, this);

        this.divider = findViewById(R.id.layoutTop);
        this.titleView = (TextView)findViewById(R.id.layoutMiddle);
    }
}
