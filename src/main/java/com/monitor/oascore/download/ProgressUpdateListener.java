package com.monitor.oascore.download;

/**
 * Download callbacks. getTotalValue comes first, then callCurProgress with whole percents per
 * chunk, then callBackInstall once the file is complete; callFailed when the download fails.
 */
public interface ProgressUpdateListener {

    void getTotalValue(long totalvalue);

    void callCurProgress(int curprogress);

    void callBackInstall();

    void callFailed();

}
