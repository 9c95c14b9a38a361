/*
 * Lays out an image above a label in a vertical, centred, focusable and clickable LinearLayout,
 * with both children built in code by init. Both constructors run the same init but attach
 * different focus and touch listener pairs. The code constructor uses the B variants, and the XML
 * constructor uses the others.
 */
package cn.ralrotra.client2123653.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ImgTxtButtonFocusListener;
import unnamed.ImgTxtButtonFocusListenerB;
import unnamed.ImgTxtButtonTouchListener;
import unnamed.ImgTxtButtonTouchListenerB;

/**
 * Button made of an image over a label; the label (tag "mText") changes colour when pressed or
 * focused.
 */
public class ImgTxtButton extends LinearLayout {
    public ImageView image;
    public TextView text;

    public ImgTxtButton(Context context) {
        super(context);
        init(context);
        setOnFocusChangeListener(new ImgTxtButtonFocusListenerB(this));
        setOnTouchListener(new ImgTxtButtonTouchListenerB(this));
    }

    public ImgTxtButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        setOnFocusChangeListener(new ImgTxtButtonFocusListener(this));
        setOnTouchListener(new ImgTxtButtonTouchListener(this));
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setFocusable(true);
        setClickable(true);
        // The image is added before the text, so with vertical orientation it sits above the
        // label.
        image = new ImageView(context);
        addView(image);
        text = new TextView(context);
        text.setTag("mText");
        text.setTextColor(getResources().getColor(2131230785));
        addView(text);
    }
}
