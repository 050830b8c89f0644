// Stand-in for AndroidSVG's element model under the names ServiceHolder reads; the same classes as app.svg.SvgBaseElement.
package svg

typealias SvgNode = app.svg.SvgBaseElement
