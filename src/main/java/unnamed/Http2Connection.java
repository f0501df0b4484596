package unnamed;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Settings;

/**
 * The HTTP/2 connection that the decompiled okhttp tasks in this package (PushDataCancelTask,
 * StreamResetTask, SettingsTask, ExecutionTask, ListenerNotifyTask...) work on: its streams, its
 * frame writer, its peer's settings and the queue its tasks run on. Only the members they use.
 */
public class Http2Connection {
    /**
     * Insertion order keeps iteration in the order the streams were opened; the map is read under
     * this object's lock.
     */
    public final Map<Integer, Http2Stream> streams = new LinkedHashMap<>();
    /** The ids of the pushed streams that are still being set up. */
    public final Set<Integer> currentPushRequests = new LinkedHashSet<>();
    public final Writer writer;
    public final Listener listener;
    /** Told about pushed streams. */
    public final PushObserver hooks;
    public final LogContext taskQueue = new LogContext();
    public final String connectionName;
    /**
     * Holds empty settings until the peer's settings arrive.
     */
    public Settings peerSettings = new Settings();

    public Http2Connection(String connectionName, Writer writer, Listener listener, PushObserver hooks) {
        this.connectionName = connectionName;
        this.writer = writer;
        this.listener = listener;
        this.hooks = hooks;
    }

    public String getConnectionName() {
        return connectionName;
    }

    public Listener getListener() {
        return listener;
    }

    /** The push observer, as the push tasks name it. */
    public PushObserver getUtils() {
        return hooks;
    }

    /** A failed write ends every stream of the connection. */
    public void connectionFailed(IOException e) {
        // The lock keeps new streams out while every existing stream is closed and the map is
        // cleared.
        synchronized (this) {
            for (Http2Stream stream : streams.values()) {
                // A stream that throws on close does not stop the others from being closed.
                try {
                    // Every stream gets PROTOCOL_ERROR and the write's exception; a stream that
                    // was already closed keeps its earlier code.
                    stream.close(ErrorCode.PROTOCOL_ERROR, e);
                } catch (IOException ignored) {
                }
            }
            // Cleared after the loop rather than inside it, because removing entries during
            // iteration would throw ConcurrentModificationException.
            streams.clear();
        }
    }

    /** Writes the connection's frames. */
    public interface Writer {
        void rstStream(int streamId, ErrorCode errorCode) throws IOException;

        void writeReset(int streamId, ErrorCode errorCode) throws IOException;

        void applyAndAckSettings(Settings settings) throws IOException;
    }

    /** Told of new streams and of changed settings. */
    public interface Listener {
        void onStream(Http2Stream stream) throws IOException;

        void onSettings(Http2Connection connection, Settings settings);
    }

    /** Told when the peer resets a pushed stream. */
    public interface PushObserver {
        void onReset(int streamId, ErrorCode errorCode);
    }

    /** Reads the connection's frames and acts on them. */
    public static class Action {
        private final Http2Connection connection;

        public Action(Http2Connection connection) {
            this.connection = connection;
        }

        public Http2Connection getConnection() {
            return connection;
        }
    }
}
