/*
 * Linear layout that inflates a fixed input resource into itself and exposes its image view,
 * button, edit text and text view; TextLengthWatcher uses the edit text and text view to show a
 * character count.
 */
package unnamed;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2123653.view.ActionView;

public final class InputLayout extends LinearLayout {
	public ImageView imageView;
	public Button button;
	public EditText editText;
	public TextView textView;

	public InputLayout(ActionView actionView, Context context) {
		super(context);
		inflate(context, 2130903042, this);
		imageView = (ImageView) findViewById(2131296267);
		button = (Button) findViewById(2131296268);
		editText = (EditText) findViewById(2131296269);
		textView = (TextView) findViewById(2131296270);
	}
}
