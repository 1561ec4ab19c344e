package com.ralbedor.healthserviceresident.widget.ruler;

/**
 * Told of the Ruler's mark under its centre line (value x10) and of a mark it cannot go to.
 */
public interface RulerHandler {
    void error(RulerError re);

    void markText(String text);
}
