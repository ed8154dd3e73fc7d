/*
 * Binds the question bank tab, resolving its progress bar and web view once under a FrameLayout
 * root. inflate builds the tree and binds it; bind throws as soon as one of the two children is
 * absent. The web view is the com.tencent.smtt.sdk type, not the platform android.webkit one.
 */
package com.brateren.qiangfenedu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brateren.qiangfenedu.R;
import com.skydoves.progressview.ProgressView;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds question_bank_fragment: the question bank tab: a web view with a load progress bar on top.
 */
public final class QuestionBankFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressView progressView;

  /**
   * The view under web_view must be a com.tencent.smtt.sdk WebView or a subclass. A platform
   * android.webkit.WebView there would fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final WebView webView;

  private QuestionBankFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressView progressView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionBankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionBankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is separate and requires a non-null parent
    // when requested.
    View root = inflater.inflate(R.layout.question_bank_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionBankFragmentBinding bind(@NonNull View rootView) {
    int id;
    // progress_view is checked before web_view. If both are absent, the error names progress_view.
    missingId: {
      id = R.id.progress_view;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException.
      return new QuestionBankFragmentBinding((FrameLayout) rootView, progressView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
