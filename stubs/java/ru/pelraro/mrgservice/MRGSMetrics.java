// Stand-in for the MRGS SDK's metrics (the maker's own SDK, served by no registry): logs each
// metric; like the service, it needs MRGService.service to have run.
package ru.pelraro.mrgservice;

import android.util.Log;

public class MRGSMetrics {
    public static void addMetric(int metricId, int value, int level, int objectId) {
        if (MRGService.instance() == null) {
            throw new IllegalStateException("MRGService is not started");
        }
        Log.i(MRGService.TAG, "metric " + metricId + " value " + value + " level " + level + " object " + objectId);
    }
}
