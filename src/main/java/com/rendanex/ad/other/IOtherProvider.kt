/*
 * Contract for loading entries, picking a suggestion, showing it in an OtherView and fetching data
 * asynchronously.
 */
package com.rendanex.ad.other

import com.rendanex.ad.view.OtherView

interface IOtherProvider {
	fun prepareListSyc()
	fun suggestOther(pkg:String? = null):OtherItem?
	fun all():List<OtherItem>?
	fun fetchOtherData(callback:((Boolean) -> Unit)?)
	fun show(otherView:OtherView)
}
