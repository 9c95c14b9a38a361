/*
 * Inflates the grid module layout into this LinearLayout and exposes its image grid through the
 * public grid field, which the constructor sets once.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.component.ModulePageLayout;
import cn.ralrotra.client2123653.component.MyGridView;

public final class GridModuleLayout extends LinearLayout {
	public MyGridView grid;


	public GridModuleLayout(final ModulePageLayout look, final Context home) {
		super(home);
		inflate(home, R.layout.module_grid_view, this);
		grid = (MyGridView) findViewById(R.id.image_grid);
	}
}
