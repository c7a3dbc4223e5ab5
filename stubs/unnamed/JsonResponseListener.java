// Stands in for a JSON response listener.
package unnamed;

import org.json.JSONObject;

public interface JsonResponseListener {
	void onSuccess(JSONObject response);

	void onFailure(String message);
}
