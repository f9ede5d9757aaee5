package com.quavitra.wallpaper;

/**
 * One ad placement option, parsed from eight comma-separated values: network name, placement id,
 * daily view limit, daily click limit, clicks required, clicks between shows, result limit and the
 * value handed to rules. Any other count of values keeps the defaults, and a view limit of 0 keeps
 * the ad gate shut.
 */
public class seam {
    public String exactly = "";
    public String operative = "";
    public Long francs = 0L;
    public Long lakeland = 0L;
    public Long aussie = 0L;
    public Long ashraf = 0L;
    public Long fareed = 0L;
    public Long worldsex = 0L;

    public seam(String option) {
        String[] values = option.split(",", -1);
        if (values.length == 8) {
            exactly = values[0].trim();
            operative = values[1].trim();
            francs = Long.valueOf(values[2].trim());
            lakeland = Long.valueOf(values[3].trim());
            aussie = Long.valueOf(values[4].trim());
            ashraf = Long.valueOf(values[5].trim());
            fareed = Long.valueOf(values[6].trim());
            worldsex = Long.valueOf(values[7].trim());
        }
    }
}
