/* Stand-in for a Firebase Remote Config internal (ConfigContainer, not rebuilt here): the fetched config values. */
package y4

class c_2(@JvmField val configs: Map<String, Any?> = emptyMap())
