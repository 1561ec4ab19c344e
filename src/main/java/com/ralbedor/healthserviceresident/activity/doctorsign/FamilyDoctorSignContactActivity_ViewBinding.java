/*
 * Fills the view fields of a FamilyDoctorSignContactActivity from its layout and wires the sign
 * button to the activity's onClick; unbind undoes both. The constructor looks up every view as
 * required, so a missing id fails at bind time instead of leaving a null field to fail later.
 * unbind clears the fields and the button listener and may run only once per binding.
 */
package com.ralbedor.healthserviceresident.activity.doctorsign;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class FamilyDoctorSignContactActivity_ViewBinding<T extends FamilyDoctorSignContactActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the sign button so that unbind can detach its click listener after btn_sign has been set
   * to null on the target.
   */
  private View view2131296403;

  public FamilyDoctorSignContactActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.service_content_layout = finder.findRequiredView(source, R.id.service_content_layout, "field 'service_content_layout'");
    target.expert_team_layout = finder.findRequiredView(source, R.id.expert_team_layout, "field 'expert_team_layout'");
    target.community_layout = finder.findRequiredView(source, R.id.community_layout, "field 'community_layout'");
    target.signed_num_layout = finder.findRequiredView(source, R.id.signed_num_layout, "field 'signed_num_layout'");
    target.tv_serviceContent = finder.findRequiredViewAsType(source, R.id.tv_serviceContent, "field 'tv_serviceContent'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_doctors_member, "field 'mRecyclerView'", RecyclerView.class);
    // The button is looked up once as a plain View, then cast to Button for the field and kept for
    // the listener; the description names both uses so the error message covers either.
    view = finder.findRequiredView(source, R.id.btn_sign, "field 'btn_sign' and method 'onClick'");
    target.btn_sign = finder.castView(view, R.id.btn_sign, "field 'btn_sign'", Button.class);
    view2131296403 = view;
    // The debouncing listener drops repeated taps that come in quick succession and passes the
    // rest on to the activity's onClick.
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
    // A second unbind throws, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarTitle = null;
    target.service_content_layout = null;
    target.expert_team_layout = null;
    target.community_layout = null;
    target.signed_num_layout = null;
    target.tv_serviceContent = null;
    target.mRecyclerView = null;
    target.btn_sign = null;

    view2131296403.setOnClickListener(null);
    view2131296403 = null;

    this.target = null;
  }
}
