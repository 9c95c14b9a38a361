/*
 * Thin wrappers around HttpURLConnection. fetch reads a URL as text, with an optional file cache
 * in the app cache dir. fetchBitmap decodes an image, and post sends multipart form data. All
 * three use connect for the timeouts and open, which rejects any status other than 200. Bodies are
 * read fully by readAll, which also closes the stream.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * Plain HTTP GET helpers, and a multipart POST.
 */
public final class HttpClient {

    /**
     * GET as UTF-8 text. With useCache the answer comes from the file cache while it is younger
     * than cacheSeconds, and a stale copy is used when the network fails. The fifth flag is
     * accepted and not used.
     */
    public static String fetch(Context context, String url, int cacheSeconds, boolean useCache, boolean unusedFlag) throws Exception {
        // The cache file name is the hash of the full URL, so the same path with different query
        // text gets its own file.
        File cache = new File(context.getCacheDir(), "http_" + DisplayUtils.hash(url));
        // Fresh hit: with cacheSeconds 60, a file written 30 s ago is served without network;
        // 1000L keeps the product in long arithmetic, and with cacheSeconds 0 or less this branch
        // is never taken.
        if (useCache && cache.exists() && System.currentTimeMillis() - cache.lastModified() < cacheSeconds * 1000L) {
            return new String(readAll(new FileInputStream(cache)), "UTF-8");
        }
        try {
            byte[] body = readAll(open(url));
            // A successful download overwrites the cache file, which resets its modified time and
            // so restarts the age count.
            if (useCache) {
                FileOutputStream out = new FileOutputStream(cache);
                out.write(body);
                out.close();
            }
            return new String(body, "UTF-8");
        } catch (Exception e) {
            // When the network fails, a cached copy of any age is returned instead of an error;
            // without one the original exception propagates.
            if (useCache && cache.exists()) {
                return new String(readAll(new FileInputStream(cache)), "UTF-8");
            }
            throw e;
        }
    }

    public static Bitmap fetchBitmap(Context context, String url) throws Exception {
        byte[] body = readAll(open(url));
        Bitmap bitmap = BitmapFactory.decodeByteArray(body, 0, body.length);
        // decodeByteArray returns null for data it cannot decode; that is turned into an
        // exception, so callers need only one failure path.
        if (bitmap == null) {
            throw new Exception("not an image: " + url);
        }
        return bitmap;
    }

    /**
     * POSTs the fields as multipart/form-data and returns the answer as UTF-8 text. The fields
     * named in fileFields hold a file Uri and go as that file's content.
     */
    public static String post(String url, ActionPair[] fields, String... fileFields) throws Exception {
        // The current time in milliseconds makes the boundary text that separates the parts.
        String boundary = "----" + System.currentTimeMillis();
        HttpURLConnection conn = connect(url);
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        OutputStream out = conn.getOutputStream();
        for (ActionPair field : fields) {
            // A field counts as a file when its name is listed in fileFields; its value is then
            // parsed as a Uri, and only the path is used.
            File file = Arrays.asList(fileFields).contains(field.first) ? new File(Uri.parse(field.second).getPath()) : null;
            // Each part is the boundary line, then a disposition header with the name (plus
            // filename and a binary content type for files), then a blank line before the data.
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.first + "\""
                    + (file != null ? "; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream" : "")
                    + "\r\n\r\n").getBytes("UTF-8"));
            out.write(file != null ? readAll(new FileInputStream(file)) : field.second.getBytes("UTF-8"));
            out.write("\r\n".getBytes("UTF-8"));
        }
        // The closing boundary carries two trailing dashes, which ends the multipart body.
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.close();
        // Reading the status sends the body; any status other than 200 throws.
        return new String(readAll(open(conn, url)), "UTF-8");
    }

    private static HttpURLConnection connect(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(15000);
        // 15 s to connect and 30 s per read, shared by every request here.
        conn.setReadTimeout(30000);
        return conn;
    }

    private static InputStream open(String url) throws Exception {
        return open(connect(url), url);
    }

    private static InputStream open(HttpURLConnection conn, String url) throws Exception {
        int code = conn.getResponseCode();
        // Only 200 counts as success; e.g. 204, or a redirect that reaches here, also throws.
        if (code != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            throw new Exception("HTTP " + code + ": " + url);
        }
        return conn.getInputStream();
    }

    private static byte[] readAll(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream; the loop also stops on 0.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed even when a read fails.
            in.close();
        }
    }
}
