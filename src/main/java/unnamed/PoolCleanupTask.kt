/*
 * Makes one cleanup pass over a ConnectionPool, counting in-use and idle connections under each
 * connection's lock and tracking the one idle longest. It then either evicts that connection and
 * returns 0, so the pass reruns at once, or returns the wait until it would reach the keep-alive
 * limit.
 */
package unnamed

/** Evicts the longest idle connection of [pool]; returns the nanoseconds until the next run, or -1 to stop. */
class PoolCleanupTask(
    val pool: ConnectionPool,
    name: String
) : NamedTask(name, true) {
    override fun runOnce(): Long {
        val pool = this.pool
        val now = System.nanoTime()
        var idleConnectionCount = 0
        // Long.MIN_VALUE lets any idle duration win the first comparison; with nothing idle it
        // stays there, so the else branch is reached only when at least one connection is idle.
        var longestIdleDurationNs = Long.MIN_VALUE
        var longestIdleConnection: PooledConnection? = null
        var inUseConnectionCount = 0
        for (connection in pool.connections) {
            synchronized(connection) {
                if (pool.pruneAndGetAllocationCount(connection, now) > 0) {
                    inUseConnectionCount++
                } else {
                    idleConnectionCount++
                    val idleDurationNs = now - connection.idleAtNs
                    if (idleDurationNs > longestIdleDurationNs) {
                        longestIdleConnection = connection
                        longestIdleDurationNs = idleDurationNs
                    }
                }
            }
        }
        var delayNs = pool.keepAliveDurationNs
        // Example: with a keep-alive of 5 min, a max of 5 idle, and one connection idle for 2 min,
        // the delay is 3 min. If only busy connections exist, the full keep-alive is returned; if
        // there are no connections at all, the result is -1.
        if (longestIdleDurationNs < delayNs && idleConnectionCount <= pool.maxIdleConnections) {
            if (idleConnectionCount > 0) {
                delayNs -= longestIdleDurationNs
            } else if (inUseConnectionCount <= 0) {
                delayNs = -1L
            }
        } else {
            val connection = longestIdleConnection!!
            synchronized(connection) {
                // the connection got busy or was used again meanwhile
                if (!connection.calls.isEmpty()) {
                    return 0L
                }
                // If idleAtNs changed since the scan, the sum no longer equals now, so nothing is
                // evicted and 0 restarts the pass.
                if (connection.idleAtNs + longestIdleDurationNs != now) {
                    return 0L
                }
                connection.noNewExchanges = true
                pool.connections.remove(connection)
            }
            // The socket is closed outside the lock; when the pool is left empty, all queued
            // cleanup tasks are cancelled.
            closeQuietly(connection.socket!!)
            if (pool.connections.isEmpty()) {
                pool.cleanupQueue.cancelAll()
            }
            delayNs = 0L
        }
        return delayNs
    }
}
