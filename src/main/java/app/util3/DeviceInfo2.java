package app.util3;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.SdkConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo2 {
    public int sdkInt;    // Build.VERSION.SDK_INT
    public String model;  //Build.MODEL
    public String manufacturer; //Build.MANUFACTURER

    /**
     * 分辨率如480*800
     */
    public DisplayMetrics displayMetrics;
    public String appVersion;
    public String channel;
    public String sdkVersion;

    public String language;
    public String operator;
    public String timeZone;
    public int rooted = 0;
    public String sdCard = null;
    public String packageName = null;
    public Context context = null;
    public String sensors = null;
    public String cpuInfo = null;
    public String memInfo = null;
    public String romInfo = null;

    public DeviceInfo2(Context context, EmptyMarker emptyMarker) {
        sdkVersion = "1.6.2";
        //Android版本
        sdkInt = Build.VERSION.SDK_INT;
        model = Build.MODEL;
        manufacturer = Build.MANUFACTURER;
        language = Locale.getDefault().getLanguage();
        this.context = context;

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        displayMetrics = dm;

        appVersion = DeviceUtil.getAppVersion(context);
        channel = SdkConfig.getChannel(context);
        operator = DeviceUtil.getOperatorName(context);
        timeZone = TimeZone.getDefault().getID();
        try {
            rooted = RootDetector.isRooted() ? 1 : 0;
        } catch (Throwable err) {
            if (DeviceUtil.logger.enabled) {
                DeviceUtil.logger.printError(err);
            }
        }
        try {
            if (DeviceUtil.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                String externalStorageeSatete  = Environment.getExternalStorageState();
                if (externalStorageeSatete != null && externalStorageeSatete.equals(Environment.MEDIA_MOUNTED)) {


                    String path = Environment.getExternalStorageDirectory().getPath();
                    if (path != null) {
                        StatFs statFs = new StatFs(path);
                        long blockCount = statFs.getBlockCount();
                        long blockSize = statFs.getBlockSize();
                        long bytesAvailable = blockSize * blockCount;
                        long totalMB = bytesAvailable / 1000000;
                        long availableBlocks = statFs.getAvailableBlocks();
                        long bytesAvaliable = statFs.getBlockSize() * availableBlocks;
                        long mbAvailable = bytesAvaliable / 1000000;

                        sdCard = String.valueOf(mbAvailable) + "/" + String.valueOf(totalMB);
                    }
                }
            } else {
                DeviceUtil.logger.printWarn("can not get the permission of " + Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } catch (Throwable err) {
            if (DeviceUtil.logger.enabled) {
                DeviceUtil.logger.printError(err);
            }
        }

        packageName = context.getPackageName();

        if (sdkInt >= 14) {
            try {
                String sensorList = "";
                // gather sensor info
                SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                if (sensorManager != null) {
                    final List<Sensor> allSensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
                    if (allSensors != null) {
                        StringBuilder sensorListBuilder = new StringBuilder();
                        int i = 0;
                        while (i < allSensors.size()) {
                            sensorListBuilder.append(((Sensor) allSensors.get(i)).getType());
                            if (i != allSensors.size() - 1) {
                                sensorListBuilder.append(",");
                            }
                            i++;
                        }
                        sensorList = sensorListBuilder.toString();
                    }
                }
                sensors = sensorList;
            } catch (Throwable err) {
                if (DeviceUtil.logger.enabled) {
                    DeviceUtil.logger.printError(err);
                }
                sensors = "";
            }
        }

        JSONObject cpuJson = new JSONObject();
        try {
            DeviceUtil.prepareCpuInfo();
            int maxFreq = CpuFreq.getMaxFreq();
            if (maxFreq > 0) {
                cpuJson.put("fx", maxFreq / 1000000);
            }
            DeviceUtil.prepareCpuInfo();
            int minFreq = CpuFreq.getMinFreq();
            if (minFreq > 0) {
                cpuJson.put("fn", minFreq / 1000000);
            }
            DeviceUtil.prepareCpuInfo();
            int nums = 1;
            try {
                nums = new File("/sys/devices/system/cpu/").listFiles(
                        new CpuDirFilter()).length;
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (nums > 0) {
                cpuJson.put("n", nums);
            }

            DeviceUtil.prepareCpuInfo();
            String cpuName = CpuFreq.getCpuName();
            if (cpuName != null && cpuName.length() > 0) {
                DeviceUtil.prepareCpuInfo();
                cpuJson.put("na", CpuFreq.getCpuName());
            }
        } catch (Exception ex) {
            DeviceUtil.logger.logException(ex);
        }

        cpuInfo = cpuJson.toString();


        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);
        long avaliableMemory = outInfo.availMem / 1000000;

        long totalMemory = 0;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader reader = new BufferedReader(fileReader, 8192);
            totalMemory = 1024 * Integer.valueOf(reader.readLine().split("\\s+")[1]).intValue();
            reader.close();
        } catch (IOException e) {
        }

        totalMemory = totalMemory / 1000000;
        memInfo = String.valueOf(avaliableMemory) + "/" + String.valueOf(totalMemory);

        File file = Environment.getDataDirectory();
        StatFs statFs = new StatFs(file.getPath());
        long blockSize = statFs.getBlockSize();
        long blockCount = statFs.getBlockCount();
        long bytesAvailable = blockSize * blockCount;
        long totalRom = bytesAvailable / 1000000;

        file = Environment.getDataDirectory();
        statFs = new StatFs(file.getPath());
        blockSize = statFs.getBlockSize();
        long freeBlocks = statFs.getAvailableBlocks();
        bytesAvailable = blockSize * freeBlocks;
        long freeRom = bytesAvailable / 1000000;

        romInfo = String.valueOf(freeRom) + "/" + String.valueOf(totalRom);
    }

    public void putDeviceFields(JSONObject json) throws JSONException {
        json.put("sr", (displayMetrics.widthPixels + "*" + displayMetrics.heightPixels));
        DeviceUtil.putString(json, "av", appVersion);
        DeviceUtil.putString(json, "ch", channel);
        DeviceUtil.putString(json, "mf", manufacturer);
        DeviceUtil.putString(json, "sv", sdkVersion);
        DeviceUtil.putString(json, "ov", Integer.toString(sdkInt));
        //os android
        json.put("os", 1);
        DeviceUtil.putString(json, "op", operator);
        DeviceUtil.putString(json, "lg", language);
        DeviceUtil.putString(json, "md", model);
        DeviceUtil.putString(json, "tz", timeZone);

        if (rooted != 0) {
            json.put("jb", rooted);
        }

        DeviceUtil.putString(json, "sd", sdCard);
        DeviceUtil.putString(json, "apn",packageName); //applicationPackageName

        if (DeviceUtil.isWifiNetwork(context)) {

            JSONObject wf = new JSONObject();

            String bssid;
            try {
                WifiInfo wifiInfo = DeviceUtil.getWifiInfo(context);
                bssid = wifiInfo != null ? wifiInfo.getBSSID() : null;
            } catch (Throwable err) {
                if (DeviceUtil.logger.enabled) {
                    DeviceUtil.logger.printError(err);
                }
                bssid = null;
            }
            DeviceUtil.putString(wf, "bs", bssid);

            String ssid = null;
            try {
                WifiInfo wifiInfo = DeviceUtil.getWifiInfo(context);
                if (wifiInfo != null) {
                    ssid = wifiInfo.getSSID();
                }
            } catch (Throwable err) {
                if (DeviceUtil.logger.enabled) {
                    DeviceUtil.logger.printError(err);
                }
            }
            DeviceUtil.putString(wf, "ss", ssid);

            if (wf.length() > 0) {
                DeviceUtil.putString(json, "wf", wf.toString());
            }
        }

        DeviceUtil.putString(json, "sen", sensors);
        DeviceUtil.putString(json, "cpu", cpuInfo);
        DeviceUtil.putString(json, "ram", memInfo);
        DeviceUtil.putString(json, "rom", romInfo);
    }
}
