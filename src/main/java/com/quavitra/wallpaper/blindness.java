/*
 * Holds a middot value together with a long, with no behaviour of its own.
 */
package com.quavitra.wallpaper;

public class blindness {
    public middot knots;
    public long honours;
}
