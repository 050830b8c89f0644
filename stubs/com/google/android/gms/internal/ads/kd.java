// Stand-in for an obfuscated class name used for several library roles (consent client, emoji metadata repo, WorkManager initializer provider, Matisse albums spinner), none reached by a job.
package com.google.android.gms.internal.ads;

public class kd {
    /** The role's main object (emoji root node, or the spinner's ListPopupWindow). */
    public Object i;

    /** The view of the role that has one (a ViewPager2 for the page-forward action). */
    public Object n;

    public kd(int kind, Object... args) {
    }

    public Object get() {
        return null;
    }

    public void u(android.content.Context context, int position) {
    }
}
