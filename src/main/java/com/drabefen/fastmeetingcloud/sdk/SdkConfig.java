package com.drabefen.fastmeetingcloud.sdk;

public class SdkConfig {

    /**
     * Eager, publicly mutable singleton. isThirdParty stays true until setThirdParty(false) is
     * called.
     */
    public static SdkConfig sdkConfig = new SdkConfig();
    /**
     * Is the SDK used by a third party
     */
    public boolean isThirdParty = true;

    /**
     * get sdk config  singleton
     *
     * @return sdk config instance
     */
    public static SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public boolean isThirdParty() {
        return isThirdParty;
    }

    public void setThirdParty(boolean thirdParty) {
        isThirdParty = thirdParty;
    }



}
