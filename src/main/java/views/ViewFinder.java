package views;

import android.view.View;

/** The bindings' view lookup under this package's name; hands on to {@link util.ViewFinder}. */
public final class ViewFinder {
  private ViewFinder() {}

  public static <T extends View> T findChildViewById(int id, View rootView) {
    return util.ViewFinder.findChildViewById(id, rootView);
  }

  public static <T extends View> T find(int id, View rootView) {
    return util.ViewFinder.findChildViewById(id, rootView);
  }

  public static <T extends View> T findViewById(int id, View rootView) {
    return util.ViewFinder.findChildViewById(id, rootView);
  }
}
