/*
 * Immutable holder that pairs a logging level with a set of loggers and a formatting task, each
 * stored exactly as given.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class LogConfig {
	public final Level level;
	public final Set loggers;
	public final MultiTask formatter;

	public LogConfig(Level level, Set loggers, MultiTask formatter) {
		this.level = level;
		this.loggers = loggers;
		this.formatter = formatter;
	}
}
