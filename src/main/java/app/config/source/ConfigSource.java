package app.config.source;

public interface ConfigSource {

    /**
     * @param path         资源URI路径名字
     * @param defaultValue 默认值，未找到path对应的value时返回
     * @return {@code path}对应的value
     */
    String getString(String path, String defaultValue);

}
