// Stands in for a failed response, with its code.
package unnamed;

public final class ResponseException extends Exception {
	public final int code;

	public ResponseException(String message, int code) {
		super(message);
		this.code = code;
	}

	public ResponseException(int code) {
		this.code = code;
	}
}
