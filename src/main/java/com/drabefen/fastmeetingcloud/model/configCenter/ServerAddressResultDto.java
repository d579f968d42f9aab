package com.drabefen.fastmeetingcloud.model.configCenter;

import java.util.List;
import java.util.Map;

/**
 * 配置中心返回的服务地址：每种地址类型有一个或多个地址，地址可带属性（终端、页面等）
 */
public class ServerAddressResultDto {

    public int resCode;
    public String resMessage;
    public List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {

        public String type;
        public boolean multiAddress;
        public List<Address> addresses;

        public String getType() {
            return type;
        }

        public boolean isMultiAddress() {
            return multiAddress;
        }

        public List<Address> getAddresses() {
            return addresses;
        }

        public static class Address {

            public String url;
            public Map<String, Object> attrs;

            public String getUrl() {
                return url;
            }

            public Map<String, Object> getAttrs() {
                return attrs;
            }
        }
    }
}
