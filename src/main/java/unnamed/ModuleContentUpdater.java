/*
 * Shows a loaded module page in ModulePageView. HTML goes into the web view with a base URL from
 * ServerConfig. Otherwise the background view is styled, the listener is told the module loaded
 * and the loading flag is cleared. The page's html must not be null, since equals is called on it,
 * and finishLoad runs on both paths.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2123653.view.ModulePageView;

public final class ModuleContentUpdater implements Runnable
{
    private ModulePageView view;

    public ModuleContentUpdater(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void run()
    {
        // HTML content goes to the web view, otherwise the background view is shown
        if(!ModulePageView.getPageData(view).html.equals("")){
            ModulePageView.getBackgroundView(view).setVisibility(View.GONE);
            ModulePageView.getWebView(view).setVisibility(View.VISIBLE);
            ModulePageView.getWebView(view).loadDataWithBaseURL(ServerConfig.getBaseUrl(ModulePageView.getActivity(view), ""), ModulePageView.getPageData(view).html, "text/html", "utf-8", "");
        }else{
            ModulePageView.getWebView(view).setVisibility(View.GONE);
            ModulePageView.getBackgroundView(view).setVisibility(View.VISIBLE);
            // A color of 0 leaves the background as it was.
            if(ModulePageView.getPageData(view).backgroundColor != 0){
                ModulePageView.getBackgroundView(view).setBackgroundColor(ModulePageView.getPageData(view).backgroundColor);
            }
            if(ModulePageView.getPageData(view).backgroundImage != null && !ModulePageView.getPageData(view).backgroundImage.equals("")){
                // The image is fetched by a separate task, so the listener below may run before it
                // appears.
                new BackgroundImageTask(ModulePageView.getActivity(view), ModulePageView.getBackgroundView(view), ModulePageView.getPageData(view).backgroundImage).execute(new Object[0]);
            }
            ModulePageView.getListener(view).onModuleLoaded(ModulePageView.getPageData(view));
            ModulePageView.setLoading(view, false);
        }
        ModulePageView.finishLoad(view);
    }
}
