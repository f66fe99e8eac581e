package com.ads;

/** How an ad is paid for: per click, or per thousand displays (then the display is reported). */
public enum BillingType {
    /**
     * CPC is the default of AdScheduler.billingType.
     */
    CPC, CPM
}
