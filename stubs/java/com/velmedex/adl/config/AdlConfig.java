package com.velmedex.adl.config;

/**
 * Stand-in for the ad library's config (the ad service can't be had here): the Builder takes the
 * ad accounts and uses none of them, since no ad is shown.
 */
public class AdlConfig {

    public static class Builder {

        public Builder setAppName(String appName) {
            return this;
        }

        public Builder setGdtAppid(String gdtAppid) {
            return this;
        }

        public Builder setGdtPosid(String gdtPosid) {
            return this;
        }

        public Builder setSjKey(String sjKey) {
            return this;
        }

        public Builder setSjSecret(String sjSecret) {
            return this;
        }

        public Builder setTtAppid(String ttAppid) {
            return this;
        }

        public Builder setTtSlotid(String ttSlotid) {
            return this;
        }

        public Builder isDebug(boolean debug) {
            return this;
        }
    }
}
