/*
 * Gathers the files left by a recorded crash into one cache folder, writes an XML report beside
 * them, zips the folder and uploads the zip to an FTP server on a pool thread. uploadCrashLog
 * drives the flow: it reads the stored crash time and resolves FTP settings through setNetConfig.
 * It then copies the dated platform log and app log folders, moves the crash log and optionally
 * the native crash folder in, packs the folder and calls uploadFTP. The FTP fields, crashDirFile,
 * zipFile and context are instance state shared between these steps and crashListener, whose
 * completed callback removes local files and clears the stored crash time.
 */
package com.drabefen.manager.crash;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Xml;

import com.drabefen.log.Logger;
import com.drabefen.manager.config.DevicePlatform;
import com.drabefen.manager.model.ThreadPoolManager;
import com.drabefen.manager.util.CommonConstants;
import com.drabefen.manager.util.RsaCoder;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;
import it.sauronsoftware.ftp4j.FTPFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * 崩溃日志上传到服务器
 *
 */
public class CrashLogUpload {

    /** 应用日志目录名 */
    public static final String APPLOG = "applog";

    /** 创建報告文件类型 */
    public static final String REPORT_TYPE_CRASH = "crash";

    /** SD卡下的日志目录 */
    public static final String PLATFORM_FRONT_DIR = CommonConstants.SD_DIR
                                                     + File.separator + "log" + File.separator;

    /** 按平台区分的日志目录 */
    public static final String FSMEETING_APPLOG_DIR = CommonConstants.FSMEETING_DIR
                                                       + File.separator + "log" + File.separator
                                                       + DevicePlatform.getPlatformName();

    /**
     * FTP settings, filled either from a CrashUploadParam or from an asset XML file by
     * setNetConfig; uploadCrashLog reloads them only while ftpServer or ftpUsername is empty, so
     * values from an earlier call on the same instance are reused.
     */
    public String ftpDir;
    public String ftpServer;
    public String ftpUsername;
    public String ftpPassword;
    public String ftpReportName;
    public String configFiles;
    /**
     * Cache folder for the crash being handled, set by uploadCrashLog before renameNativeCrashDir
     * uses it as the parent of the moved native folder.
     */
    public File crashDirFile;
    /**
     * Archive built next to crashDirFile with the same name plus .zip; crashListener deletes it
     * after a completed transfer.
     */
    public File zipFile;
    public Context context;
    public CrashUploadParam crashUploadParam;

    /**
     * Writes one element with its text followed by a line separator; a null or empty value becomes
     * an empty element, e.g. key time with value null gives an empty time element. Serializer
     * errors are printed and swallowed, so the caller goes on to the next tag.
     */
    private void addXMLTag(XmlSerializer xmlSerializer, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        try {
            xmlSerializer.startTag(null, key);
            xmlSerializer.text(value);
            xmlSerializer.endTag(null, key);
            xmlSerializer.text(System.getProperty("line.separator"));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only the regular files directly inside sourcePath into newPath, creating newPath
     * first; subdirectories are skipped, not recursed. A missing source folder makes list() return
     * null, so reading its length throws and the error is logged with nothing copied.
     */
    private void copyFolder(String sourcePath, String newPath) {
        FileInputStream input = null;
        FileOutputStream output = null;

        String[] listFiles;

        try {
            new File(newPath).mkdirs();
            listFiles = new File(sourcePath).list();

            int fileNum = listFiles.length;
            for (int i = 0; i < fileNum; i++) {
                String fileName = listFiles[i];

                File sourceFile;
                // Avoids a doubled separator when sourcePath already ends with one.
                if (sourcePath.endsWith(File.separator)) {
                    sourceFile = new File(sourcePath + fileName);
                } else {
                    sourceFile = new File(sourcePath + File.separator + fileName);
                }

                if (sourceFile.isFile()) {
                    input = new FileInputStream(sourceFile);
                    output = new FileOutputStream(newPath + "/" + sourceFile.getName());
                    // Copies in 5 KB chunks until read returns -1 at end of stream.
                    byte[] b = new byte[1024 * 5];
                    int len;
                    while ((len = input.read(b)) != -1) {
                        output.write(b, 0, len);
                    }
                    output.flush();
                    // 每个文件复制完即关闭，避免句柄泄漏
                    input.close();
                    // Each stream is set to null once closed so the finally block closes only a
                    // pair left open by an exception partway through a file.
                    input = null;
                    output.close();
                    output = null;
                }
            }

        } catch (Exception e) {
            Logger.error("CrashHandler", "复制整个文件夹内容操作出错", e);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

        }
    }

    /**
     * Writes the report named ftpReportName into path, overwriting any earlier one: device,
     * product and run info from CrashLogUtil, then an error block holding the fixed code 2001,
     * reportType as text and errMessage as desc, then an empty contact element. Every element is
     * followed by a line separator, so the file has one element per line.
     */
    private void createReportFile(Context context, String path, String errMessage,
                                  String reportType) {
        File shareFile = new File(path, ftpReportName);
        XmlSerializer xmlSerializer = Xml.newSerializer();

        try {
            FileOutputStream outputStream = new FileOutputStream(shareFile);
            // The same UTF-8 encoding goes to the stream and to the XML declaration, which also
            // marks the document standalone.
            xmlSerializer.setOutput(outputStream, "UTF-8");
            xmlSerializer.startDocument("UTF-8", true);
            xmlSerializer.text(System.getProperty("line.separator"));
            xmlSerializer.startTag(null, "root");
            xmlSerializer.text(System.getProperty("line.separator"));

            // start write log info
            addXMLTag(xmlSerializer, "time", CrashLogUtil.getCurrentTime());
            addXMLTag(xmlSerializer, "osinfo", CrashLogUtil.getOsVersion());
            addXMLTag(xmlSerializer, "cpuinfo", CrashLogUtil.getCpuInfo());
            addXMLTag(xmlSerializer, "meminfo", CrashLogUtil.getMemoryInfo());
            addXMLTag(xmlSerializer, "productid", CrashLogUtil.getProductId());
            addXMLTag(xmlSerializer, "product", CrashLogUtil.getProductName());
            addXMLTag(xmlSerializer, "version", CrashLogUtil.getAppVersionName());
            addXMLTag(xmlSerializer, "runinfo", CrashLogUtil.getRunInfo(context));
            // 音频采集和播放状态不上报，写空值
            addXMLTag(xmlSerializer, "audiocap", "");
            addXMLTag(xmlSerializer, "audioplay", "");
            addXMLTag(xmlSerializer, "videocap", CrashLogUtil.getCameraNumberToString());

            // The error element nests an item element with code and text, and desc sits after item
            // inside error.
            xmlSerializer.startTag(null, "error");
            xmlSerializer.text(System.getProperty("line.separator"));
            xmlSerializer.startTag(null, "item");
            xmlSerializer.text(System.getProperty("line.separator"));
            addXMLTag(xmlSerializer, "code", "2001");
            addXMLTag(xmlSerializer, "text", reportType);
            xmlSerializer.endTag(null, "item");
            xmlSerializer.text(System.getProperty("line.separator"));
            addXMLTag(xmlSerializer, "desc", errMessage);
            xmlSerializer.endTag(null, "error");
            xmlSerializer.text(System.getProperty("line.separator"));

            addXMLTag(xmlSerializer, "contact", "");

            xmlSerializer.endTag(null, "root");
            xmlSerializer.endDocument();

            outputStream.flush();
            outputStream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 用公钥解密ftp用户名称和密码
     *
     * @throws Exception
     */
    private void deUserAndPwd(String encryptUser, String encryptPwd) throws Exception {
        // Each encrypted argument is a hex string, trimmed, turned into bytes and decrypted with
        // the RSA public key bytes. Both values are decrypted before either field is assigned, so
        // any failure propagates to setNetConfig with ftpUsername and ftpPassword still holding
        // the encrypted text.
        byte[] keyBytes =
        RsaCoder.hexStringToBytes("RSA_PUBLIC_KEY_HEX_PLACEHOLDER");
        RsaCoder.hexStringToBytes("RSA_PRIVATE_KEY_HEX_PLACEHOLDER");

        byte[] srcUserBytes = RsaCoder.hexStringToBytes(encryptUser.trim());
        byte[] srcPwdBytes = RsaCoder.hexStringToBytes(encryptPwd.trim());

        byte[] decodedUserData = RsaCoder.decryptByPublicKey(srcUserBytes, keyBytes);
        byte[] decodedPwdData = RsaCoder.decryptByPublicKey(srcPwdBytes, keyBytes);

        // Decrypted bytes become text through the platform default charset.
        ftpUsername = new String(decodedUserData);
        ftpPassword = new String(decodedPwdData);
    }

    /**
     * Deletes a file, or a folder tree with children first, since File.delete removes only empty
     * folders. A path that does not exist is neither a file nor a folder, so nothing happens;
     * exceptions are logged.
     */
    private void deleteDir(File file) {
        try {
            if (file.isFile()) {
                file.delete();
                return;
            }

            if (file.isDirectory()) {
                File[] childFiles = file.listFiles();
                if (childFiles == null || childFiles.length == 0) {
                    file.delete();
                    return;
                }

                for (int i = 0; i < childFiles.length; i++) {
                    deleteDir(childFiles[i]);
                }
                file.delete();
            }
        } catch (Exception e) {
            Logger.error("CrashHandler", "", e);
        }
    }

    /**
     * Returns true only when the folder holds at least one non-empty subfolder. As a side effect
     * it deletes every plain file and every empty subfolder directly inside it, e.g. a folder
     * holding a.txt and an empty folder x ends up empty and the method returns false.
     */
    private boolean isDirExistAndNotNull(File file) {
        try {
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length != 0) {
                    boolean existData = false;

                    for (File tempFile : files) {
                        if (tempFile.isDirectory()) {
                            File[] innerFiles = tempFile.listFiles();
                            if (innerFiles == null || innerFiles.length == 0) {
                                tempFile.delete();
                            } else {
                                existData = true;
                            }
                        } else {
                            tempFile.delete();
                        }
                    }

                    return existData;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger.error("CrashHandler", "", e);
        }

        return false;
    }

    /**
     * Looks for an entry of directory type whose name equals date in an FTP listing; a plain file
     * with that name does not count, and a null listing or empty date gives false.
     */
    private boolean isExistDir(FTPFile[] files, String date) {
        if (files == null || TextUtils.isEmpty(date)) {
            return false;
        }

        for (FTPFile ftpFile : files) {
            if (ftpFile.getType() == FTPFile.TYPE_DIRECTORY) {
                if (ftpFile.getName().equals(date)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 判断SD卡是不是存在
     *
     * @return SD卡状态
     */
    private boolean isExistSd() {
        // Only the fully mounted state counts; read-only or removed media give false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Walks dirFile, entering subfolders while recursionLevel stays at or below maxLevel, and
     * gives each dump file a name built from its last-modified time with a dmp extension.
     */
    private void renameDumpFile(File dirFile, int recursionLevel) {
        final int maxLevel = 10;
        if (null == dirFile || (!dirFile.isDirectory()) || recursionLevel > maxLevel) {
            return;
        }

        File[] files = dirFile.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                recursionLevel++;
                renameDumpFile(file, recursionLevel);
                continue;
            }

            int extIndex = file.getName().lastIndexOf('.');
            if (extIndex < 0 || extIndex == (file.getName().length() - 1)) {
                // The scan of the current folder stops at the first file with no extension or a
                // trailing dot, and likewise at the first file whose extension is not dmp.
                break;
            }

            String ext = file.getName().substring(extIndex + 1);
            if (!"dmp".equals(ext)) {
                break;
            }

            // The new name carries the modification time down to milliseconds, with underscores
            // between the time fields.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-hh_mm_ss_SSS");
            String date = dateFormat.format(file.lastModified());
            File outFile = new File(file.getParent() + File.separator + date + ".dmp");
            // Clears any file or folder already at the target name before the rename.
            deleteDir(outFile);

            file.renameTo(outFile);
        }
    }

    /**
     * When rename is true and the native crash folder holds data, renames its dumps and moves the
     * whole folder into crashDirFile as native, replacing an earlier native folder there. Needs
     * crashDirFile set first.
     */
    private void renameNativeCrashDir(boolean rename) {
        if (!rename) {
            return;
        }

        File nativeFile = new File(CrashHandler.FSMEETING_NATIVE_CRASH_PATH);
        // This check also prunes loose files and empty subfolders from the native folder before
        // anything is moved.
        if (!isDirExistAndNotNull(nativeFile)) {
            return;
        }

        renameDumpFile(nativeFile, 0);

        File nativeOutFile = new File(crashDirFile.getAbsoluteFile() + File.separator + "native");
        deleteDir(nativeOutFile);

        // A failed move is only logged; the zip is then built without the native dumps.
        boolean flag = nativeFile.renameTo(nativeOutFile);
        if (!flag) {
            Logger.error("CrashHandler", "rename native crash dir fail");
        }
    }

    /**
     * 获取服务器信息
     *
     * @param context 上下文
     */
    private void setNetConfig(Context context, String configFiles, CrashUploadParam param) {

        // A non-null param wins outright and its credentials are used as given, with no
        // decryption; otherwise settings come from the asset file named configFiles.
        if (param != null) {
            ftpDir = param.ftpCrashDir;
            ftpServer = param.ftpServer;
            ftpUsername = param.ftpUserName;
            ftpPassword = param.ftpUserPwd;
            ftpReportName = param.ftpReportName;
            return;
        }

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            InputStream is = context.getAssets().open(configFiles);
            parser.setInput(is, "utf-8");
            int eventType = parser.getEventType();

            // Each start tag with a known name takes its text through nextText; other tags are
            // ignored, and a tag that appears twice keeps its last value.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equals("ftpDir")) {
                            ftpDir = parser.nextText();
                        } else if (name.equals("ftpServer")) {
                            ftpServer = parser.nextText();
                        } else if (name.equals("ftpUsername")) {
                            ftpUsername = parser.nextText();
                        } else if (name.equals("ftpPassword")) {
                            ftpPassword = parser.nextText();
                        } else if (name.equals("ftpReportName")) {
                            ftpReportName = parser.nextText();
                        }
                        break;
                    default:

                        break;
                }
                eventType = parser.next();
            }

            // Only credentials read from the asset file are decrypted, and only when both are
            // present.
            if (!TextUtils.isEmpty(ftpUsername) && !TextUtils.isEmpty(ftpPassword)) {
                deUserAndPwd(ftpUsername, ftpPassword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the whole FTP session on a pool thread, so uploadCrashLog returns before the transfer
     * ends. It logs in, enters ftpDir and then a per-day subfolder, creating that subfolder when
     * the listing lacks it, and uploads the file with crashListener receiving the result.
     */
    private void uploadFTP(final File file) {

        ThreadPoolManager.getInstance().execute(() -> {
            FTPClient mFtpUtil = new FTPClient();
            try {
                mFtpUtil.connect(ftpServer);
                mFtpUtil.login(ftpUsername, ftpPassword);
                mFtpUtil.changeDirectory(ftpDir);
                // The zip name begins with the crash time in yyyy-MM-dd-HH-mm-ss form, so its
                // first ten characters are the yyyy-MM-dd part and uploads are grouped by day.
                String dirName = file.getName().substring(0, 10);
                if (!isExistDir(mFtpUtil.list(), dirName)) {
                    mFtpUtil.createDirectory(dirName);
                }
                mFtpUtil.changeDirectory(dirName);
                Logger.info("CrashHandler", "start upload to ftp");
                mFtpUtil.upload(file, crashListener);
            } catch (Exception e) {
                Logger.error("CrashHandler", "", e);
            }
        });
    }

    /**
     * Entry point. Returns early when external storage is not mounted and context is non-null,
     * when no crash time is stored, or when the crash log is in neither the crash folder nor the
     * cache folder. Otherwise it builds the crash folder, zips it and starts the upload; errors in
     * the later steps are logged.
     */
    public void uploadCrashLog(Context context, boolean mUpLoadNative,
                        String configFiles, CrashUploadParam crashUploadParam) {
        this.configFiles = configFiles;
        this.crashUploadParam = crashUploadParam;

        if (!isExistSd() && context != null) {
            Logger.info("CrashHandler", "sd not exist, return");
            return;
        }

        this.context = context;
        // A negative value, -1 by default, means no crash is pending; crashListener resets it to
        // -1 after a completed transfer.
        long crashTime = CrashLogUtil.getCrashTime(context);
        if (crashTime < 0) {
            Logger.info("CrashHandler", "crashTime < 0, return");
            return;
        }

        String crashFileName = CrashLogUtil.getCrashFileName(crashTime);

        File crashLogFile = new File(CrashHandler.FSMEETING_CRASH_DIR + File.separator + crashFileName);
        // A log already moved into the cache folder by an earlier run still counts, so a retry
        // after a failed transfer goes ahead.
        File movedCrashLogFile = new File(CrashHandler.FSMEETING_CACHE_DIR + File.separator
                + CrashLogUtil.getCrashDirName(crashTime) + File.separator + crashFileName);
        if(!crashLogFile.exists() && !movedCrashLogFile.exists()) {
            Logger.info("CrashHandler", "crashLogFile do not exists, return");
            return;
        }

        if (TextUtils.isEmpty(ftpServer) || TextUtils.isEmpty(ftpUsername)) {
            setNetConfig(context, configFiles, crashUploadParam);
        }

        // The folder name is fixed by crashTime alone, so repeated runs for one crash reuse the
        // same cache folder.
        String crashDirName = CrashLogUtil.getCrashDirName(crashTime);
        String crashDirPath = CrashHandler.FSMEETING_CACHE_DIR + File.separator + crashDirName;
        crashDirFile = new File(crashDirPath);

        if (!crashDirFile.exists()) {
            crashDirFile.mkdirs();
        }

        String date = CrashLogUtil.getCrashDate(crashTime);

        // The platform log subfolder named by the crash day, e.g. log/yyyy-MM-dd, is the only one
        // copied.
        String logPath = CommonConstants.PLATFORM_LOG_DIR + "/log/" + date;

        String desLog = crashDirPath + File.separator + "log";
        String srcLog = logPath;
        copyFolder(srcLog, desLog);

        String appLog = CommonConstants.APP_LOG_DIR;

        desLog = crashDirPath + File.separator + APPLOG;
        srcLog = appLog;
        copyFolder(srcLog, desLog);

        try {
            // The report carries the crash type with an empty description.
            createReportFile(context, crashDirFile.getAbsolutePath(), "", REPORT_TYPE_CRASH);

            // If an earlier run already moved the log, this renameTo just returns false.
            crashLogFile.renameTo(new File(crashDirFile.getAbsolutePath() + File.separator + crashFileName));
            renameNativeCrashDir(mUpLoadNative);

            zipFile = new File(crashDirFile.getAbsolutePath() + ".zip");
            // The last argument, -1, selects the default compression level.
            org.zeroturnaround.zip.ZipUtil.pack(crashDirFile, zipFile, app.transform.IdentityTransformer.instance, -1);

            Logger.info("CrashHandler","ready to upload crash file to ftp");

            // The crash folder stays on disk; only a completed transfer triggers cleanup.
            uploadFTP(zipFile);
        } catch (Exception e) {
            Logger.error("CrashHandler", "", e);
        }
    }

    /** 异常日志发送完成后的后续操作 */
    public FTPDataTransferListener crashListener = new FTPDataTransferListener() {

        @Override
        public void aborted() {
            Logger.info("CrashHandler", "FTP Data Transfer aborted");
        }

        // Runs on the upload thread after a successful transfer: posts the crash info request,
        // deletes the DEVICE_PLATFORM_DIR tree and the zip, then resets the stored crash time so
        // the next uploadCrashLog call returns early.
        @Override
        public void completed() {
            /** 将日志信息上传到服务器 */
            AnalysisCrashInfoUpload crashInfo = new AnalysisCrashInfoUpload();
            crashInfo.postCrashRequest();

            Logger.info("CrashHandler", "FTP Data Transfer completed");
            deleteDir(new File(CrashHandler.DEVICE_PLATFORM_DIR));
            zipFile.delete();

            /** 清除已记录的崩溃时间 */
            CrashLogUtil.setCrashTime(context, -1);
        }

        // Only logged; the crash time stays stored, so the next uploadCrashLog call tries again.
        @Override
        public void failed() {
            Logger.error("CrashHandler", "FTP Data Transfer failed!");
        }

        @Override
        public void started() {
            Logger.error("CrashHandler", "FTP Data Transfer start!");
        }

        @Override
        public void transferred(int length) {
        }
    };
}
