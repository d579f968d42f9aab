package com.drabefen.fastmeetingcloud.EventDto;

/**
 * 选中本地图片的事件：文件路径和图片宽高
 */
public class LocalFileDto extends BaseDto {

    public String path;
    public int width;
    public int height;

    public LocalFileDto(int eventType, String path, int width, int height) {
        super(eventType, path);
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
