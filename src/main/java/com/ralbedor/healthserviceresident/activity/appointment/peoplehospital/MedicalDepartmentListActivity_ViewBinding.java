/*
 * Binds the department list screen's toolbar, its RecyclerView and the hospital label to the
 * activity, with no click handlers. unbind nulls those three fields and then its own target, so a
 * second call throws IllegalStateException.
 */
package com.ralbedor.healthserviceresident.activity.appointment.peoplehospital;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cq.mandala.healthserviceresident.R;

public class MedicalDepartmentListActivity_ViewBinding<T extends MedicalDepartmentListActivity> implements Unbinder {
  protected T target;

  public MedicalDepartmentListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Looked up by R.id.recyclerview_medical_department, a different id from the plain
    // recyclerview that the medical-card screen binds.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview_medical_department, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_hospital = finder.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tv_hospital'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mRecyclerView = null;
    target.tv_hospital = null;

    this.target = null;
  }
}
