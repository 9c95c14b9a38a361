/*
 * A Binder with no methods of its own; the service passed to the constructor is not kept.
 */
package unnamed;

import android.os.Binder;

import cn.ralrotra.client2123653.CheckNewService;

public final class CheckNewServiceBinder extends Binder {
    public CheckNewServiceBinder(CheckNewService checknewservice)
    {
    }
}
