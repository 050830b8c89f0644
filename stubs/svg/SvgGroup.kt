// Stand-in for AndroidSVG's element model under the names ServiceHolder reads; the same classes as app.svg.SvgGroup.
package svg

typealias SvgGroup = app.svg.SvgGroup
