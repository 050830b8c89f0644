// Stand-in for ML Kit's component registry (MlKitContext): hands out one instance per component
// class.
package components

import java.util.concurrent.ConcurrentHashMap

class ComponentRegistry private constructor() {
    private val components = ConcurrentHashMap<Class<*>, Any>()

    fun get(type: Class<*>): Any = components.getOrPut(type) { type.getDeclaredConstructor().newInstance() }

    companion object {
        private val instance = ComponentRegistry()

        @JvmStatic
        fun getInstance(): ComponentRegistry = instance
    }
}
