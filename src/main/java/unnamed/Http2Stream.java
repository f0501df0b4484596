package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;

/**
 * A stream of an Http2Connection: how many bytes it may still write, and its end.
 */
public class Http2Stream {
    public long writeWindow;
    public ErrorCode errorCode;
    public IOException errorException;

    /** Ends the stream with the error code; a second close keeps the first one's code. */
    public synchronized void close(ErrorCode rstStatusCode, IOException errorException) throws IOException {
        // The first close wins; later calls return without changing the code or waking waiters.
        if (errorCode != null) return;
        this.errorCode = rstStatusCode;
        this.errorException = errorException;
        // Wakes threads that wait on this stream so they see the error.
        notifyAll();
    }
}
