/*
 * Map overlay that places a marker for each photo item that has coordinates, and reacts to taps on
 * those markers. The constructor converts each item's latitude and longitude strings to GeoPoints
 * in integer microdegrees, adds overlay items to the list held by CListMapView, and records which
 * item each marker came from. The first tap on a marker shows the shared popup view above it with
 * the item's name and marks that marker as selected. A second tap on the same marker opens its
 * chosen action. Every tap on the map hides the popup before the base class handles the point.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2123653.MapCardActivity;
import cn.ralrotra.client2123653.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class MapItemOverlay extends ItemizedOverlay
{
	private TextView label;
	private ArrayList items;
	private CListMapView mapView;
	private GeoPoint[] points;
	// The item index of each overlay item, in overlay order
	private ArrayList itemIndices = new ArrayList();

	public MapItemOverlay(CListMapView mapView, Drawable defaultMarker, ArrayList items, MapView paramMapView)
	{
		super(defaultMarker, paramMapView);
		this.mapView = mapView;
		this.items = items;
		// The array is sized to all items, so items without coordinates leave null slots.
		points = new GeoPoint[items.size()];
		// Tap indices address the overlay list; itemIndices maps each one to its item.
		for (int i = 0; i < this.points.length; i++)
			if ((!((PhotoItem)items.get(i)).detail.mapInfo.latitude.equals("")) && (!((PhotoItem)items.get(i)).detail.mapInfo.longitude.equals("")))
			{
				// Coordinates are scaled by one million and truncated, so a latitude of "39.5"
				// becomes 39500000. A non-numeric string throws NumberFormatException out of the
				// constructor.
				points[i] = new GeoPoint((int)(Double.parseDouble(((PhotoItem)items.get(i)).detail.mapInfo.latitude) * 1000000.0D), (int)(Double.parseDouble(((PhotoItem)items.get(i)).detail.mapInfo.longitude) * 1000000.0D));
				// The overlay item and its source index are added together, which keeps
				// itemIndices in step with this overlay's markers.
				CListMapView.getOverlayItems(mapView).add(new OverlayItem(points[i], "", ""));
				itemIndices.add(i);
			}
	}

	@Override
	protected final boolean onTap(int index)
	{
		// A tap on the marker that is already selected opens its action; a tap on any other marker
		// only selects it.
		if (CListMapView.getSelectedIndex(mapView) == index)
		{
			PhotoItem pi = (PhotoItem)items.get((Integer)itemIndices.get(index));
			if ((pi.actions != null) && (pi.actions.size() > 0))
			{
				// Prefer the action flagged as preferred, otherwise the first one
				ActionItem ai = (ActionItem)pi.actions.get(0);
				for (int i = 0; i < pi.actions.size(); i++)
				{
					if (!((ActionItem)pi.actions.get(i)).isDefault) continue;
					ai = (ActionItem)pi.actions.get(i);
					break;

				}

				if (ai != null)
				{
					// The selection is reset to -1 before launching, so the next tap on this
					// marker shows its popup again.
					CListMapView.setSelectedIndex(mapView, -1);
					// Type 16 opens MapCardActivity with the item's map info as a serializable
					// extra, instead of going through ActionLauncher.
					if (ai.type == 16)
					{
						Intent intent = new Intent(CListMapView.getHostContext(mapView), MapCardActivity.class);
						intent.putExtra("isExtends", true);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Bundle b = new Bundle();
						b.putSerializable("mapitem", pi.detail.mapInfo);
						intent.putExtras(b);
						CListMapView.getHostContext(mapView).startActivity(intent);

					} else
						ActionLauncher.launch(CListMapView.getHostContext(mapView), ai, null);
				}
			}
		}
		else
		{
			GeoPoint p = ((OverlayItem)CListMapView.getOverlayItems(mapView).get(index)).getPoint();
			// Moves the shared popup to the marker's point with wrap-content width and height (-2
			// each).
			CListMapView.getMapView().updateViewLayout(CListMapView.getPopupView(), new MapView.LayoutParams(-2, -2, p, 1));
			CListMapView.getPopupView().setVisibility(View.VISIBLE);
			label = ((TextView)CListMapView.getPopupView().findViewById(2131296425));
			label.setText(((PhotoItem)items.get((Integer)itemIndices.get(index))).detail.mapInfo.name);
			CListMapView.setSelectedIndex(mapView, index);
		}
		// Every marker tap returns true, so the tap counts as handled.
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint p, MapView mapView) {
		CListMapView.getPopupView().setVisibility(View.GONE);
		return super.onTap(p, mapView);
	}
}
