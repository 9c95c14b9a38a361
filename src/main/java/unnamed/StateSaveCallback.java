package unnamed;

import android.os.Bundle;

/**
 * Page callback run by BaseActivity in onSaveInstanceState.
 */
public interface StateSaveCallback {
    void saveMapState(Bundle state);
}
