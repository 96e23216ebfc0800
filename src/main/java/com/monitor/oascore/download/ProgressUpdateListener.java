package com.monitor.oascore.download;

/**
 * Download callbacks. getTotalValue comes first, then callCurProgress with whole percents per
 * chunk.
 */
public interface ProgressUpdateListener {

    void getTotalValue(long totalvalue);

    void callCurProgress(int curprogress);

    void callBackInstall();

}
