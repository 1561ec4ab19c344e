/*
 * Process-wide holder of every value chosen while booking one appointment, from hospital, doctor,
 * date and price to patient and proxy details. getInstance creates the single shared instance on
 * its first call and returns it on later calls, so every caller reads and writes the same fields.
 * Values from one booking stay in place until they are set again. Each field is a plain mutable
 * value with no validation. The only derived value is getOrderAMOrPMEnglish, and proxyId and
 * byProxy can be set but have no getters.
 */
package com.ralbedor.healthserviceresident.vo.appointment.peoplehospital;

public class OrderUserInfo {
    /**
     * Created lazily by getInstance and never replaced afterwards, so it lasts as long as the
     * class stays loaded.
     */
    private static OrderUserInfo instance;

    private String hospitalId;
    private String hospitalName;
    /**
     * KSDM is stored and returned unchanged, like every other field here.
     */
    private String KSDM;
    private String deptName;
    private String doctorId;
    private String doctorName;
    private String regType;
    private String regTypeStr;
    /**
     * orderDate, orderWeek, orderAMOrPM and orderDateParams are four separate strings. Setting one
     * does not update the others, so callers must keep them consistent.
     */
    private String orderDate;
    private String orderWeek;
    private String orderAMOrPM;
    private String orderDateParams;
    /**
     * orderPlanId and orderPeriodId are independent ids, and nothing checks that the period
     * belongs to the plan.
     */
    private String orderPlanId;
    private String orderPeriodId;
    private String orderTime;
    /**
     * orderPrice and clinicFee are strings, so sums or comparisons need parsing first, e.g. "10"
     * compares below "9" as text.
     */
    private String orderPrice;
    private String clinicFee;
    /**
     * ticketDetial is free text stored exactly as set.
     */
    private String ticketDetial;
    private String orderMobile;
    /**
     * treatmentCard and orderMobile are not validated, so any string, empty or null, is kept.
     */
    private String treatmentCard;
    private String name;
    private String userId;
    private String identity;
    /**
     * proxyId and byProxy are write-only here, and byProxy reads false by reflection until set.
     */
    private String proxyId;
    private boolean byProxy;
    /**
     * appointmentNumber starts null and keeps the last value set, even across separate bookings,
     * since the instance is shared.
     */
    private String appointmentNumber;

    /**
     * The first call builds the instance and later calls return that same object. No constructor
     * is declared, so the default public one still allows separate objects that do not share this
     * state.
     */
    public static OrderUserInfo getInstance() {
        if (instance == null) {
            instance = new OrderUserInfo();
        }
        return instance;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getKSDM() {
        return KSDM;
    }

    public void setKSDM(String KSDM) {
        this.KSDM = KSDM;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getRegType() {
        return regType;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public String getRegTypeStr() {
        return regTypeStr;
    }

    public void setRegTypeStr(String regTypeStr) {
        this.regTypeStr = regTypeStr;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getOrderWeek() {
        return orderWeek;
    }

    public void setOrderWeek(String orderWeek) {
        this.orderWeek = orderWeek;
    }

    public String getOrderAMOrPM() {
        return orderAMOrPM;
    }

    /**
     * Maps the stored half-day to an English token. Only an exact match with the literal compared
     * here gives MORNING; anything else, null included, gives AFTERNOON. For example, before
     * setOrderAMOrPM is ever called this returns AFTERNOON.
     */
    public String getOrderAMOrPMEnglish() {
        return "上午".equals(orderAMOrPM) ? "MORNING" : "AFTERNOON";
    }

    /**
     * Stored unchanged. Because getOrderAMOrPMEnglish needs an exact match, a value with extra
     * spaces or different wording falls through to AFTERNOON.
     */
    public void setOrderAMOrPM(String orderAMOrPM) {
        this.orderAMOrPM = orderAMOrPM;
    }

    public String getOrderDateParams() {
        return orderDateParams;
    }

    public void setOrderDateParams(String orderDateParams) {
        this.orderDateParams = orderDateParams;
    }

    public String getOrderPlanId() {
        return orderPlanId;
    }

    public void setOrderPlanId(String orderPlanId) {
        this.orderPlanId = orderPlanId;
    }

    public String getOrderPeriodId() {
        return orderPeriodId;
    }

    public void setOrderPeriodId(String orderPeriodId) {
        this.orderPeriodId = orderPeriodId;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getClinicFee() {
        return clinicFee;
    }

    public void setClinicFee(String clinicFee) {
        this.clinicFee = clinicFee;
    }

    public String getTicketDetial() {
        return ticketDetial;
    }

    public void setTicketDetial(String ticketDetial) {
        this.ticketDetial = ticketDetial;
    }

    public String getOrderMobile() {
        return orderMobile;
    }

    public void setOrderMobile(String orderMobile) {
        this.orderMobile = orderMobile;
    }

    public String getTreatmentCard() {
        return treatmentCard;
    }

    public void setTreatmentCard(String treatmentCard) {
        this.treatmentCard = treatmentCard;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setProxyId(String proxyId) {
        this.proxyId = proxyId;
    }

    public void setByProxy(boolean byProxy) {
        this.byProxy = byProxy;
    }

    public String getAppointmentNumber() {
        return appointmentNumber;
    }

    public void setAppointmentNumber(String appointmentNumber) {
        this.appointmentNumber = appointmentNumber;
    }
}
