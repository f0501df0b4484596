/*
 * A LockFreeQueue of TimedTask elements, with no members of its own.
 */
package unnamed

class ModelHolder : LockFreeQueue<TimedTask>()
