/*
 * Binds one chapter header row of the download picker, resolving its fold arrow and title once.
 * inflate creates the row and delegates to bind, which throws on the first missing child and
 * otherwise returns a fully filled instance.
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
 * Binds download_choose_section_header: a chapter row of the download picker: its title and fold
 * arrow.
 */
public final class DownloadChooseSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFold;

  @NonNull
  public final TextView tvTitle;

  private DownloadChooseSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgFold, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgFold = imgFold;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadChooseSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from. Row callers pass the
    // list as parent with attachToParent false, which gives the row matching params while leaving
    // the adding to the list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadChooseSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_choose_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadChooseSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // img_fold is looked up before tv_title. If both are absent, only img_fold appears in the
    // exception message.
    missingId: {
      id = R.id.img_fold;
      ImageView imgFold = ViewBindings.findChildViewById(rootView, id);
      if (imgFold == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the row root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new DownloadChooseSectionHeaderBinding((LinearLayout) rootView, imgFold, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
