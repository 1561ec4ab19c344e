/*
 * Read-only, serializable record of one past signing: the string fields Lsh through Qysj and the
 * list of service bags. Each value has a getter and none has a setter.
 */
package com.ralbedor.healthserviceresident.vo.yuanyousign;

import java.io.Serializable;
import java.util.List;

public class SignHistoryInfo implements Serializable {
    private String Lsh;
    private String Qyzt;
    private String Xm;
    private String Zjlx;
    private String Zjhm;
    private String Xyksrq;
    private String Xyjsrq;
    private String Qysj;
    /**
     * Elements are ServiceBagBean, so each can carry its own nested sub-bags and items.
     */
    private List<ServiceBagBean> ServiceBags;

    public String getLsh() {
        return Lsh;
    }

    public String getQyzt() {
        return Qyzt;
    }

    public String getXm() {
        return Xm;
    }

    public String getZjlx() {
        return Zjlx;
    }

    public String getZjhm() {
        return Zjhm;
    }

    public String getXyksrq() {
        return Xyksrq;
    }

    public String getXyjsrq() {
        return Xyjsrq;
    }

    public String getQysj() {
        return Qysj;
    }

    public List<ServiceBagBean> getServiceBags() {
        return ServiceBags;
    }
}
