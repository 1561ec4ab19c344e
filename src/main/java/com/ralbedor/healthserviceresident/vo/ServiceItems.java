/*
 * Named group holding a list of ServicePackageData, read-only and filled by reflection. The list
 * is null if never filled.
 */
package com.ralbedor.healthserviceresident.vo;

import java.util.List;

public class ServiceItems {
    private String Name;
    private List<ServicePackageData> ServicePackages;

    public String getName() {
        return Name;
    }

    public List<ServicePackageData> getServicePackages() {
        return ServicePackages;
    }
}
