// Stand-in for kotlin.coroutines.Continuation under an obfuscated name.
package u7

typealias d_2<T> = kotlin.coroutines.Continuation<T>
