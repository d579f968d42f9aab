/*
 * Plain holder for the update details passed to checkSuccess.
 */
package com.drabefen.fastmeetingcloud.model.update;

public class UpdateResponse {
    public String newVersion;
    public String title;
    public String desc;
    public boolean optionalUpdate;
    public String downloadUrl;
}
