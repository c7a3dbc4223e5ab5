// Stands in for the default time source.
package unnamed;

public final class Tickers {
	public static final Ticker DEFAULT = new Ticker() {
		@Override
		public long read() {
			return System.nanoTime();
		}
	};
}
