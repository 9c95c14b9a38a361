/*
 * Shares a web page link through the WX SDK. It builds a webpage message with a title and
 * description, adds a 100x100 thumbnail downloaded from imageUrl when one is given, and sends it
 * to the chat or timeline scene. Errors are printed and dropped, and the task returns false
 * whatever happens.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.ralrotra.client2123653.MyApplication;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.InputStream;
import java.net.URL;

public final class WeChatShareTask extends AsyncTask {
    private String webpageUrl;
    private String description;
    private String title;
    private String imageUrl;
    private boolean sendToTimeline;

    public WeChatShareTask(String imageUrl, String webpageUrl,
                           String description, String title, boolean sendToTimeline) {
        this.imageUrl = imageUrl;
        this.webpageUrl = webpageUrl;
        this.description = description;
        this.title = title;
        this.sendToTimeline = sendToTimeline;
    }

    /**
     * This runs off the UI thread as an AsyncTask, so the image download here does not block the
     * screen.
     */
    protected final Object doInBackground(Object... params) {
        try {
            Bitmap countbmp = null;
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = this.webpageUrl;
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = this.title;
            msg.description = this.description;
            // A null or empty imageUrl sends the message with no thumbnail.
            if ((this.imageUrl != null) && (!this.imageUrl.equals(""))) {
                // thumbnail scaled to 100x100
                URL picurl = new URL(this.imageUrl);
                InputStream picStream = picurl.openStream();
                // If the stream does not decode to an image, decodeStream returns null, the
                // scaling below throws into the catch, and nothing is sent.
                Bitmap pic = BitmapFactory.decodeStream(picStream);
                picStream.close();
                // The full-size bitmap is recycled only after the scaled copy exists.
                countbmp = Bitmap.createScaledBitmap(pic, 100, 100, true);
                pic.recycle();
                msg.thumbData = DisplayUtils.bitmapToBytes(countbmp, true);
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The transaction id is "webpage" followed by the current time in milliseconds, which
            // keeps ids distinct between sends.
            req.transaction = ("webpage" == null ? String.valueOf(System
                    .currentTimeMillis()) : "webpage"
                    + System.currentTimeMillis());
            req.message = msg;
            req.scene = (this.sendToTimeline ? 1 : 0);
            MyApplication.wxApi.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Callers get false even when the send went through, so success is not reported back.
        return false;
    }
}
