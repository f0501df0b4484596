package unnamed

class StreamResetTask(name: String, val owner: Http2Connection, val streamId: Int, val errorCode: ErrorCode) : NamedTask(name, true) {
    override fun readTimeout(): Long {
        owner.hooks.onReset(streamId, errorCode)
        // The streams map is changed under the connection lock; the reset hook runs outside it.
        synchronized(owner) { owner.streams.remove(streamId) }
        return -1L
    }
}
