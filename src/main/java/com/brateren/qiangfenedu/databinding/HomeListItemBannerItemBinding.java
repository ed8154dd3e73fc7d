/*
 * Binds a banner page layout whose root is a QMUIFrameLayout wrapping one ImageView. inflate
 * creates the view and passes it to bind. bind looks up banner_image and either builds the binding
 * or throws with that id's resource name.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

public final class HomeListItemBannerItemBinding implements ViewBinding {
  /**
   * bind casts the supplied view to QMUIFrameLayout, so the layout's root element must be that
   * class or a subclass.
   */
  @NonNull
  private final QMUIFrameLayout rootView;

  @NonNull
  public final ImageView bannerImage;

  private HomeListItemBannerItemBinding(@NonNull QMUIFrameLayout rootView,
      @NonNull ImageView bannerImage) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
  }

  @Override
  @NonNull
  public QMUIFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the inflater returns the item root; if it attached the view, the parent
    // would be returned and the cast in bind would fail.
    View root = inflater.inflate(R.layout.home_list_item_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemBannerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There is a single lookup, so a failure always reports banner_image.
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      // Reached only when banner_image was found beneath rootView.
      return new HomeListItemBannerItemBinding((QMUIFrameLayout) rootView, bannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
