package unnamed;

/**
 * Page callback run by BaseActivity on a refresh request: the page reloads its data.
 */
public interface DataCallback {
    void onData();
}
