/*
 * Serializable pairing of a ServiceGroupBean with a list of this class's own nested DoctorsBean.
 * Every value arrives only by reflection.
 */
package com.ralbedor.healthserviceresident.vo;

import java.io.Serializable;
import java.util.List;

public class SignInfo implements Serializable {
    private ServiceGroupBean ServiceGroup;
    private List<DoctorsBean> Doctors;

    public ServiceGroupBean getServiceGroup() {
        return ServiceGroup;
    }

    public List<DoctorsBean> getDoctors() {
        return Doctors;
    }

    /**
     * Inside SignInfo this nested type shadows the package-level DoctorsBean. It adds Id and Intro
     * to Name and Duty.
     */
    public static class DoctorsBean implements Serializable {
        private String Id;
        private String Name;
        private String Duty;
        private String Intro;

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getDuty() {
            return Duty;
        }

        /**
         * A null Intro becomes "" and is stored, so this getter never returns null and later reads
         * see "" too.
         */
        public String getIntro() {
            if (Intro == null) {
                Intro = "";
            }
            return Intro;
        }
    }
}
