package listener

/** A tap on a list item (its adapter position and view), as RecyclerScrollObserver reports it. */
typealias ItemClickListener = transform.OnItemClickListener
