/*
 * Attaches views from the MessageWarnActivity layout to fields of the activity and sends their
 * click and check events back to it. The constructor looks up each view by id through the Finder
 * and stores it on the target. It keeps each view that has a listener in a private field, then
 * installs the listener. unbind uses those same fields to remove the listeners, then drops every
 * reference. Each binding can be unbound only once.
 */
package com.ralbedor.healthserviceresident.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class MessageWarnActivity_ViewBinding<T extends MessageWarnActivity> implements Unbinder {
  protected T target;

  /**
   * Each view that carries a listener is kept here so that unbind can detach the listener after
   * the target's fields are cleared.
   */
  private View rltyNewMsgSoundView;
  private View chSwitchOpenNewMessageWarnView;
  private View chSwitchOpenShowDetailView;
  private View chSwitchOpenSoundView;
  private View chSwitchOpenShakeView;
  private View noDisturbLayoutView;

  /**
   * findRequiredView fails with the given description when the id is absent from source. castView
   * fails when the view is not of the requested class. The target's fields are assigned directly,
   * so they cannot be private in MessageWarnActivity.
   */
  public MessageWarnActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.rlty_new_msg_sound, "field 'rlty_new_msg_sound' and method 'onClick'");
    target.rlty_new_msg_sound = finder.castView(view, R.id.rlty_new_msg_sound, "field 'rlty_new_msg_sound'", RelativeLayout.class);
    rltyNewMsgSoundView = view;
    // The debouncing listener filters a rapid repeat click before forwarding to target.onClick.
    // This row and noDisturbLayout share that method, so onClick must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ch_switch_open_new_message_warn, "field 'ch_switch_open_new_message_warn' and method 'onCheckedChanged'");
    target.ch_switch_open_new_message_warn = finder.castView(view, R.id.ch_switch_open_new_message_warn, "field 'ch_switch_open_new_message_warn'", CheckBox.class);
    chSwitchOpenNewMessageWarnView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.ch_switch_open_show_detail, "field 'ch_switch_open_show_detail' and method 'onCheckedChanged'");
    target.ch_switch_open_show_detail = finder.castView(view, R.id.ch_switch_open_show_detail, "field 'ch_switch_open_show_detail'", CheckBox.class);
    chSwitchOpenShowDetailView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.ch_switch_open_sound, "field 'ch_switch_open_sound' and method 'onCheckedChanged'");
    target.ch_switch_open_sound = finder.castView(view, R.id.ch_switch_open_sound, "field 'ch_switch_open_sound'", CheckBox.class);
    chSwitchOpenSoundView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    view = finder.findRequiredView(source, R.id.ch_switch_open_shake, "field 'ch_switch_open_shake' and method 'onCheckedChanged'");
    target.ch_switch_open_shake = finder.castView(view, R.id.ch_switch_open_shake, "field 'ch_switch_open_shake'", CheckBox.class);
    chSwitchOpenShakeView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onCheckedChanged(buttonView, isChecked);
      }
    });
    target.notifyVioceNameTv = finder.findRequiredViewAsType(source, R.id.tv_new_msg_sound_note, "field 'notifyVioceNameTv'", TextView.class);
    view = finder.findRequiredView(source, R.id.no_disturb_layout, "field 'noDisturbLayout' and method 'onClick'");
    // noDisturbLayout is stored as a plain View, so no cast is needed here.
    target.noDisturbLayout = view;
    noDisturbLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noDisturbTv = finder.findRequiredViewAsType(source, R.id.no_disturb_tv, "field 'noDisturbTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.rlty_new_msg_sound = null;
    target.ch_switch_open_new_message_warn = null;
    target.ch_switch_open_show_detail = null;
    target.ch_switch_open_sound = null;
    target.ch_switch_open_shake = null;
    target.notifyVioceNameTv = null;
    target.noDisturbLayout = null;
    target.noDisturbTv = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the activity after unbind.
    rltyNewMsgSoundView.setOnClickListener(null);
    rltyNewMsgSoundView = null;
    ((CompoundButton) chSwitchOpenNewMessageWarnView).setOnCheckedChangeListener(null);
    chSwitchOpenNewMessageWarnView = null;
    ((CompoundButton) chSwitchOpenShowDetailView).setOnCheckedChangeListener(null);
    chSwitchOpenShowDetailView = null;
    ((CompoundButton) chSwitchOpenSoundView).setOnCheckedChangeListener(null);
    chSwitchOpenSoundView = null;
    ((CompoundButton) chSwitchOpenShakeView).setOnCheckedChangeListener(null);
    chSwitchOpenShakeView = null;
    noDisturbLayoutView.setOnClickListener(null);
    noDisturbLayoutView = null;

    this.target = null;
  }
}
