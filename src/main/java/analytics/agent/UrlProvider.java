package analytics.agent;

/**
 * <p>获取自定义参数</p>
 *
 */
public interface UrlProvider {

    /**
     * 获取上传Event API的url
     *
     * @return API url
     */
    String getEventUrl();

    /**
     * 获取上传ClientData API的url
     *
     * @return API url
     */
    String getClientDataUrl();
}
