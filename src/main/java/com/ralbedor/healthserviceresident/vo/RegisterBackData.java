/*
 * Empty type with no fields or methods, so it carries no data.
 */
package com.ralbedor.healthserviceresident.vo;

public class RegisterBackData {
}
