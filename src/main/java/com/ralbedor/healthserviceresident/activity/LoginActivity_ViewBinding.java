package com.ralbedor.healthserviceresident.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.widget.ClearEditText;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View btnGetcodeView;

  private View btnLoginView;

  private View btnFastRegisterView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.et_login_name = finder.findRequiredViewAsType(source, R.id.et_login_name, "field 'et_login_name'", ClearEditText.class);
    target.et_login_code = finder.findRequiredViewAsType(source, R.id.et_verification_code, "field 'et_login_code'", ClearEditText.class);
    target.et_login_phone = finder.findRequiredViewAsType(source, R.id.et_login_phone, "field 'et_login_phone'", ClearEditText.class);
    view = finder.findRequiredView(source, R.id.btn_getcode, "field 'btn_getcode' and method 'onClick'");
    target.btn_getcode = finder.castView(view, R.id.btn_getcode, "field 'btn_getcode'", TextView.class);
    btnGetcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutBottom = finder.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.layoutContent = finder.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_fast_register, "method 'onClick'");
    btnFastRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_login_name = null;
    target.et_login_code = null;
    target.et_login_phone = null;
    target.btn_getcode = null;
    target.layoutBottom = null;
    target.layoutContent = null;

    btnGetcodeView.setOnClickListener(null);
    btnGetcodeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnFastRegisterView.setOnClickListener(null);
    btnFastRegisterView = null;

    this.target = null;
  }
}
