/*
 * Declares an empty type that ApkDownloadTask takes as its listener and casts to DownloadBinder.
 */
package app.download;

public interface DownloadListener {

}
