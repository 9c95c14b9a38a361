/*
 * Action callback that resumes the map view returned by the static getMapView.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListMapView;

public final class MapResumeCallback
	implements ActionCallback
{
	public MapResumeCallback(CListMapView mapView)
	{
	}

	@Override
	public final void onAction()
	{
		CListMapView.getMapView().onResume();
	}
}
