/*
 * Binds the hospital appointment screen's toolbar and two text views to the activity, and sends
 * clicks on the llty_expert and llty_normal containers to its onClick. The two containers have no
 * target field, so their views are kept here only for unbind. unbind clears the fields, removes
 * both listeners and throws if it is called again.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class AppointmentHospitalActivity_ViewBinding<T extends AppointmentHospitalActivity> implements Unbinder {
  protected T target;

  private View lltyExpertView;

  private View lltyNormalView;

  public AppointmentHospitalActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_expert = finder.findRequiredViewAsType(source, R.id.tv_expert, "field 'tv_expert'", TextView.class);
    target.tv_normal = finder.findRequiredViewAsType(source, R.id.tv_normal, "field 'tv_normal'", TextView.class);
    view = finder.findRequiredView(source, R.id.llty_expert, "method 'onClick'");
    lltyExpertView = view;
    // Both containers share target.onClick, which has to branch on the clicked view. The
    // debouncing listener drops a rapid second tap so the handler does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.llty_normal, "method 'onClick'");
    lltyNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tv_expert = null;
    target.tv_normal = null;

    lltyExpertView.setOnClickListener(null);
    lltyExpertView = null;
    lltyNormalView.setOnClickListener(null);
    lltyNormalView = null;

    this.target = null;
  }
}
