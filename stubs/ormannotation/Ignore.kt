// Stands in for Sugar ORM's field annotation com.orm.dsl.Ignore (com.github.satyan:sugar 1.5)
// under the obfuscated name the app uses: the same annotation, so Sugar skips the field.
package ormannotation

typealias Ignore = com.orm.dsl.Ignore
