/*
 * Adapter behind the full list view. It turns each entry of the view's item list into one of two
 * row layouts and gives each control in the row a small listener class. Entries whose rich content
 * is kind 2 use a micro_brief2 row backed by a holder and recycled through convertView. Every
 * other entry gets a newly inflated browserlistitem row with title, description, extra text,
 * images and an action button. The listeners receive this adapter and read its activity and
 * listView fields; the action button's listener can remove a row and set a new adapter.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2123653.BaseActivity;
import cn.ralrotra.client2123653.R;
import cn.ralrotra.client2123653.component.MyGridImageView;
import cn.ralrotra.client2123653.view.CListFullView;

import java.util.ArrayList;

public final class CListFullAdapter extends BaseAdapter
{
	/**
	 * Rows are read from this list. When later pages arrive, CListFullUpdateRunnable assigns the
	 * view's list here and calls notifyDataSetChanged.
	 */
	ArrayList items;
	BaseActivity activity;
	/**
	 * The owning list view. Listeners reach its item list and its ListView through this field.
	 */
	final CListFullView listView;
	private LayoutInflater inflater;

	CListFullAdapter(CListFullView listView, BaseActivity activity)
	{
		this.listView = listView;
		items = CListFullView.getItems(listView);
		this.activity = activity;
		// The inflater is obtained once from the activity's layout-inflater system service and
		// reused for every row.
		inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
	}

	public final int getCount()
	{
		return items.size();
	}

	public final Object getItem(int position)
	{
		return items.get(position);
	}

	public final long getItemId(int position)
	{
		// The position doubles as the id, so ids shift whenever rows are removed.
		return position;
	}

	public final View getView(final int position, View convertView, ViewGroup parent)
	{
		PhotoItem item = (PhotoItem)items.get(position);
		View view = convertView;
		boolean flag = false;

		// A null entry returns convertView as it was passed in, without binding anything.
		if (item==null)
			return view;


		if (item.richContent!=null)
		{
			if (item.richContent.kind!=0)
			{

				// Only kind 2 builds a row here and sets flag. Kind 1 and all other kinds leave
				// flag false and fall through to the default row below.
				switch(item.richContent.kind)
				{
				case 2:
				{
					view = convertView;

					TextView commentView, viewCountView, text1View, text2View, text3View;
					RelativeLayout replyLayout;
					TextView replyNameView, replyTextView;
					ImageView avatarView, imageView, replyImageView;

					RichRowHolder holder;

					// A recycled view is reused only if its tag is a RichRowHolder, because
					// default rows carry no such tag. Otherwise micro_brief2 is inflated and its
					// child views are cached in a new holder.
					if(view != null && view.getTag() != null && view.getTag() instanceof RichRowHolder)
					{
						holder = (RichRowHolder)view.getTag();
					}
					else
					{
						holder = new RichRowHolder(this, (byte) 0);

						view = inflater.inflate(R.layout.micro_brief2, null);

						avatarView = (ImageView)view.findViewById(R.id.avatar);
						imageView = (ImageView)view.findViewById(2131296380);
						text1View = (TextView)view.findViewById(R.id.text1);
						text2View = (TextView)view.findViewById(R.id.text2);
						text3View = (TextView)view.findViewById(R.id.text3);
						commentView = (TextView)view.findViewById(R.id.comment);
						viewCountView = (TextView)view.findViewById(R.id.viewCount);
						replyLayout = (RelativeLayout)view.findViewById(R.id.reply_layout);
						replyNameView = (TextView)view.findViewById(R.id.reply_name);
						replyTextView = (TextView)view.findViewById(R.id.reply_text);
						replyImageView = (ImageView)view.findViewById(R.id.reply_image);

						holder.avatarView = avatarView;
						holder.thumbView = imageView;
						holder.text1View = text1View;
						holder.text2View = text2View;
						holder.text3View = text3View;
						holder.commentView = commentView;
						holder.viewCountView = viewCountView;
						holder.replyLayout = replyLayout;
						holder.replyNameView = replyNameView;
						holder.replyTextView = replyTextView;
						holder.replyImageView = replyImageView;

						view.setTag(holder);
					}


					// Each text line is hidden when its string is empty and otherwise shown as
					// parsed HTML. Because every branch sets visibility, a recycled row never
					// keeps stale text visible.
					if (!item.richContent.body.text1.equals(""))
					{
						holder.text1View.setVisibility(TextView.VISIBLE);
						holder.text1View.setText(Html.fromHtml(item.richContent.body.text1));
					}
					else
						holder.text1View.setVisibility(TextView.GONE);

					if (!item.richContent.body.text2.equals(""))
					{
						holder.text2View.setVisibility(TextView.VISIBLE);
						holder.text2View.setText(Html.fromHtml(item.richContent.body.text2));
					}
					else
						holder.text2View.setVisibility(TextView.GONE);

					if (!item.richContent.body.text3.equals(""))
					{
						holder.text3View.setVisibility(TextView.VISIBLE);
						holder.text3View.setText(Html.fromHtml(item.richContent.body.text3));
					}
					else
						holder.text3View.setVisibility(TextView.GONE);

					// Each count is appended straight after its localized label string, so a label
					// followed by 12 reads as the label and then 12.
					holder.commentView.setText(activity.getString(R.string.comment) + item.richContent.body.commentCount);
					holder.viewCountView.setText(activity.getString(R.string.viewcount) + item.richContent.body.viewCount);

					if (!item.richContent.body.avatarUrl.equals(""))
					{
						holder.avatarView.setVisibility(ImageView.VISIBLE);
						// The same 32dp pixel value is requested as both width and height, which
						// gives a square avatar.
						int pixels = DisplayUtils.dipToPx(activity, 32.0F);
						activity.imageLoader.displayImage(activity, AppUtils.getImageUrl(activity, item.richContent.body.avatarUrl, pixels, pixels), holder.avatarView, activity.defaultImage, 0, 0, null, 0);
					}
					else
						holder.avatarView.setVisibility(ImageView.GONE);

					// A reply takes the place of the main thumbnail. When a reply exists,
					// thumbView is hidden and the reply block is shown. When there is none, the
					// reply block is hidden and the body image, if any, is used instead.
					if(item.richContent.body.reply != null)
					{
						holder.replyLayout.setVisibility(View.VISIBLE);
						holder.thumbView.setVisibility(View.GONE);

						holder.replyNameView.setText("@"+item.richContent.body.reply.name+":");
						holder.replyTextView.setText(item.richContent.body.reply.text);

						if(!item.richContent.body.reply.imageUrl.equals(""))
						{
							holder.replyImageView.setVisibility(View.VISIBLE);
							// Reply images and body images request a width of 150dp and pass 0 as
							// the height.
							int pixels = DisplayUtils.dipToPx(activity, 150.0F);
							activity.imageLoader.displayImage(activity, AppUtils.getImageUrl(activity, item.richContent.body.reply.imageUrl, pixels, 0), holder.replyImageView, activity.defaultImage, 0, 0, null, 0);

							holder.replyImageView.setClickable(true);
							holder.replyImageView.setOnClickListener(new ReplyImageClickListener(this, item));
						}
						else
						{
							holder.replyImageView.setVisibility(View.GONE);

						}
					}
					else
					{
						holder.replyLayout.setVisibility(View.GONE);

						if (!item.richContent.body.imageUrl.equals(""))
						{
							holder.thumbView.setVisibility(ImageView.VISIBLE);
							int pixels = DisplayUtils.dipToPx(activity, 150.0F);
							activity.imageLoader.displayImage(activity, AppUtils.getImageUrl(activity, item.richContent.body.imageUrl, pixels, 0), holder.thumbView, activity.defaultImage, 0, 0, null, 0);

							holder.thumbView.setClickable(true);
							holder.thumbView.setOnClickListener(new ThumbImageClickListener(this, item));
						}
						else
							holder.thumbView.setVisibility(ImageView.GONE);
					}

					// Marks the row as built, so the default inflation below is skipped.
					flag = true;
				}
				break;

				case 1:
				{
					view = convertView;
				}
				break;

				default:
				{
					view = convertView;
				}
				break;
				}

				// Listener and background are set only for kind 2; other kinds have no view yet and
				// are inflated below.
				if (flag)
				{
					view.setOnTouchListener(new RowTouchListener(this, position));
					view.setBackgroundColor(view.getResources().getColor(R.color.item_highlight));
				}
			}
			else
				view = convertView;
			

		}
		else
			view = convertView;



		// -- construct item view
		if (!flag)
		{
			AppUtils.log("微博列表 view new");
			// Default rows are inflated anew on every call and do not reuse convertView.
			view = inflater.inflate(R.layout.browserlistitem, null);

			// The progress bar starts hidden. The scroll listener turns it on in the footer row
			// while a page loads.
			View divider = view.findViewById(R.id.pBar);
			divider.setVisibility(View.GONE);

			View expandIndicator = view.findViewById(R.id.icon);
			expandIndicator.setVisibility(View.VISIBLE);

			// load thumbnail
			if (!item.thumbUrl.equals(""))
			{
				// This is the same R.id.icon view that was made visible above. When a thumbnail
				// exists, the view is sized to wrap its content and the image is requested at
				// source size (0, 0).
				ImageView localImageView1 = (ImageView)view.findViewById(R.id.icon);
				localImageView1.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
				localImageView1.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				activity.imageLoader.displayImage(activity, AppUtils.getImageUrl(activity, item.thumbUrl, 0, 0), localImageView1, activity.defaultImage, 0, 0, null, 0);
			}

			// load page image
			if (!item.imageUrl.equals(""))
			{
				MyGridImageView imageView = (MyGridImageView)view.findViewById(R.id.image);
				imageView.setVisibility(ImageView.VISIBLE);

				// The grid image is requested at 90 by 90, and clicking it opens the full
				// imageUrl.
				activity.imageLoader.displayImage(activity, AppUtils.getImageUrl(activity, item.imageUrl, 90, 90), imageView, activity.defaultImage, 0, 0, null, 0);

				imageView.setClickable(true);
				imageView.setOnClickListener(new ImageViewerClickListener(this, item));
			}
			else
				view.findViewById(R.id.image).setVisibility(View.GONE);

			TextView titleView = (TextView)view.findViewById(R.id.title);
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(Html.fromHtml(item.title));

			// Description and extra are hidden when they are null or empty; otherwise they are
			// shown as parsed HTML.
			if ((item.description != null) && (!item.description.equals("")))
			{
				TextView descView = (TextView)view.findViewById(R.id.description);
				descView.setText(Html.fromHtml(item.description));
				descView.setVisibility(TextView.VISIBLE);
			} else {
				view.findViewById(R.id.description).setVisibility(TextView.GONE);
			}

			if ((item.extra != null) && (!item.extra.equals("")))
			{
				TextView extView = (TextView)view.findViewById(R.id.extra);
				extView.setText(Html.fromHtml(item.extra));
				extView.setVisibility(TextView.VISIBLE);
			} else {
				view.findViewById(R.id.extra).setVisibility(TextView.GONE);
			}

			int cnt = 0;

			// Counts the actions that are not yet completed. Completed actions never get a button.
			for (int ix = 0; ix < item.actions.size(); ix++)
			{
				if (!((ActionItem) (item.actions.get(ix))).completed)
					cnt++;
			}

			Button btn = (Button) view.findViewById(R.id.buttonview);

			// 2 or more pending actions show a "more" button; exactly 1 shows that action's
			// label; 0 hides the button.
			if (cnt >= 2)
			{
				btn.setVisibility(View.VISIBLE);
				btn.setOnClickListener(new MoreActionsClickListener(this, item));

			} else if (cnt == 1)
			{
				// The one pending action is found again, and its title becomes the button label.
				// For example, actions [done, pending, done] give cnt 1 and a button titled with
				// the second action.
				for (int ix = 0; ix < item.actions.size(); ix++)
				{
					if (!((ActionItem) (item.actions.get(ix))).completed)
					{
						btn.setVisibility(View.VISIBLE);
						btn.setText(((ActionItem) (item.actions.get(ix))).title);
						ActionItem action = (ActionItem) (item.actions.get(ix));

						btn.setOnClickListener(new ActionButtonClickListener(this, action, item));
						break;
					}
				}
			} else
			{
				btn.setVisibility(View.GONE);
			}

			view.setOnTouchListener(new RowTouchListener(this, position));

			// Default rows alternate colours by position. Position 3 gives 3 % 2 == 1 and uses the
			// highlight colour; position 4 uses the default colour.
			if (position % 2 == 1)
			{
				view.setBackgroundColor(view.getResources().getColor(R.color.item_highlight));
			} else {
				view.setBackgroundColor(view.getResources().getColor(R.color.item_default));
			}
		}
		// The load-more footer first goes through the default row. Unless a page is loading, its
		// icon is then swapped, its description hidden, and a click is set that expands the list.
		// While a page is loading, it gets no click handler here.
		if (item instanceof LoadMoreFooterItem)
		{
			if (!CListFullView.isLoadingMore(listView))
			{
				ImageView localImageView1 = (ImageView)view.findViewById(R.id.icon);
				localImageView1.setImageResource(2130837715);
				TextView localTextView = (TextView)view.findViewById(R.id.title);
				localTextView.setVisibility(View.VISIBLE);
				localTextView.setText(Html.fromHtml(item.title));
				view.findViewById(R.id.description).setVisibility(View.GONE);
				view.setOnClickListener(new ExpandListClickListener(this));
			}
		} else {
			// Every other row, whichever layout it uses, opens its item when clicked.
			view.setClickable(true);
			view.setOnClickListener(new PhotoItemClickListener(this, item));
		}
		// end item view

		return view;
	}
}
