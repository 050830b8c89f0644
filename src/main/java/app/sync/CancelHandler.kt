package app.sync

class CancelHandler(
    private val segment: EditorActivityRef,
    private val waiter: Waiter,
    private val index: Int,
) : (Throwable) -> Unit {
    // Variant 0 only unlocks; any other variant clears the owner before unlocking.
    override fun invoke(cause: Throwable) {
        when (index) {
            0 -> {
                segment.unlock(null)
            }
            else -> {
                // The owner is already null by the time unlock runs.
                EditorActivityRef.ownerUpdater.set(segment, null)
                segment.unlock(null)
            }
        }
    }
}
