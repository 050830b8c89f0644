package attrs

import com.rendanex.pdfscanner.R

/** The styleable attribute arrays of the app's custom views (indices as in R.styleable). */
object StyleableAttrs {
  /** [0] itemHeight, [1] itemWidth */
  @JvmField
  val colorListView: IntArray = R.styleable.ColorListView

  /** [0] columns, [1] rows, [2] spacing */
  @JvmField
  val gridLayout: IntArray = R.styleable.GridLayout

  /** [0] ratio */
  @JvmField
  val ratioFrame: IntArray = R.styleable.RatioFrame

  /** [0] office */
  @JvmField
  val topBarViewer: IntArray = R.styleable.TopBarViewer
}
