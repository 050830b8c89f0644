// Stand-in for a library internal that DispatchRunnable's ComponentActivity kind: the observer that ties the back
// dispatcher to the activity's lifecycle. Compile-only.
package Q

class n_2(val kind: Int, val dispatcher: cydeno.y_2, val activity: d.j)
