// Stand-in for a library internal that DispatchRunnable's ComponentActivity kind pasted into the app (the
// back-press dispatcher; no job reaches it): compile-only.
package cydeno

open class y_2
