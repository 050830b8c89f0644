// Stand-ins for Google Mobile Ads SDK internals (an ad service, not rebuilt here) that only the unused merged
// class app.gl.GlResource names: a module-version policy (ql), a marker interface (yi), an event listener
// (vE) and two holders (uE, n8_2). Compile-only; no job reaches them.
package com.google.android.gms.internal.ads

import android.content.Context

interface ql {
    fun d(context: Context, name: String, flag: Boolean): Int

    fun e(context: Context, name: String): Int
}

interface yi

interface vE {
    fun k0(value: Int)

    fun y(value: Int)

    fun n(value: Int)
}

class uE

class n8_2
