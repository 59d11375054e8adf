// Stand-in for Supersonic's placement (an ad SDK, served by no registry).
package com.supersonic.mediationsdk.model;

public class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }
}
