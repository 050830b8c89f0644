// Stand-in for androidx.lifecycle.LifecycleRegistry under an obfuscated name.
package androidx.lifecycle

typealias u_2 = androidx.lifecycle.LifecycleRegistry
