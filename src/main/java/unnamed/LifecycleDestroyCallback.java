package unnamed;

/**
 * Page callback run by BaseActivity in onDestroy.
 */
public interface LifecycleDestroyCallback {
    void onMapDestroy();
}
