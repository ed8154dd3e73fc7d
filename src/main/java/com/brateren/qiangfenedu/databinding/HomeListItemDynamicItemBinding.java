/*
 * Binds the views of the home_list_item_dynamic_item layout to typed public fields. A caller gets
 * an instance in one of two ways: inflate builds the layout and passes its root to bind, or bind
 * is called directly on a view that is already inflated. bind looks up nine required children in a
 * fixed order and builds the instance through the private constructor. The root must be a
 * ShadowLayout. If any child is missing, binding stops with an exception that names that child's
 * resource id. Every field is final and set once, so a binding keeps the views it was built from.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.ShadowLayout;
import com.brateren.qiangfenedu.R;

public final class HomeListItemDynamicItemBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns the very view that was passed to bind,
   * narrowed to ShadowLayout.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final ShadowLayout label;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final RecyclerView rlvTeacher;

  @NonNull
  public final TextView tags;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup has found its view.
   */
  private HomeListItemDynamicItemBinding(@NonNull ShadowLayout rootView,
      @NonNull ShadowLayout label, @NonNull LinearLayout llContainer,
      @NonNull TextView originPrice, @NonNull TextView price, @NonNull RecyclerView rlvTeacher,
      @NonNull TextView tags, @NonNull TextView tvLabel, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.label = label;
    this.llContainer = llContainer;
    this.originPrice = originPrice;
    this.price = price;
    this.rlvTeacher = rlvTeacher;
    this.tags = tags;
    this.tvLabel = tvLabel;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListItemDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no parent-derived layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListItemDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's own root instead of the parent. The
    // parent is still passed so that its layout params apply to the root.
    View root = inflater.inflate(R.layout.home_list_item_dynamic_item, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListItemDynamicItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the single error path below, with id
    // holding the first view not found. On success, the return inside the block skips that path.
    missingId: {
      id = R.id.label;
      ShadowLayout label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rlv_teacher;
      RecyclerView rlvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (rlvTeacher == null) {
        break missingId;
      }

      id = R.id.tags;
      TextView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's top-level view is not a ShadowLayout.
      return new HomeListItemDynamicItemBinding((ShadowLayout) rootView, label, llContainer,
          originPrice, price, rlvTeacher, tags, tvLabel, tvSubTitle, tvTitle);
    }
    // getResourceName turns the numeric id into its full resource name. For example, a missing
    // tv_title is reported with the entry name tv_title rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
