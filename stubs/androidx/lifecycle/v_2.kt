// Stand-in for androidx.lifecycle.LifecycleOwner under an obfuscated name.
package androidx.lifecycle

typealias v_2 = androidx.lifecycle.LifecycleOwner
