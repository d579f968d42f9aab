package com.drabefen.fastmeetingcloud.util;

import android.text.TextUtils;

import com.drabefen.log.Logger;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPException;
import it.sauronsoftware.ftp4j.FTPIllegalReplyException;

import java.io.IOException;

/**
 * FTP 上传用的连接与目录操作
 */
public class FtpUtils {

    public static final String TAG = "FtpUtils";

    /**
     * 连接 FTP 服务器
     *
     * @param server 主机，可带端口（主机:端口）
     * @return 连接成功的客户端，失败返回 null
     */
    public static FTPClient connet(String server) {
        if (TextUtils.isEmpty(server)) {
            return null;
        }
        FTPClient ftpClient = new FTPClient();
        try {
            // ftp4j's connect(host) always uses the default port, so a "host:port" server is split here.
            int colon = server.lastIndexOf(':');
            if (colon > 0 && server.indexOf(':') == colon) {
                ftpClient.connect(server.substring(0, colon), Integer.parseInt(server.substring(colon + 1)));
            } else {
                ftpClient.connect(server);
            }
            return ftpClient;
        } catch (Exception e) {
            Logger.error(TAG, "connect ftp server fail: " + server, e);
            return null;
        }
    }

    /**
     * 目录列表中是否已有该目录
     */
    public static boolean isExistDir(String[] dirs, String dir) {
        if (dirs == null || TextUtils.isEmpty(dir)) {
            return false;
        }
        for (String name : dirs) {
            if (dir.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 逐级进入目录路径，不存在的目录先创建；以 / 开头的路径从根目录开始
     */
    public static boolean goDirs(FTPClient ftpClient, String path) throws IOException,
            FTPIllegalReplyException, FTPException {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        if (path.startsWith("/")) {
            ftpClient.changeDirectory("/");
        }
        for (String dir : path.split("/")) {
            if (!TextUtils.isEmpty(dir) && !goDir(ftpClient, dir)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 进入当前目录下的子目录，不存在则先创建
     */
    public static boolean goDir(FTPClient ftpClient, String dir) throws IOException,
            FTPIllegalReplyException, FTPException {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        if (!isExistDir(ftpClient.listNames(), dir)) {
            ftpClient.createDirectory(dir);
        }
        ftpClient.changeDirectory(dir);
        return true;
    }
}
