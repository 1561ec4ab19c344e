/*
 * Empty Serializable type with no fields, so it carries nothing but its class.
 */
package com.ralbedor.healthserviceresident.vo;

import java.io.Serializable;

public class ElectronicsBean implements Serializable {
}
