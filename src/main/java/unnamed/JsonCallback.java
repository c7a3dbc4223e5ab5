/*
 * Passes a JSON response, or a failure message, into a settable result. The constructor chosen
 * fixes the mode: mode 0 sets the result directly, and mode 1 tolerates a result that rejects
 * being set.
 */
package unnamed;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCallback implements JsonResponseListener {
	public final int mode;
	public final SettableResult callback;
	
	public JsonCallback(JsonRequest req, SettableResult callback) {
		this.mode = 1;
		this.callback = callback;
	}

	public JsonCallback(JsonLoader req, SettableResult callback) {
		this.mode = 0;
		this.callback = callback;
		// Only this form rejects a null request; the other constructor ignores its request
		// argument.
		Objects.requireNonNull(req);
	}
	
	@Override
	public final void onSuccess(JSONObject s) {
		switch (mode) {
			case 0:
				callback.set(s);
				return;
			default:
				// In mode 1 an IllegalStateException from set is ignored, a JSONException becomes
				// the result's exception, and any other exception is rethrown.
				try {
					callback.set(s);
				} catch (IllegalStateException e) {
				} catch (Exception e) {
					// set may throw JSONException without declaring it
					if (!(e instanceof JSONException)) {
						throw e;
					}
					callback.setException((JSONException) e);
				}
				return;
		}
	}
	
	@Override
	public final void onFailure(String s) {
		switch (mode) {
			case 0:
				callback.setException(new ResponseException(s, 2));
				return;
			default:
				try {
					if (s == null) {
						// A null message gives a ResponseException built without a message.
						callback.setException(new ResponseException(2));
					} else {
						callback.setException(new ResponseException(s, 2));
					}
				} catch (IllegalStateException e) {
				}
				return;
		}
	}
}
