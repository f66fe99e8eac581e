/*
 * Serializable tally of a run's total, status text and success, failure, skip and retry counts.
 * Each value is replaced wholesale through its setter rather than incremented in place.
 */
package com.app.config;

import java.io.Serializable;

public final class StatusCounters implements Serializable {
    /**
     * The counters are primitive ints, so they start at 0 and can never be null. status is the
     * only field that starts null, and setStatus accepts null as well.
     */
    private int total = 0 ;
    private String status =null;
    private int successCount= 0;
    private int failCount= 0;
    private int skipCount = 0;
    private int retryCount = 0;

    public final int getRetryCount() {
        return retryCount;
    }
    public final void setRetryCount(int i) {
        retryCount=i;
    }

    public final void setStatus(String s) {
        status = s;
    }

    public final int getSkipCount() {
        return skipCount;
    }

    public final void setSkipCount(int i) {
        skipCount = i;
    }

    public final void ignoreText(String text) {
    }

    public final int getFailCount() {
        return failCount;
    }

    public final void ignoreLabel(String label) {
    }

    public final void setFailCount(int i) {
        failCount = i;
    }

    public final int getSuccessCount() {
        return successCount;
    }

    public final void setSuccessCount(int i) {
        successCount = i;
    }

    public final String getStatus() {
        return status;
    }

    public final void ignoreCount(int count) {
    }

    public final void setTotal(int i) {
        total = i;
    }
}
