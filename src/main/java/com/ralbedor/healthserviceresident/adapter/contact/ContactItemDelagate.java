/*
 * Renders one doctor row in the contact list. It claims items that are DoctorsBean instances, and
 * shows the doctor's name and duty.
 */
package com.ralbedor.healthserviceresident.adapter.contact;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ItemViewDelegate;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.vo.DoctorsBean;

public class ContactItemDelagate implements ItemViewDelegate<Object> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.listitem_contacts_nor;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof DoctorsBean;
    }

    @Override
    public void convert(ViewHolder holder, Object data, int position) {
        DoctorsBean doctorsBean = (DoctorsBean) data;

        holder.setText(R.id.tv_name, doctorsBean.getName());
        // The duty is wrapped in parentheses, so a duty of "Nurse" shows as "(Nurse)". A null duty
        // becomes the text "(null)" through string concatenation.
        holder.setText(R.id.tv_duty, "("+doctorsBean.getDuty()+")");
    }
}
