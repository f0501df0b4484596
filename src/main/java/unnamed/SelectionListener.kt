package unnamed

/** Told which row of a single-choice list was chosen: its place, its label and its value. */
interface SelectionListener<in V> {
    /**
     * V is contravariant, so a listener for a supertype of V also fits.
     */
    fun onSelectionChanged(position: Int, title: String, value: V)
}
