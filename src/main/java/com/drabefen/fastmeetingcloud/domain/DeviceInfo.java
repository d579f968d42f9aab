/*
 * Describes the running Android device for reporting. The constructor fills identity and OS fields
 * from DeviceUtils and android.os.Build, sets the hardware fields not read from the system to
 * "unknown", and copies the company id from GlobalData. equals, hashCode and toString all cover
 * the same fourteen fields. The class is Serializable, is embedded in DeviceInfoRequestDto and is
 * extended by AudioEchoInfo.
 */
package com.drabefen.fastmeetingcloud.domain;

import android.content.Context;
import android.os.Build;

import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.util.DeviceUtils;

import java.io.Serializable;

public class DeviceInfo implements Serializable {

    public static final long serialVersionUID = 0L;

    public String deviceId;
    /**
     * Stays 0 if the constructor fails before setPartnerId runs.
     */
    public int bpartnerId = 0;
    public String deviceName;
    public String osVersion;
    public String manufacturer;
    public String brand;
    public String deviceModel;
    public String os;
    public String cpuModel;
    public String soundCardModel;
    public String videoCardModel;
    public String memoryModel;
    public String camaraModel;
    public String gpuModel;

    /**
     * The application context is fetched outside the try, so a failure there reaches the caller.
     * Any exception inside the try is logged and swallowed, which leaves every field not yet
     * assigned at null and bpartnerId at 0.
     */
    public DeviceInfo() {
        Context context = ApplicationInstance.getInstance().getApplication().getApplicationContext();
        try {
            this.deviceId = DeviceUtils.getDeviceId(context);
            this.brand = Build.BRAND;
            this.manufacturer = Build.MANUFACTURER;
            this.deviceModel = Build.MODEL;
            this.deviceName = Build.MODEL;
            this.os = DeviceUtils.getOsWithPrefix();
            this.osVersion = Build.VERSION.RELEASE;

            this.cpuModel = Build.BOARD;
            this.gpuModel = "unknown";
            this.memoryModel = "unknown";
            this.soundCardModel = "unknown";
            this.videoCardModel = "unknown";
            this.camaraModel = "unknown";

            setPartnerId();
        } catch (Exception e) {
            Logger.error("DeviceInfo", e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // instanceof lets subclasses match, and only the DeviceInfo fields are compared. So two
        // AudioEchoInfo objects that differ only in echoDelay, sign or timestamp are equal.
        if (!(obj instanceof DeviceInfo)) {
            return false;
        }

        DeviceInfo tmpObj = (DeviceInfo) obj;
        // Every String field of this object must be non-null here, since each is dereferenced. A
        // null field on the other object only makes the comparison false.
        return deviceId.equals(tmpObj.deviceId) &&
                bpartnerId == tmpObj.bpartnerId &&
                brand.equals(tmpObj.brand) &&
                manufacturer.equals(tmpObj.manufacturer) &&
                deviceModel.equals(tmpObj.deviceModel) &&
                deviceName.equals(tmpObj.deviceName) &&
                os.equals(tmpObj.os) &&
                osVersion.equals(tmpObj.osVersion) &&
                cpuModel.equals(tmpObj.cpuModel) &&
                gpuModel.equals(tmpObj.gpuModel) &&
                memoryModel.equals(tmpObj.memoryModel) &&
                soundCardModel.equals(tmpObj.soundCardModel) &&
                videoCardModel.equals(tmpObj.videoCardModel) &&
                camaraModel.equals(tmpObj.camaraModel);
    }

    @Override
    public int hashCode() {
        // Sums the field hashes with wrapping int arithmetic, which stays consistent with equals
        // because the same fields are used. bpartnerId is hashed as its decimal string, so 0
        // contributes "0".hashCode() = 48. As in equals, every String field must be non-null.
        int ret = deviceId.hashCode() +
                String.valueOf(bpartnerId).hashCode() +
                brand.hashCode() +
                manufacturer.hashCode() +
                deviceModel.hashCode() +
                deviceName.hashCode() +
                os.hashCode() +
                osVersion.hashCode() +
                cpuModel.hashCode() +
                gpuModel.hashCode() +
                memoryModel.hashCode() +
                soundCardModel.hashCode() +
                videoCardModel.hashCode() +
                camaraModel.hashCode();
        return ret;
    }

    /**
     * Re-reads GlobalData.getCompanyId(), so calling it again later refreshes bpartnerId to the
     * current value.
     */
    public void setPartnerId(){
        this.bpartnerId = GlobalData.getCompanyId();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeviceInfo{");
        sb.append("deviceId='").append(deviceId).append('\'');
        sb.append(", bpartnerId=").append(bpartnerId);
        sb.append(", deviceName='").append(deviceName).append('\'');
        sb.append(", osVersion='").append(osVersion).append('\'');
        sb.append(", manufacturer='").append(manufacturer).append('\'');
        sb.append(", brand='").append(brand).append('\'');
        sb.append(", deviceModel='").append(deviceModel).append('\'');
        sb.append(", os='").append(os).append('\'');
        sb.append(", cpuModel='").append(cpuModel).append('\'');
        sb.append(", soundCardModel='").append(soundCardModel).append('\'');
        sb.append(", videoCardModel='").append(videoCardModel).append('\'');
        sb.append(", memoryModel='").append(memoryModel).append('\'');
        sb.append(", camaraModel='").append(camaraModel).append('\'');
        sb.append(", gpuModel='").append(gpuModel).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
