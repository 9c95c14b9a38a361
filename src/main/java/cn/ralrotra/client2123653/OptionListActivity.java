/*
 * Shows the options screen. onCreate sets an OptionListView, built with this activity, and the
 * title. initOptions fills the public listView with up to six OptionItems through a MenuAdapter.
 */
package cn.ralrotra.client2123653;

import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.MenuAdapter;
import unnamed.OptionItem;
import unnamed.OptionListView;

/**
 * The options list: Home, Settings, Check update, Login, Help, About (Login and Help left out when
 * the config hides the account).
 */
public class OptionListActivity extends BaseActivity {
    public ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new OptionListView(this, this));
        setTitleBar(getString(R.string.options), null);
    }

    /**
     * listView is dereferenced without a check, so it must be set before this is called.
     */
    public static void initOptions(OptionListActivity activity) {
        boolean hideAccount = activity.getIntent().getBooleanExtra("HideAccount", false);
        int[] labels = {R.string.menu_home, R.string.menu_settings, R.string.menu_update, R.string.menu_login, R.string.menu_help, R.string.menu_about};
        ArrayList items = new ArrayList();
        // Values run from 1 to 6 and pick their label at value - 1, so 4 and 5 are Login and Help.
        // With HideAccount set, the list has four items valued 1, 2, 3 and 6, and each keeps its
        // original value.
        for (int value = 1; value <= 6; value++) {
            if (hideAccount && (value == 4 || value == 5)) {
                continue;
            }
            items.add(new OptionItem(activity, activity.getString(labels[value - 1]), value));
        }
        activity.listView.setAdapter(new MenuAdapter(activity, activity, items));
    }
}
