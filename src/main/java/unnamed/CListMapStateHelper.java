/*
 * Hands a saved Bundle to CListMapView's static map view so the map restores its state; the
 * constructor ignores its argument.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client2123653.view.CListMapView;

public class CListMapStateHelper
{
    public CListMapStateHelper(CListMapView map){
    }
    
    public void restoreState(Bundle state){
        CListMapView.getMapView().onRestoreInstanceState(state);
    }
	
	
}
