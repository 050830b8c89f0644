// Stand-in for androidx.lifecycle.Lifecycle.Event under an obfuscated name.
package androidx.lifecycle

typealias m_2 = androidx.lifecycle.Lifecycle.Event
