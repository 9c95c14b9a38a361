/*
 * Pauses the map view that CListMapView exposes statically; the constructor argument is not kept.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CListMapView;

public class CListMapPauseHelper
{
    public CListMapPauseHelper(CListMapView map){
    }
    
    public void pause(){
        CListMapView.getMapView().onPause();
    }
	
	
}
