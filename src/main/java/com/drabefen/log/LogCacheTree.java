package com.drabefen.log;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 把日志写入 logFileDir 下的 curWriteFile；文件超过 maxLogFileLength 字节时改名为 backupFile
 * （覆盖旧的备份），再写新的 curWriteFile。日志先在内存中缓存，超过 maxLogMemoryCacheSize
 * 个字符后才写入文件（为 0 时每条都直接写入）。
 */
public class LogCacheTree {

    public static class LogCacheConfig {
        public String logFileDir;
        public String curWriteFile;
        public String backupFile;
        public long maxLogFileLength;
        public int maxLogMemoryCacheSize;
    }

    private static final String[] LEVELS = {"", "", "V", "D", "I", "W", "E", "A"};

    private final int minPriority;

    private final LogCacheConfig config;

    private final StringBuilder cache = new StringBuilder();

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);

    public LogCacheTree(int minPriority, LogCacheConfig config) {
        this.minPriority = minPriority;
        this.config = config;
    }

    synchronized void log(int priority, String tag, String msg) {
        if (priority < minPriority || config == null || config.logFileDir == null) {
            return;
        }
        cache.append(dateFormat.format(new Date())).append(' ')
                .append(LEVELS[Math.max(0, Math.min(priority, LEVELS.length - 1))]).append('/')
                .append(tag).append(": ").append(msg).append('\n');
        if (cache.length() > config.maxLogMemoryCacheSize) {
            flush();
        }
    }

    public synchronized void flush() {
        File dir = new File(config.logFileDir);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File current = new File(dir, config.curWriteFile);
        if (config.maxLogFileLength > 0 && current.length() + cache.length() > config.maxLogFileLength) {
            File backup = new File(dir, config.backupFile);
            backup.delete();
            current.renameTo(backup);
        }
        try (FileWriter writer = new FileWriter(current, true)) {
            writer.write(cache.toString());
            cache.setLength(0);
        } catch (IOException e) {
            Log.w("LogCacheTree", "write log file failed: " + e.getMessage());
        }
    }
}
