// Stand-in for an unidentified chart view that only an unused branch of app.view.ScaleListener names:
// just the members that branch calls, so it compiles; nothing draws.
package chart

class ChartView {
    class Viewport {
        fun zoom(scale: Float, focusX: Float, focusY: Float) {}
    }

    val viewport = Viewport()
}
