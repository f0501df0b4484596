/*
 * Open-helper implementation over a delegate config, using a closed flag that is read and set
 * under the instance lock.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public final class DatabaseHelper implements DatabaseOpenHelper {
	public DatabaseConfig delegate;
	public boolean closed;

	public final void copyFromFile(File copyFromFile) throws IOException {
		// Throws IllegalStateException whatever file is passed.
		throw new IllegalStateException("copyFromAssetPath and copyFromFile == null!");
	}

	public final void checkDatabaseOpen() {
		getDatabaseName();
		throw null;
	}

	@Override
	public final synchronized void close() {
		throw null;
	}

	@Override
	public final synchronized DatabaseHandle getOpenHelper() {
		// The flag means checkDatabaseOpen runs only when no earlier call has set closed; the flag
		// is set only if that check returns.
		if (!closed) {
			checkDatabaseOpen();
			closed = true;
		}
		throw null;
	}

	@Override
	public final String getDatabaseName() {
		throw null;
	}

	@Override
	public final void setWriteAheadLoggingEnabled(boolean enabled) {
		throw null;
	}
}
