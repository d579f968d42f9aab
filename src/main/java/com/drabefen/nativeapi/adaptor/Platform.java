/*
 * Enumerates client platforms, each constant overriding getPlatformName to return its lower-case
 * name, e.g. TV returns "tv".
 */
package com.drabefen.nativeapi.adaptor;

public enum Platform {

    ANDROID {
        @Override
        public String getPlatformName() {
            return "android";
        }
    },
    TV {
        @Override
        public String getPlatformName() {
            return "tv";
        }
    },
    D1 {
        @Override
        public String getPlatformName() {
            return "d1";
        }
    },
    A3 {
        @Override
        public String getPlatformName() {
            return "a3";
        }
    };

    /**
     * Being abstract, this forces every new constant to supply its own name body.
     */
    public abstract String getPlatformName();

}
