/*
 * Starts the main activity against the local server and waits for the menu grid's adapter. It
 * checks the grid has one cell more than the loaded MainConfig has menu groups, and that each cell
 * has a non-empty label; the screen title and every label are printed for inspection.
 */
package cn.ralrotra.client2123653;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.MainConfig;

/** Start: main loads the config from the server and shows one cell per menu group plus the options cell. */
@RunWith(RobolectricTestRunner.class)
public class MainStartTest extends ServerTest {
    @Test
    public void startShowsMenuGroups() throws Exception {
        final main activity = Robolectric.buildActivity(main.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.menu_grid);
        waitFor(() -> grid.getAdapter() != null);
        MainConfig config = main.getConfig(activity);
        assertEquals(config.menuGroups.size() + 1, grid.getAdapter().getCount());
        // measure(0, 0) passes UNSPECIFIED specs on both sides, then the grid is laid out at 480
        // by 2000 before its cell views are built.
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 2000);
        System.out.println("Home screen: " + config.result.title);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView label = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(2131296286);
            System.out.println("  cell " + i + ": " + label.getText());
            assertTrue(label.getText().length() > 0);
        }
    }
}
