/*
 * Binds the medical-card screen's toolbar, list and two ClearEditText inputs to the activity, and
 * forwards taps on btn_get_medicalCard and btn_personalInfo to its onClick. The buttons get
 * listeners only, so their views are held in private fields. unbind nulls the four target fields,
 * detaches both listeners and clears target, after which any later unbind throws.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.widget.ClearEditText;

public class GetMedicalCardActivity_ViewBinding<T extends GetMedicalCardActivity> implements Unbinder {
  protected T target;

  private View btnGetMedicalCardView;

  private View btnPersonalInfoView;

  public GetMedicalCardActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The lookup goes by R.id.recyclerview, not by the field name, so renaming that id in the
    // layout must be matched here.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.et_Name = finder.findRequiredViewAsType(source, R.id.et_Name, "field 'et_Name'", ClearEditText.class);
    target.et_idcard = finder.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", ClearEditText.class);
    // A missing id throws at bind time with this description in the message, instead of failing
    // later when the button is tapped.
    view = finder.findRequiredView(source, R.id.btn_get_medicalCard, "method 'onClick'");
    btnGetMedicalCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_personalInfo, "method 'onClick'");
    btnPersonalInfoView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mRecyclerView = null;
    target.et_Name = null;
    target.et_idcard = null;

    // Each listener is removed before its reference is dropped; doing it the other way round would
    // leave no handle to detach it, and the listener captures target.
    btnGetMedicalCardView.setOnClickListener(null);
    btnGetMedicalCardView = null;
    btnPersonalInfoView.setOnClickListener(null);
    btnPersonalInfoView = null;

    this.target = null;
  }
}
