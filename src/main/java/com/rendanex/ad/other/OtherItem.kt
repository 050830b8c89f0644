/*
 * Mutable record for one entry, filled by Gson from the downloaded JSON array.
 */
package com.rendanex.ad.other

data class OtherItem(var pkg:String = "", var icon:String = "", var banner:String = "",
	var imgs:MutableList<String> = arrayListOf()) {
}
