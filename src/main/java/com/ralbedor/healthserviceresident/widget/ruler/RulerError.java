package com.ralbedor.healthserviceresident.widget.ruler;

/**
 * Why Ruler.scrollTo could not go to a mark.
 */
public enum RulerError {
    NOT_A_NUMBER, OUT_OF_RANGE
}
