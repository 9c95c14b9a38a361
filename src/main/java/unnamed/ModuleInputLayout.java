/*
 * Inflates an input row and exposes its EditText and label TextView so callers can fill and read
 * them.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2123653.component.ModulePageLayout;

public final class ModuleInputLayout extends LinearLayout {
    public EditText input;
    public TextView label;

    public ModuleInputLayout(ModulePageLayout layout, Context context) {
        super(context);
        inflate(context, 2130903095, this);
        input = (EditText) findViewById(2131296493);
        // The lookups find the two views because inflate attached them to this view.
        label = (TextView) findViewById(2131296492);
    }
}
