package com.quavitra.wallpaper;

/**
 * One ad placement option, parsed from eight comma-separated values: network name, placement id,
 * daily view limit, daily click limit, clicks required, clicks between shows, result limit and the
 * value handed to rules. Any other count of values keeps the defaults, and a view limit of 0 keeps
 * the ad gate shut.
 */
public class seam {
    public String network = "";
    public String placementId = "";
    public Long viewLimit = 0L;
    public Long clickLimit = 0L;
    public Long requiredClicks = 0L;
    public Long requiredOutings = 0L;
    public Long quantityLimit = 0L;
    public Long graduation = 0L;

    public seam(String option) {
        String[] values = option.split(",", -1);
        if (values.length == 8) {
            network = values[0].trim();
            placementId = values[1].trim();
            viewLimit = Long.valueOf(values[2].trim());
            clickLimit = Long.valueOf(values[3].trim());
            requiredClicks = Long.valueOf(values[4].trim());
            requiredOutings = Long.valueOf(values[5].trim());
            quantityLimit = Long.valueOf(values[6].trim());
            graduation = Long.valueOf(values[7].trim());
        }
    }
}
