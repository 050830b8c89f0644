// Stand-in for ViewPager2's FragmentStateAdapter.FragmentMaxLifecycleEnforcer (package-private in
// androidx.viewpager2.adapter, so app code can't name it): c(force) = updateFragmentMaxLifecycle.
package M0

abstract class d_2 {
    abstract fun c(force: Boolean)
}
