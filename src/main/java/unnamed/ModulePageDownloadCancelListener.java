package unnamed;

import android.content.DialogInterface;

/**
 * Negative button of the download question; the dialog closes by itself.
 */
final class ModulePageDownloadCancelListener implements DialogInterface.OnClickListener {
    ModulePageDownloadCancelListener(ModulePageDownloadListener listener) {
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
    }
}
