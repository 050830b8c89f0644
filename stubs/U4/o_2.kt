// Stand-in for a library internal that DispatchRunnable's concurrency kind: a task whose end is reported.
package U4

class o_2 {
  fun a() {}
}
