/*
 * Pairs a ServiceGroupBean with a list of DoctorsBean, which reflection fills, plus ShowLetter and
 * SortLetter. Those two are the only fields that callers can set after the data arrives.
 */
package com.ralbedor.healthserviceresident.vo;

import java.util.List;

public class DoctorTeam {
    private ServiceGroupBean ServiceGroup;
    private List<DoctorsBean> Doctors;
    /**
     * Reads false until setShowLetter is called; SortLetter stays null until set.
     */
    private boolean ShowLetter;
    private String SortLetter;

    public ServiceGroupBean getServiceGroup() {
        return ServiceGroup;
    }

    public List<DoctorsBean> getDoctors() {
        return Doctors;
    }

    public boolean isShowLetter() {
        return ShowLetter;
    }

    public void setShowLetter(boolean ShowLetter) {
        this.ShowLetter = ShowLetter;
    }

    public String getSortLetter() {
        return SortLetter;
    }

    public void setSortLetter(String SortLetter) {
        this.SortLetter = SortLetter;
    }
}
