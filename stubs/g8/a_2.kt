/* Stand-in for a Firebase Remote Config internal (RolloutsStateFactory, not rebuilt here): g(container) gives the
 * rollouts state of a config container; with no rollouts here, that is the container itself. */
package g8

class a_2 {
    fun g(container: Any?): Any? = container
}
