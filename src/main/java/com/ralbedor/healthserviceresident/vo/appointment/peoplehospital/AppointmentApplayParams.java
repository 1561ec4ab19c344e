/*
 * Write-only request of twenty-one values, mostly strings plus the ByProxy boolean, set one by one
 * and read back only by reflection. Several come in pairs, such as RegType with RegTypeStr and
 * TimeSeg with TimeSegStr, and each member of a pair is set separately. Many names match fields of
 * OrderUserInfo, such as hospital, doctor, plan, period, proxy and identity values, so a caller
 * can copy one across to the other.
 */
package com.ralbedor.healthserviceresident.vo.appointment.peoplehospital;

public class AppointmentApplayParams {
    private String HospitalId;
    private String HospitalName;
    /**
     * DepartmentId and DeptName are independent strings, and nothing here checks that they
     * describe the same department.
     */
    private String DepartmentId;
    private String DeptName;
    private String DoctorId;
    private String DoctorName;
    /**
     * RegType and RegTypeStr are set separately, so nothing keeps the second in step with the
     * first.
     */
    private String RegType;
    private String RegTypeStr;
    private String RegDate;
    /**
     * TimeSeg and TimeSegStr are likewise two unrelated strings as far as this class goes.
     */
    private String TimeSeg;
    private String TimeSegStr;
    /**
     * PlanId, PeriodId and PeriodTime are stored as given, with no check that the period belongs
     * to the plan.
     */
    private String PlanId;
    private String PeriodId;
    private String PeriodTime;
    /**
     * MedicalCardNO and Mobile are plain strings whose format is not validated here.
     */
    private String MedicalCardNO;
    private String Mobile;
    /**
     * ByProxy defaults to false, and ProxyId is a separate field, so setting one does not change
     * the other.
     */
    private boolean ByProxy;
    private String ProxyId;
    private String Name;
    private String UserId;
    /**
     * Name, UserId and Identity are independent strings, and none is derived from another.
     */
    private String Identity;

    public void setHospitalId(String HospitalId) {
        this.HospitalId = HospitalId;
    }

    public void setHospitalName(String HospitalName) {
        this.HospitalName = HospitalName;
    }

    public void setDepartmentId(String DepartmentId) {
        this.DepartmentId = DepartmentId;
    }

    public void setDeptName(String DeptName) {
        this.DeptName = DeptName;
    }

    public void setDoctorId(String DoctorId) {
        this.DoctorId = DoctorId;
    }

    public void setDoctorName(String DoctorName) {
        this.DoctorName = DoctorName;
    }

    public void setRegType(String RegType) {
        this.RegType = RegType;
    }

    public void setRegTypeStr(String RegTypeStr) {
        this.RegTypeStr = RegTypeStr;
    }

    public void setRegDate(String RegDate) {
        this.RegDate = RegDate;
    }

    public void setTimeSeg(String TimeSeg) {
        this.TimeSeg = TimeSeg;
    }

    public void setTimeSegStr(String TimeSegStr) {
        this.TimeSegStr = TimeSegStr;
    }

    public void setPlanId(String PlanId) {
        this.PlanId = PlanId;
    }

    public void setPeriodId(String PeriodId) {
        this.PeriodId = PeriodId;
    }

    public void setPeriodTime(String PeriodTime) {
        this.PeriodTime = PeriodTime;
    }

    public void setMedicalCardNO(String MedicalCardNO) {
        this.MedicalCardNO = MedicalCardNO;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public void setByProxy(boolean ByProxy) {
        this.ByProxy = ByProxy;
    }

    public void setProxyId(String ProxyId) {
        this.ProxyId = ProxyId;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public void setIdentity(String Identity) {
        this.Identity = Identity;
    }
}
