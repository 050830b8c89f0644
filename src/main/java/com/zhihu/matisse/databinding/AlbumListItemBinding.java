/*
 * Binds one album_list_item view. bind confirms that album_cover, album_media_count and album_name
 * exist, in that order, and then keeps only the RelativeLayout root. A missing view stops the
 * chain and is named in a NullPointerException.
 */
package com.zhihu.matisse.databinding;

import com.rendanex.pdfscanner.R;
import binding.BindingHolder;

import viewutil.ViewFinder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhihu.matisse.internal.ui.widget.RoundedRectangleImageView;

public final class AlbumListItemBinding implements BindingHolder {
  public final RelativeLayout root;

  public AlbumListItemBinding(RelativeLayout rootView) {
    this.root = rootView;
  }

  /**
   * Inflated with no parent and not attached, so the caller must attach getRoot() itself.
   */
  public static AlbumListItemBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.album_list_item, null, false));
  }

  /**
   * Example: if album_cover is found but album_media_count is not, id is R.id.album_media_count
   * when the chain falls through to the throw, and album_name is never looked up.
   */
  public static AlbumListItemBinding bind(View rootView) {
    // id holds the view that was checked last, so a failed check reports it
    int id = R.id.album_cover;
    if ((RoundedRectangleImageView) ViewFinder.findChildViewById(R.id.album_cover, rootView) != null) {
      id = R.id.album_media_count;
      if ((TextView) ViewFinder.findChildViewById(R.id.album_media_count, rootView) != null) {
        id = R.id.album_name;
        if ((TextView) ViewFinder.findChildViewById(R.id.album_name, rootView) != null) {
          // The child views are checked but not stored; only the root is kept.
          return new AlbumListItemBinding((RelativeLayout) rootView);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
