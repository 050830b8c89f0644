package util;

import android.view.View;
import android.view.ViewGroup;

/**
 * View lookup for the generated bindings: finds a view by id among the descendants of a root,
 * never the root itself.
 */
public final class ViewFinder {
  private ViewFinder() {}

  /**
   * Searches each direct child of {@code rootView} (and its subtree) for {@code id}. Returns null
   * when the root is not a ViewGroup or no child holds the id.
   */
  @SuppressWarnings("unchecked")
  public static <T extends View> T findChildViewById(int id, View rootView) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    int count = group.getChildCount();
    for (int i = 0; i < count; i++) {
      View found = group.getChildAt(i).findViewById(id);
      if (found != null) {
        return (T) found;
      }
    }
    return null;
  }

  public static <T extends View> T find(int id, View rootView) {
    return findChildViewById(id, rootView);
  }

  public static <T extends View> T findViewById(int id, View rootView) {
    return findChildViewById(id, rootView);
  }
}
