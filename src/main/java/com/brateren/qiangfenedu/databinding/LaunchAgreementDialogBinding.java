/*
 * Gives typed access to the five required views of the launch_agreement_dialog layout, all under a
 * LinearLayout root. inflate creates the tree and calls bind, which checks the ids content,
 * ll_btn, title, tv_agree and tv_disagree in that order. It throws on the first id that is
 * missing, and otherwise stores every view in a final field.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;

public final class LaunchAgreementDialogBinding implements ViewBinding {
  /**
   * The View given to bind, cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDisagree;

  /**
   * Reached only from bind, after all five lookups have returned non-null views.
   */
  private LaunchAgreementDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull LinearLayout llBtn, @NonNull TextView title, @NonNull TextView tvAgree,
      @NonNull TextView tvDisagree) {
    this.rootView = rootView;
    this.content = content;
    this.llBtn = llBtn;
    this.title = title;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LaunchAgreementDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LaunchAgreementDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached; a parent given here is used only for LayoutParams.
    View root = inflater.inflate(R.layout.launch_agreement_dialog, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers pair true only with a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LaunchAgreementDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order decides the error: if both title and tv_agree are absent, the break happens
    // at title, and only that name is reported.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new LaunchAgreementDialogBinding((LinearLayout) rootView, content, llBtn, title,
          tvAgree, tvDisagree);
    }
    // getResourceName turns the stored int id into a readable name such as package:id/tv_disagree,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
