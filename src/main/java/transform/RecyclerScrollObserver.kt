package transform

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item click support for a RecyclerView. A click on a row, or on a row child whose id is in
 * viewIds, calls the listener with the row's adapter position and the clicked view. Rows and
 * children that already have their own click listener are left alone.
 */
class RecyclerScrollObserver(val recyclerView: RecyclerView) : RecyclerView.OnChildAttachStateChangeListener {

    @set:JvmName("assignListener")
    var listener: OnItemClickListener? = null

    /** Ids of row children that are reported as the clicked view. */
    var viewIds: IntArray = IntArray(0)
        set(value) {
            field = value
            for (i in 0 until recyclerView.childCount) onChildViewAttachedToWindow(recyclerView.getChildAt(i))
        }

    var ids: IntArray
        get() = viewIds
        set(value) {
            viewIds = value
        }

    private val clickHandler = View.OnClickListener { view -> dispatchClick(view) }

    init {
        recyclerView.addOnChildAttachStateChangeListener(this)
    }

    fun setListener(listener: OnItemClickListener?): RecyclerScrollObserver {
        this.listener = listener
        return this
    }

    fun setCallback(listener: OnItemClickListener?): RecyclerScrollObserver = setListener(listener)

    fun addListener(listener: OnItemClickListener?): RecyclerScrollObserver = setListener(listener)

    fun subscribe(listener: OnItemClickListener?): RecyclerScrollObserver = setListener(listener)

    /** The scroll form: the callback gets the view and the scroll deltas. */
    fun setListener(onScroll: (RecyclerView, Int, Int) -> Unit): RecyclerScrollObserver {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                onScroll(recyclerView, dx, dy)
            }
        })
        return this
    }

    override fun onChildViewAttachedToWindow(view: View) {
        if (!view.hasOnClickListeners()) view.setOnClickListener(clickHandler)
        for (id in viewIds) {
            val child = view.findViewById<View>(id) ?: continue
            if (child !== view && !child.hasOnClickListeners()) child.setOnClickListener(clickHandler)
        }
    }

    override fun onChildViewDetachedFromWindow(view: View) {
    }

    private fun dispatchClick(view: View) {
        val row = recyclerView.findContainingItemView(view) ?: return
        val position = recyclerView.getChildAdapterPosition(row)
        if (position == RecyclerView.NO_POSITION) return
        listener?.onItemClick(position, view)
    }

    companion object {
        @JvmStatic
        fun attach(recyclerView: RecyclerView?): RecyclerScrollObserver = RecyclerScrollObserver(recyclerView!!)

        @JvmStatic
        fun observe(recyclerView: RecyclerView?): RecyclerScrollObserver = attach(recyclerView)

        @JvmStatic
        fun observerTouch(recyclerView: RecyclerView?): RecyclerScrollObserver = attach(recyclerView)
    }
}
