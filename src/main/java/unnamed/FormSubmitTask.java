/*
 * Background task that POSTs URL-encoded form data and parses the reply into a ResultInfo, or
 * returns the caught exception instead. onPostExecute tells the two apart by type. It passes
 * either the header's message and the header, or the exception's message with no header, to
 * ActionLauncher.showResult.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts form data ("a=1&b=2") to a form URL (absolute, or relative to the server) and shows the
 * answer's header.
 */
final class FormSubmitTask extends AsyncTask<String, Void, Object> {
	private Activity activity;

	FormSubmitTask(Activity activity) {
		this.activity = activity;
	}

	/** params[0] is the form data, params[1] the URL. */
	@Override
	protected final Object doInBackground(String... params) {
		try {
			// A URL not starting with "http" (https also matches) is appended to the server base,
			// e.g. "/form/send" becomes base + "/form/send".
			String url = params[1].startsWith("http") ? params[1] : ServerConfig.getBaseUrl(activity, "") + params[1];
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setConnectTimeout(20000);
			connection.setReadTimeout(20000);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			// The body must be written and the stream closed before getInputStream, which
			// completes the request.
			out.write(params[0].getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// The loop ends when read returns -1 at end of stream; a read of 0 would also end it.
			for (int n; (n = in.read(buffer)) > 0;)
				body.write(buffer, 0, n);
			in.close();
			connection.disconnect();
			return new ResultInfo(body.toString("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			// Returned rather than thrown, so onPostExecute on the UI thread can report it; an
			// error status reply also lands here, because getInputStream throws for it.
			return e;
		}
	}

	@Override
	protected final void onPostExecute(Object obj) {
		if (obj instanceof ResultInfo)
			ActionLauncher.showResult(activity, ((ResultInfo) obj).header.message, ((ResultInfo) obj).header);
		else
			ActionLauncher.showResult(activity, ((Exception) obj).getMessage(), null);
	}
}
