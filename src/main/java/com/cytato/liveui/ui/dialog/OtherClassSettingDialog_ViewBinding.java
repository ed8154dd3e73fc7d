/*
 * Connects the views of an OtherClassSettingDialog layout to its fields and click handlers when
 * constructed, and undoes that when unbind is called. The constructor finds each required view by
 * id under the given root, casts some of them into typed fields on the target, and gives six of
 * them click listeners that call the matching target method. It keeps its own references to those
 * six views so unbind can detach their listeners later. unbind nulls the target's fields and can
 * run only once per binding.
 */
package com.cytato.liveui.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytato.liveui.R;

public class OtherClassSettingDialog_ViewBinding implements Unbinder {
  /**
   * Dialog whose fields are filled and whose methods the listeners call; unbind sets it to null,
   * which marks the bindings as cleared.
   */
  private OtherClassSettingDialog target;

  private View videoChatSwitchBtnView;

  private View cameraSwitchBtnView;

  private View audioSwitchBtnView;

  private View questionBtnView;

  private View rightView;

  private View wholeView;

  public OtherClassSettingDialog_ViewBinding(OtherClassSettingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing under source, and the description text names the
    // field and method that depend on it for that error message.
    view = Utils.findRequiredView(source, R.id.iv_video_chat_switch_btn, "field 'ivVideoChatSwitchBtn' and method 'onIvVideoChatSwitchBtnClicked'");
    target.ivVideoChatSwitchBtn = Utils.castView(view, R.id.iv_video_chat_switch_btn, "field 'ivVideoChatSwitchBtn'", ImageView.class);
    videoChatSwitchBtnView = view;
    // DebouncingOnClickListener ignores a repeated click that arrives before the current one has
    // been handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvVideoChatSwitchBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_switch_btn, "field 'ivCameraSwitchBtn' and method 'onIvCameraSwitchBtnClicked'");
    target.ivCameraSwitchBtn = Utils.castView(view, R.id.iv_camera_switch_btn, "field 'ivCameraSwitchBtn'", ImageView.class);
    cameraSwitchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvCameraSwitchBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_switch_btn, "field 'ivAudioSwitchBtn' and method 'onIvAudioSwitchBtnClicked'");
    target.ivAudioSwitchBtn = Utils.castView(view, R.id.iv_audio_switch_btn, "field 'ivAudioSwitchBtn'", ImageView.class);
    audioSwitchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvAudioSwitchBtnClicked();
      }
    });
    // These three views are bound to fields only and get no click handler, so unbind clears them
    // but has no listener to remove.
    target.tvWindowName = Utils.findRequiredViewAsType(source, R.id.tv_window_name, "field 'tvWindowName'", TextView.class);
    target.audioLayout = Utils.findRequiredView(source, R.id.ll_audio_switch, "field 'audioLayout'");
    target.cameraLayout = Utils.findRequiredView(source, R.id.ll_camera_switch, "field 'cameraLayout'");
    view = Utils.findRequiredView(source, R.id.tv_question_btn, "field 'mTvHelp' and method 'onTvQuestionBtnClicked'");
    target.mTvHelp = Utils.castView(view, R.id.tv_question_btn, "field 'mTvHelp'", TextView.class);
    questionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvQuestionBtnClicked();
      }
    });
    // rl_right and rl_whole get only a click handler; the dialog has no field for them, so only
    // this class keeps their views.
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'onRlRightClicked'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlRightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_whole, "method 'onRlWholeClicked'");
    wholeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlWholeClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OtherClassSettingDialog target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVideoChatSwitchBtn = null;
    target.ivCameraSwitchBtn = null;
    target.ivAudioSwitchBtn = null;
    target.tvWindowName = null;
    target.audioLayout = null;
    target.cameraLayout = null;
    target.mTvHelp = null;

    // Listeners are removed from the saved views because each anonymous listener refers to the
    // target, which would otherwise stay reachable through the views.
    videoChatSwitchBtnView.setOnClickListener(null);
    videoChatSwitchBtnView = null;
    cameraSwitchBtnView.setOnClickListener(null);
    cameraSwitchBtnView = null;
    audioSwitchBtnView.setOnClickListener(null);
    audioSwitchBtnView = null;
    questionBtnView.setOnClickListener(null);
    questionBtnView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    wholeView.setOnClickListener(null);
    wholeView = null;
  }
}
