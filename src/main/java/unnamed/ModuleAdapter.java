/*
 * Renders module items as image tiles sized to the page, with optional titles. The constructor
 * derives the tile width from the page width and column count, and the height from the image
 * style's aspect ratio. getView applies both sizes to each new tile, picks an image URL, loads it
 * through the page's image loader at that size, and sets the title.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.component.ModulePageLayout;

import java.util.ArrayList;

public final class ModuleAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private int itemWidth;
	private int itemHeight;
	private ArrayList items;
	private int style = 0;
	private Context context;
	private ModulePageLayout layout;
	private ColumnStyle config;

	public ModuleAdapter(final ModulePageLayout layout, final Context context, final ArrayList items, final int style, final ColumnStyle config) {
		super();
		this.layout = layout;
		this.items = items;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.config = config;
		// Zero or fewer columns use the full page width. For example, a 720-pixel page with 3
		// columns gives 240-pixel tiles.
		if (config.columns > 0) {
			itemWidth = ModulePageLayout.getPageWidth(layout) / (config.columns);
		}
		else {
			itemWidth = ModulePageLayout.getPageWidth(layout);
		}
		// item height follows the configured aspect ratio
		switch (config.imageStyle) {
			case 0:
			case 5: {
				// Golden-ratio height in integer math: a width of 240 gives 240*1000/1618 = 148.
				itemHeight = itemWidth * 1000 / 1618;
				break;
			}
			case 1: {
				itemHeight = itemWidth;
				break;
			}
			case 2: {
				itemHeight = itemWidth * 3 / 4;
				break;
			}
			case 3: {
				itemHeight = itemWidth / 2;
				break;
			}
			case 4: {
				itemHeight = itemWidth * 9 / 16;
				break;
			}
			case 6: {
				itemHeight = itemWidth / 6;
				break;
			}
			case 7: {
				itemHeight = itemWidth / 3;
				break;
			}
			// Unknown styles fall back to 4:3, like style 2.
			default:
				itemHeight = itemWidth * 3 / 4;
				break;

		}

		this.style = style;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(final int paramInt) {
		return items.get(paramInt);
	}

	public final long getItemId(final int paramInt) {
		return paramInt;
	}

	public final int getItemWidth() {
		return itemWidth;
	}

	public final View getView(final int position, final View paramView,
			final ViewGroup paramViewGroup) {
		View view = null;
		final ListItem info = (ListItem) items.get(position);
		ModuleViewHolder holder = null;

		// Sizes and style-based title visibility are set only when a tile is inflated. A recycled
		// view keeps the settings it already has, which are the same for every tile of this
		// adapter.
		if (paramView == null) {
			holder = new ModuleViewHolder(this, (byte) 0);

			view = inflater.inflate(R.layout.icon_text_tile, null);
			holder.image = (ImageView) view.findViewById(R.id.image);
			holder.image.getLayoutParams().width = itemWidth;
			holder.image.getLayoutParams().height = itemHeight;
			holder.title = (TextView) view.findViewById(R.id.title);
			// Styles 0, 1 and 3 show the title at tile width unless the config hides it, and style
			// 2 always hides it. Other styles keep the layout's default.
			switch (style) {
				case 0:
				case 1:
				case 3: {
					if (!config.hideTitle) {
						holder.title.setVisibility(View.VISIBLE);
						holder.title.getLayoutParams().width = itemWidth;
					}
					else {
						holder.title.setVisibility(View.GONE);
					}
				}
				break;
				case 2:
					holder.title.setVisibility(View.GONE);
					break;
			}
			view.setTag(holder);
		}

		else {
			view = paramView;
			holder = (ModuleViewHolder) view.getTag();
		}

		// without an own image, an album item shows its cover picture
		String url = "";
		// A type-2 target with no own image takes its URL from the content's picture, or from the
		// content's imageUrl when there is no picture. A picture with an empty URL yields no
		// image.
		if (info.target.type == 2 && info.target.content != null && info.imageUrl.equals("")) {
			if (info.target.content.picture != null) {
				if (!info.target.content.picture.url.equals("")) {
					url = info.target.content.picture.url;
				}
			}
			else if (!info.target.content.imageUrl.equals("")) {
				url = info.target.content.imageUrl;
			}
		}
		else {
			url = info.imageUrl;
		}

		// An empty URL skips loading entirely.
		if (!url.equals("")) {
			ModulePageLayout.getImageLoader(layout).displayImage(context,
					AppUtils.getImageUrl(context, url, itemWidth, itemHeight),
					holder.image, ModulePageLayout.getDefaultImage(layout), 0, 0, null, 0);

		}

		// Only styles 0 and 1 set title text, parsed as HTML; an empty title hides the view.
		if (style <= 1) {
			if (!config.hideTitle) {
				if (!info.title.equals("")) {
					holder.title.setVisibility(View.VISIBLE);
					holder.title.setText(Html.fromHtml(info.title));
				}
				else {
					holder.title.setVisibility(View.GONE);
				}
			}
		}

		return view;
	}
}
