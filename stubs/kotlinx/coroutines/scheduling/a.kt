// Stand-in for an obfuscated kotlinx.coroutines internal (the coroutine scheduler, not public in the
// served library): only the nested worker type that GrowableAtomicArray names.
package kotlinx.coroutines.scheduling

class a {
    /** A worker thread of the scheduler. */
    class a_2
}
