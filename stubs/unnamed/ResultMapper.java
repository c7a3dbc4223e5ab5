// Stands in for the mapping of an update's result; the code doesn't show which, so the data is kept as it is.
package unnamed;

import com.google.common.base.Function;

public final class ResultMapper implements Function<Object, Object> {
	@Override
	public Object apply(Object data) {
		return data;
	}
}
