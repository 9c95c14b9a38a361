/*
 * List adapter that turns ListItem records into rows, styled by a ColumnStyle and by the colour
 * scheme of the owning ModulePageLayout. The constructor fixes the icon size once from the style's
 * level. getView builds a row or reuses one, caching its child views in an ItemViewHolder stored
 * as the view's tag. Each bind fills the icon, title, summary and info from the item, and attaches
 * a fresh ItemTouchListener and ItemViewClickListener, so a recycled row acts for its current
 * position and item.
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

import cn.ralrotra.client2123653.component.ModulePageLayout;

import java.util.ArrayList;

public final class ItemAdapter extends BaseAdapter {
    Context context;
    final ModulePageLayout layout;
    private LayoutInflater inflater;
    private ArrayList items;
    /**
     * Icon width and height in pixels, set once in the constructor and applied to every icon
     * shown.
     */
    private int iconSize;
    /**
     * ItemTouchListener reads layout and config directly to redraw a row's background after a
     * touch.
     */
    ColumnStyle config;

    public ItemAdapter(ModulePageLayout layout, Context context,
            ArrayList items, ColumnStyle style) {
        this.layout = layout;
        this.items = items;
        this.context = context;
        this.inflater = ((LayoutInflater) context
                .getSystemService("layout_inflater"));
        config = style;
        // Level 1 gives 32 dip, level 2 gives 64, and level 3 or any other value gives 96, each
        // passed through dipToPx.
        switch (config.iconSizeLevel) {
            case 1:
                this.iconSize = DisplayUtils.dipToPx(this.context, 32.0F);
                break;
            case 2:
                this.iconSize = DisplayUtils.dipToPx(this.context, 64.0F);
                break;
            case 3:
                this.iconSize = DisplayUtils.dipToPx(this.context, 96.0F);
                break;
            default:
                this.iconSize = DisplayUtils.dipToPx(this.context, 96.0F);
        }
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * The position doubles as the id, so an id only identifies an item while the list order stays
     * the same.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView,
            ViewGroup parent) {
        // The list is raw, so each entry is cast; an entry that is not a ListItem would throw
        // here.
        ListItem item = (ListItem) this.items.get(position);
        View v;
        ItemViewHolder holder;
        // A recycled view is reused only if it carries a holder; the styling below runs only when
        // a row is first built, the alternating colours on every bind.
        if ((convertView == null) || (convertView.getTag() == null)) {
            // For a new row, the four child views are looked up once so later binds can skip
            // findViewById.
            v = this.inflater.inflate(2130903073, null);
            holder = new ItemViewHolder(this, (byte) 0);
            holder.titleView = ((TextView) v.findViewById(2131296425));
            holder.iconView = ((ImageView) v.findViewById(2131296435));
            holder.infoView = ((TextView) v.findViewById(2131296439));
            holder.summaryView = ((TextView) v.findViewById(2131296438));

            // applyItemBackground styles the row's background for the given style and returns the
            // colour used for all three text views.
            int colorWip = ModulePageLayout
                    .applyItemBackground(this.layout, v, config.backgroundStyle);

            holder.titleView.setTextColor(colorWip);
            holder.summaryView.setTextColor(colorWip);
            holder.infoView.setTextColor(colorWip);
            // Divider style 0 leaves the divider as inflated. Style 1 uses the scheme's primary
            // divider colour, and any other non-zero value uses the plain divider colour.
            if (config.dividerStyle != 0) {
                holder.dividerView = v.findViewById(2131296428);
                holder.dividerView.setVisibility(View.VISIBLE);
                if (config.dividerStyle == 1)
                    holder.dividerView.setBackgroundColor(ModulePageLayout
                            .getColorScheme(this.layout).primaryDividerColor);
                else {
                    holder.dividerView.setBackgroundColor(ModulePageLayout
                            .getColorScheme(this.layout).dividerColor);
                }
            }
            // Storing the holder as the tag is what lets the reuse branch below accept this view
            // later.
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (ItemViewHolder) v.getTag();
        }

        // Everything from here runs on every bind, whether the view is new or recycled.
        // styles 8 and 9 use alternating row colours
        if (config.backgroundStyle > 7)
            if (config.backgroundStyle == 8) {
                // Positions 0, 2 and 4 take the even colour, and 1, 3 and 5 the odd one. Styles
                // below 8 keep whatever applyItemBackground set when the row was built.
                if (position % 2 == 0) {
                    v.setBackgroundColor(ModulePageLayout.getColorScheme(this.layout).evenRowColor);
                } else {
                    v.setBackgroundColor(ModulePageLayout.getColorScheme(this.layout).oddRowColor);
                }
            } else if (config.backgroundStyle == 9)
                if (position % 2 == 0) {
                    v.setBackgroundColor(ModulePageLayout.getColorScheme(this.layout).altEvenRowColor);
                } else {
                    v.setBackgroundColor(ModulePageLayout.getColorScheme(this.layout).altOddRowColor);
                }
        // This child is hidden on every bind.
        View fadeView = v.findViewById(2131296440);
        fadeView.setVisibility(View.GONE);
        // An empty iconUrl hides the icon. Otherwise the icon's layout params are set to iconSize,
        // and AppUtils builds an image URL for that same size.
        if (!item.iconUrl.equals("")) {
            holder.iconView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = holder.iconView
                    .getLayoutParams();
            lp.width = this.iconSize;
            lp.height = this.iconSize;
            ModulePageLayout
                    .getImageLoader(this.layout)
                    .displayImage(this.context,
                            AppUtils.getImageUrl(this.context,
                                    item.iconUrl, this.iconSize, 0),
                            holder.iconView, ModulePageLayout.getDefaultImage(this.layout), 0,
                            0, null, 0);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        holder.titleView.setVisibility(View.VISIBLE);
        holder.titleView.setText(Html.fromHtml(item.title));
        // Without a summary, the title gets at least two lines. With one, the minimum is reset to
        // 0, so a recycled row does not keep the old setting.
        if ((item.summary != null) && (!item.summary.equals(""))) {
            holder.summaryView.setText(Html.fromHtml(item.summary));
            holder.summaryView.setVisibility(View.VISIBLE);
            holder.titleView.setMinLines(0);
        } else {
            holder.titleView.setMinLines(2);
            holder.summaryView.setVisibility(View.GONE);
        }
        // Visibility is set in both branches, because a recycled row may still show the previous
        // item's info.
        if ((item.info != null) && (!item.info.equals(""))) {
            holder.infoView.setText(Html.fromHtml(item.info));
            holder.infoView.setVisibility(View.VISIBLE);
        } else {
            holder.infoView.setVisibility(View.GONE);
        }
        v.setClickable(true);
        v.setOnTouchListener(new ItemTouchListener(this, position));
        v.setOnClickListener(new ItemViewClickListener(this, item));
        return v;
    }
}
