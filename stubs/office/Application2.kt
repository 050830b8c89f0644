// Stand-in for the office engine's activity-bound renderer (office.Application2). It is the plain
// stand-in com.wxiwei.office.macro.Application, placed into the given layout.
package office

import android.app.Activity
import android.view.ViewGroup
import com.wxiwei.office.macro.Application

class Application2(val activity: Activity, container: ViewGroup) : Application(container)
