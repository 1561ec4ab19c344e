/*
 * Renders a service-team header row in a mixed contact list. isForViewType claims any item that is
 * a DoctorTeam, and convert fills the group name and service area from its service group. The
 * alphabetic section letter is shown only when the team is flagged to carry it.
 */
package com.ralbedor.healthserviceresident.adapter.contact;

import com.cq.mandala.healthserviceresident.R;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ItemViewDelegate;
import com.ralbedor.healthserviceresident.recyclerviewbaseadapter.ViewHolder;
import com.ralbedor.healthserviceresident.vo.DoctorTeam;

/**
 * Typed on Object so it can share one list with other delegates, such as the doctor-row delegate,
 * each recognising its own class.
 */
public class ContactGroupItemDelagate implements ItemViewDelegate<Object> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.listitem_contacts_group;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof DoctorTeam;
    }

    @Override
    public void convert(ViewHolder holder, Object data, int position) {
        DoctorTeam doctorTeam = (DoctorTeam) data;

        holder.setText(R.id.tv_group_name, doctorTeam.getServiceGroup().getName());
        holder.setText(R.id.tv_group_area, doctorTeam.getServiceGroup().getServiceAreaName());

        // Views can be reused for other rows, so the else branch resets the letter header to
        // hidden rather than leaving whatever a previous row set.
        if (doctorTeam.isShowLetter()) {
            holder.setVisible(R.id.rlty_group_letter, true);
            holder.setText(R.id.tv_group_letter, doctorTeam.getSortLetter());
        } else {
            holder.setVisible(R.id.rlty_group_letter, false);
        }
    }
}
