// Stand-in for AndroidSVG's element model under the names ServiceHolder reads; the same classes as app.svg.SvgElement.
package svg

typealias SvgElement = app.svg.SvgElement
