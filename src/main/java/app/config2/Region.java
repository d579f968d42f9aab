package app.config2;

/**
 * The region a config instance serves, from its "/region" value or, when that is absent, from the
 * host of its "/agcgw/url" value.
 */
public enum Region {
    UNSET, CN, DE, RU, SG;

    public static Region fromConfig(String region, String url) {
        if (region != null && !region.isEmpty()) {
            for (Region r : values()) {
                if (r.name().equalsIgnoreCase(region)) {
                    return r;
                }
            }
            return UNSET;
        }
        if (url == null) {
            return UNSET;
        }
        if (url.contains("drcn")) {
            return CN;
        }
        if (url.contains("drru")) {
            return RU;
        }
        if (url.contains("dre")) {
            return DE;
        }
        if (url.contains("dra")) {
            return SG;
        }
        return UNSET;
    }
}
