package com.rendanex.base

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import java.util.concurrent.CopyOnWriteArrayList

/** The screen's back callback: kind 0 asks [BaseActivity.isAdEnabled] and finishes when it answers false. */
class ListenerHolder(enabled: Boolean) : OnBackPressedCallback(enabled) {
    var kind: Int  = 0
    var value : Any? = null
    val listeners: CopyOnWriteArrayList<*> = CopyOnWriteArrayList<Any?>()
    var callback: (() -> Unit)? = null
    /**
     * Built from a FragmentManager, kind becomes 2 and the callback starts disabled. The other
     * constructor enables it.
     */
    constructor(m: FragmentManager?) : this(false) {
        this.kind = 2
        value = m
    }
    constructor(kind: Int, value: Any?) : this(true) {
        this.kind = kind
        this.value = value

    }

    override fun handleOnBackPressed() {
        val activity = value as? BaseActivity<*> ?: return
        if (!activity.isAdEnabled()) activity.finish()
    }
}
