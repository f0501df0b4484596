package unnamed

@PublishedApi
internal open class NestedNodeMatch(ce: CoroutineJob): JobSupport(active = true) {

    // True when any job further up the parent chain reports a match.
    private val hasMatch = run {
        // Attach to the parent first; the walk stops at the first handle that is not
        // DisposeOnCancel.
        initParentJob(ce)
        var parent = (parentHandle() as? DisposeOnCancel)?.job
        while (parent != null) {
            if (parent.isMatch()) return@run true
            parent = (parent.parentHandle() as? DisposeOnCancel)?.job
        }
        false
    }

    override fun isMatch(): Boolean = hasMatch

    override fun isNested(): Boolean = true
}
