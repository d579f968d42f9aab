package analytics.callback;

/**
 * 回调标记接口
 */
public interface Marker {
}
