package com.quavitra.wallpaper;

/**
 * Gson model of the "sahara" JSON. control reads percy11 and does reads percy41, each a seam
 * placement option string.
 */
public class middot {
    public String percy11;
    public String percy41;
}
