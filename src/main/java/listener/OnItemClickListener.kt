package listener

/** This package's name for the list click listener of RecyclerScrollObserver. */
typealias OnItemClickListener = transform.OnItemClickListener
