// Stand-in for AndroidSVG's element model under the names ServiceHolder reads; the same classes as app.svg.SvgRoot.
package svg

typealias SvgDocumentRoot = app.svg.SvgRoot
