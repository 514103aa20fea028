// Stand-in for the Baidu Location SDK (com.baidu.location), not served by Maven Central: a plain stand-in with only the members this app calls; no positioning runs.
package com.baidu.location;

/** One location result. */
public class BDLocation {

    /** Location type of a successful network location. */
    static final int TYPE_NETWORK_LOCATION = 161;

    private final int locType;
    private final String coorType;
    private final float radius;
    private final String province;
    private final String city;

    BDLocation(int locType, String coorType, float radius, String province, String city) {
        this.locType = locType;
        this.coorType = coorType;
        this.radius = radius;
        this.province = province;
        this.city = city;
    }

    /** Result code: {@value #TYPE_NETWORK_LOCATION} for a network location. */
    public int getLocType() {
        return locType;
    }

    public String getCoorType() {
        return coorType;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    /** Province name, or null when the option did not ask for the address. */
    public String getProvince() {
        return province;
    }

    /** City name, or null when the option did not ask for the address. */
    public String getCity() {
        return city;
    }
}
