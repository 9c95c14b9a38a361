/*
 * Refreshes the sensor of the wrapped CShakeView through the view's static getSensor accessor.
 */
package unnamed;

import cn.ralrotra.client2123653.view.CShakeView;

public class ShakeViewHelper
{
    public final CShakeView view;
    
    public ShakeViewHelper(CShakeView view){
        this.view = view;
    }
    	
    public void refresh(){
        CShakeView.getSensor(this.view).refresh();
    }
}
