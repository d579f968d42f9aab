package com.drabefen.fastmeetingcloud.model.configCenter;

import com.drabefen.fastmeetingcloud.okhttp.AnalysisRequest;
import com.drabefen.fastmeetingcloud.okhttp.HttpCallback;
import com.drabefen.fastmeetingcloud.okhttp.bean.BaseDto;
import com.drabefen.log.Logger;
import com.drabefen.manager.application.ApplicationInstance;
import com.drabefen.manager.model.ConfigChannelModel;
import com.drabefen.nativeapi.adaptor.LocalConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 本地功能配置：从配置中心取得后保存到文件，进会前读出交给底层配置通道
 */
public class ConfigModel {

    public static final String TAG = "ConfigModel";

    public static final String LOCAL_CONFIG_FILE = "local_config.json";

    public static ConfigModel instance = new ConfigModel();

    public static ConfigModel getInstance() {
        return instance;
    }

    public File getLocalConfigFile() {
        return new File(ApplicationInstance.getInstance().getApplicationContext().getFilesDir(), LOCAL_CONFIG_FILE);
    }

    /**
     * 请求本地功能配置，成功后写入文件
     *
     * @return 本次请求，可用来取消
     */
    public AnalysisRequest obtainLocalConfig() {
        AnalysisRequest request = new AnalysisRequest();
        request.getLocalConfigFromConfigCenter(new HttpCallback() {
            @Override
            public void success(Call call, Response response) throws Exception {
                String content = response.body().string();
                BaseDto<ArrayList<LocalConfig>> dto = new Gson().fromJson(content,
                        new TypeToken<BaseDto<ArrayList<LocalConfig>>>() {
                        }.getType());
                if (dto != null && dto.getResCode() == BaseDto.SUCCESS && dto.getResult() != null) {
                    saveLocalConfig(new Gson().toJson(dto.getResult()));
                }
            }

            @Override
            public void fail(Call call, int code) {
                Logger.info(TAG, "obtainLocalConfig fail: " + code);
            }
        }, new ConfigLocalRequestDto());
        return request;
    }

    /**
     * 删除保存的本地功能配置，下次重新从配置中心获取
     */
    public void freshFeatureVersion() {
        File file = getLocalConfigFile();
        if (file.exists() && !file.delete()) {
            Logger.info(TAG, "delete local config failed");
        }
    }

    /**
     * @return 保存的本地功能配置，没有时为空列表
     */
    public ArrayList<LocalConfig> getLocalConfigFromFile() {
        File file = getLocalConfigFile();
        if (!file.exists()) {
            return new ArrayList<>();
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            ArrayList<LocalConfig> list = new Gson().fromJson(new String(data, 0, read, StandardCharsets.UTF_8),
                    new TypeToken<ArrayList<LocalConfig>>() {
                    }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (IOException e) {
            Logger.error(TAG, e);
            return new ArrayList<>();
        }
    }

    /**
     * 把本地功能配置交给底层配置通道
     */
    public void setToFrameCore(ArrayList<LocalConfig> list) {
        ConfigChannelModel.getInstance().setLocalConfig(list);
    }

    private synchronized void saveLocalConfig(String json) {
        try (OutputStream out = new FileOutputStream(getLocalConfigFile())) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.error(TAG, e);
        }
    }
}
