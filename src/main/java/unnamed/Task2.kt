/*
 * Contract for a unit of work that runs and reports an integer priority.
 */
package unnamed

interface Task2 {
    fun execute()

    fun getPriority(): Int
}
