/*
 * Lazily keeps one shared OtherProvider: init must run first, instance() throws until it has, and
 * release drops it.
 */
package com.rendanex.ad.other

import android.content.Context

class OtherFactory {
	companion object {
		private var instance:IOtherProvider? = null
		fun init(context:Context):IOtherProvider {
			if(instance == null) {
				instance = OtherProvider(context)
			}
			return instance!!
		}
		
		fun instance():IOtherProvider {
			return instance!!
		}
		
		
		fun release() {
			instance = null
		}
	}
}
