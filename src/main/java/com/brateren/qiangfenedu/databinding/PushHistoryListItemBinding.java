/*
 * Binds one row of the push history list, resolving five child views once into final fields.
 * inflate creates the row and delegates to bind. bind checks the children in field order and
 * throws at the first absent one. Because of that, a returned instance never holds a null view.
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
 * Binds push_history_list_item: one push message: unread dot, title, time, summary and an optional
 * cover.
 */
public final class PushHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires img_cover to exist in the layout even though the cover is described as optional.
   * Whether the cover shows is left to code that sets its visibility.
   */
  @NonNull
  public final ImageView imgCover;

  /**
   * Typed as plain View, so the is_read view may be any view class; this lookup cannot fail a type
   * cast, only be absent.
   */
  @NonNull
  public final View isRead;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private PushHistoryListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCover,
      @NonNull View isRead, @NonNull TextView tvSummary, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.isRead = isRead;
    this.tvSummary = tvSummary;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For list rows, passing the list as parent with attachToParent false gives correct layout
    // params while leaving the adding to the list.
    View root = inflater.inflate(R.layout.push_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushHistoryListItemBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups share one exit. For example, with tv_time and tv_title both absent, the first
    // three succeed and the message names tv_time.
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.is_read;
      View isRead = ViewBindings.findChildViewById(rootView, id);
      if (isRead == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only the root cast can fail now, with ClassCastException for a non-LinearLayout root.
      return new PushHistoryListItemBinding((LinearLayout) rootView, imgCover, isRead, tvSummary,
          tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
