/*
 * Handles the search button. It URL-encodes the text in the search box, puts it in place of the
 * {zhuiword} placeholder in the configured search URL, and launches that URL as an action from the
 * page's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.component.ModulePageLayout;

import java.net.URLEncoder;

public final class SearchClickListener implements View.OnClickListener {
	private ModulePageLayout layout;
	private ModuleInputLayout searchBox;
	private ColumnStyle config;


	public SearchClickListener(ModulePageLayout m, ModuleInputLayout s,
			ColumnStyle style) {
		layout = m;
		searchBox = s;
		config = style;
	}

	public final void onClick(final View view) {
		try {
			final String keyword = URLEncoder.encode(searchBox.input.getText()
					.toString());

			final String urlStr = config.searchUrl.replace("{zhuiword}", keyword);
			final UrlHolder uh = new UrlHolder(urlStr);
			final ActionItem actionItem = new ActionItem(uh);
			ActionLauncher.launch(ModulePageLayout.getActivity(layout), actionItem, null);
		}
		catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
