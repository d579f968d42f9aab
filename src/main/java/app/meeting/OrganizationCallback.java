package app.meeting;

/**
 * 加载组织结构的回调
 *
 */
public interface OrganizationCallback {
}
