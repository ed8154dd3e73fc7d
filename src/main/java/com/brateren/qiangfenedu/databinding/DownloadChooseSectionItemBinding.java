/*
 * Binds one lesson row of the download picker, resolving its check mark, title and status views
 * once into final fields. inflate always hands the new row to bind. bind stops at the first absent
 * child with an exception naming it, so a returned instance has all three views.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

/**
 * Binds download_choose_section_item: a lesson row of the download picker: check mark, title and
 * download state.
 */
public final class DownloadChooseSectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCheck;

  /**
   * Bound from the id title, not tv_title, so the layout must keep that exact id for this lookup
   * to succeed.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvStatus;

  private DownloadChooseSectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgCheck, @NonNull TextView title, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.imgCheck = imgCheck;
    this.title = title;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadChooseSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadChooseSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; the row joins it only when attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.download_choose_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadChooseSectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order, and id keeps the last one tried. For example, if img_check is
    // found but title and tv_status are absent, the message names title.
    missingId: {
      id = R.id.img_check;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // All three children are non-null here; the root cast is the only remaining failure, a
      // ClassCastException for a non-LinearLayout root.
      return new DownloadChooseSectionItemBinding((LinearLayout) rootView, imgCheck, title,
          tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
