/*
 * Names main dispatchers for debugging: "Dispatchers.Main" for the loaded main one,
 * "Dispatchers.Main.immediate" for its immediate variant, and otherwise the class name and hex
 * address.
 */
package unnamed

abstract class MainDispatcher : UnconfinedDispatcher() {
	override fun toString(): String {
		CoroutineDispatchers.defaultDispatcher
		val main: MainDispatcher = MainDispatcherLoader.dispatcher
		val name: String? = if (this === main) {
			"Dispatchers.Main"
		} else {
			val immediate: MainDispatcher? = try {
				main.getImmediate()
			} catch (e: UnsupportedOperationException) {
				null
			}
			if (this === immediate) "Dispatchers.Main.immediate" else null
		}
		return name ?: "${javaClass.simpleName}@${DebugStrings.hexAddress(this)}"
	}

	abstract fun getImmediate(): MainDispatcher
}
