package com.rendanex.base

import f0.M_2
import java.util.concurrent.CopyOnWriteArrayList

class ListenerHolder(enabled: Boolean) {
    var kind: Int  = 0
    var value : Any? = null
    val listeners: CopyOnWriteArrayList<*> = CopyOnWriteArrayList<Any?>()
    var callback:kotlin.jvm.internal.i_2? = null
    var enabled = enabled
    /**
     * Built from an M_2, kind becomes 2 and enabled is false. The other constructor sets enabled
     * to true.
     */
    constructor(m: M_2?) : this(false) {
        this.kind = 2
        value = m
    }
    constructor(kind: Int, value: Any?) : this(true) {
        this.kind = kind
        this.value = value

    }
}
