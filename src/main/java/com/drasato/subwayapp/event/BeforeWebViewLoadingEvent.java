/*
 * Payload of an integer status and a route-creation flag, set in the constructor and read through
 * getters; no setters exist.
 */
package com.drasato.subwayapp.event;

/**
 * @Description: 正式加载网页之前
 */
public class BeforeWebViewLoadingEvent {
    int status;
    boolean isNeedCreateRoute;

    public BeforeWebViewLoadingEvent(int status, boolean isNeedCreateRoute) {
        this.status = status;
        this.isNeedCreateRoute = isNeedCreateRoute;
    }

    public int getStatus() {
        return status;
    }

    public boolean isNeedCreateRoute() {
        return isNeedCreateRoute;
    }
}
