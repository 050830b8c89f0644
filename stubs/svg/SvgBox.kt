// Stand-in for AndroidSVG's element model under the names ServiceHolder reads; the same classes as app.svg.SvgBox.
package svg

typealias SvgBox = app.svg.SvgBox
