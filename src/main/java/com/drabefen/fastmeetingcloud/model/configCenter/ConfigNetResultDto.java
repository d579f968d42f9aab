package com.drabefen.fastmeetingcloud.model.configCenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配置中心返回的功能配置：配置项编码与取值的列表
 */
public class ConfigNetResultDto {

    public int resCode;
    public String resMessage;
    public List<Item> result;

    public static class Item {
        public String code;
        public String value;
    }

    public Map<String, String> resultToMap() {
        Map<String, String> map = new HashMap<>();
        if (result != null) {
            for (Item item : result) {
                if (item != null && item.code != null) {
                    map.put(item.code, item.value);
                }
            }
        }
        return map;
    }
}
