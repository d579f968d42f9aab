/*
 * Static helpers for the local file system: suffix-based media detection, byte-level and recursive
 * comparison, and copying, creating, deleting, renaming, sizing and listing files. compareFiles
 * and compareString read through readFile, which fills its buffer unless the stream ends, so block
 * lengths can be compared directly. Directory work builds on listFiles (one level) and
 * listAllFiles (a flattened tree), and deleteDirectory recurses through deleteFile and itself.
 * Failures come back as false, 0, null or -1, and caught I/O errors are logged through LogUtils.
 */
package hik.common.ebg.facedetect.utils;

import android.util.Log;

import app.util2.TextUtils2;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * FileUtil provides some config APIs of file operation.
 */
public class FileUtil {

  public static String TAG = "FileUtil";

  /**
   * Holds the result of the latest child deletion in deleteDirectory; nested recursive calls
   * overwrite it, and the parent reads it right after each child returns.
   */
  public static boolean flag;

  // check file if media
  /**
   * 检测String参数文件是否是多媒体文件，用户媒体文件类型(checkStringIfPic/checkStringIfVideo)。
   *
   * @param str 需要检测的字符串，如A.jpg
   * @return 0 是其他文件<br>
   *     1 是 图片<br>
   *     2 是视频<br>
   */
  public static int checkStringIfMedia(String str) {

    // Picture suffixes are tested before video ones, and null or unmatched names give 0;
    // "clip.MKV" fails the picture test and returns 2.
    if (str == null){
      return 0;
    }

    if (FileUtil.checkStringIfPic(str)){
      return 1;
    }

    if (FileUtil.checkStringIfVideo(str)){
      return 2;
    }

    return 0;
  }

  /**
   * 检测字符串是否是图片文件，如果判断是根据字符串末尾结果，并非根据文件属性！<br>
   * String参数要包含文件后缀（.jpg,.png,/bmp）<br>
   * @param str 需要检测的字符串，如A.jpg<br>
   * @return true 是图片<br>
   * false 不是图片.
   */
  public static boolean checkStringIfPic(String str){
    if (str == null){
      return false;
    }
    // Splitting on a literal dot turns "a.b.JPG" into ["a","b","JPG"], and only the last piece is
    // checked. A name with no dot yields itself, so a bare "png" also passes. A string made only
    // of dots yields an empty array, which the length check catches.
    String[] strings = str.split("\\.");

    if (strings == null  || strings.length == 0){
      return false;
    }
    String sufix = strings[strings.length - 1];
    if (sufix.equalsIgnoreCase("jpg") || sufix.equalsIgnoreCase("png") || sufix.equalsIgnoreCase("bmp")
        || sufix.equalsIgnoreCase("jpeg")) {
      return true;
    }

    return false;
  }

  /**
   * 检测字符串是否是视频文件，如果判断是根据字符串末尾结果，并非根据文件属性<br>
   * String参数要包含文件后缀(.mp4,.mpeg2)<br>
   * @param str 需要检测的字符串 ，如A.mp4
   * @return True 是视频文件<br>
   * False 是（不是）视频文件.
   */
  public static boolean checkStringIfVideo(String str){
    if (str == null){
      return false;
    }
    String[] strings = str.split("\\.");

    if (strings == null  || strings.length == 0){
      return false;
    }
    // Same rule as checkStringIfPic: only the text after the last dot counts, compared without
    // case, so "movie.Mp4" is a video.
    String sufix = strings[strings.length - 1];
    if (sufix.equalsIgnoreCase("mp4") || sufix.equalsIgnoreCase("mp2") || sufix.equalsIgnoreCase("mpeg4")
        || sufix.equalsIgnoreCase("mpeg2") || sufix.equalsIgnoreCase("avi") || sufix.equalsIgnoreCase("h264")
        || sufix.equalsIgnoreCase("rmvb") || sufix.equalsIgnoreCase("mkv")) {
      return true;
    }
    return false;
  }

  /**
   * 递归比较两个文件大小、内容等信息是否相同。如果是目录，则判断子目录是否一致<br>
   * 如：D:\tx1\ 与 D:\tx2\ 比较。<br>
   * @param path1 文件路径1<br>
   * @param path2 文件路径2<br>
   * @return true 相同<br>
   * false 不同.
   */
  public static boolean compare(String path1, String path2){
    // Only two files or two directories can match; a file against a directory, or a path that does
    // not exist, falls through to false.
    boolean fFlag= false;
    boolean dFlag= false;
    File file1 = new File(path1);
    File file2 = new File(path2);
    //同为文档或者文件
    if ((file1.isFile() && file2.isFile())){
      fFlag = true;
    }
    if ((file1.isDirectory() && file2.isDirectory())){
      dFlag = true;
    }
    if (fFlag){
      return compareFiles(path1, path2);
    }

    if (dFlag){
      // Children are paired by their position in each listing, not by name, and each pair is
      // compared recursively, so nested directories are walked depth first; differing child counts
      // end the comparison at once.
      List<File> list1 = listFiles(path1);
      List<File> list2 = listFiles(path2);
      if (list1.size() != list2.size()){
        return false;
      }
      for (int i = 0; i < list1.size(); i++) {
        if (compare(list1.get(i).getPath(), list2.get(i).getPath()) == false){
          return false;
        }
      }
      return true;
    }
    return false;
  }

  /**
   * compare 比较两个文件大小、内容等信息是否相同!
   * @param path1 文件路径1
   * @param path2 文件路径2
   * @return true：相同，false：不相同
   * @see FileUtil#compare(String, String)
   */
  public static boolean compareFiles(String path1, String path2){
    if (path1 == null || path2 == null){
      return false;
    }

    File file1 = new File(path1);
    File file2 = new File(path2);

    if ((file1.isFile() && file2.isFile()) == false){
      return false;
    }

    FileInputStream fis1 = null;
    FileInputStream fis2 = null;
    try {
      // Both streams are closed on every return path.
      fis1 = new FileInputStream(file1);
      fis2 = new FileInputStream(file2);
      // Files are read in 1024-byte blocks; because readFile fills a block unless the file ends, a
      // shorter block on one side means the lengths differ.
      byte[] buff1 = new byte[1024];
      byte[] buff2 = new byte[1024];

      while (true){
        int len1 = readFile(fis1, buff1);
        int len2 = readFile(fis2, buff2);
        if (len1 != len2){
          return false;
        }

        for (int i = 0; i < len1; i++) {
          if (buff1[i] != buff2[i]){
            return false;
          }
        }
        // A block shorter than 1024 means both files ended at the same point; two 2048-byte files
        // read 1024, 1024 and then 0, which exits the loop.
        if (len1 < 1024){
          break;
        }
      }
      return true;

    } catch (FileNotFoundException e) {
      LogUtils.e(TAG, Log.getStackTraceString(e));
    } finally {
      closeQuietly(fis1);
      closeQuietly(fis2);
    }
    return false;
  }

  /**
   * compareString 比较文件内容是否与字符串相同!
   *
   * @param path      待比较的文件。
   * @param compStr   字符串。
   * @return true：相同，false：不相同
   */
  public static boolean compareString(String path, String compStr){
    if (path == null){
      return false;
    }
    if (compStr == null) {
      compStr = "";
    }
    File file = new File(path);
    if (file.isFile() == false){
      return false;
    }
    FileInputStream fis = null;
    try {
      fis = new FileInputStream(file);
      // 按字节长度比较，兼容多字节字符
      byte[] compArray = compStr.getBytes();
      // One spare byte lets a longer file show up: for "abc" the buffer holds 4 bytes, and a file
      // "abcd" reads 4, which differs from 3 and returns false. getBytes uses the platform default
      // charset, so raw file bytes are compared with that encoding of the string.
      byte[] buffer = new byte[compArray.length+1];
      int readlen = readFile(fis, buffer);
      if (readlen != compArray.length){
        return false;
      }
      for (int i = 0; i < compArray.length; i++) {
        if (buffer[i] != compArray[i]){
          return false;
        }
      }
      return true;

    } catch (FileNotFoundException e) {
      LogUtils.e(TAG, Log.getStackTraceString(e));
    } finally {
      closeQuietly(fis);
    }
    return false;
  }

  /**
   * Closes a stream that may never have been opened; close failures are logged and swallowed so
   * they do not replace the method's result.
   */
  private static void closeQuietly(FileInputStream fis) {
    if (fis == null) {
      return;
    }
    try {
      fis.close();
    } catch (IOException e) {
      LogUtils.e(TAG, Log.getStackTraceString(e));
    }
  }

  /**
   * copyFile 文件复制!复制文件失败时会删除目标文件
   *
   * @param src 源文件路径。
   * @param dest 目标文件路径。
   * @return 是否复制成功。
   */
  public static boolean copyFile(String src, String dest){
    if (src == null || dest == null){
      return false;
    }

    File file1 = new File(src);
    File file2 = new File(dest);
    // Copies only when the source exists and the target does not, so an existing target is never
    // overwritten.
    if ((file1.exists() && (file2.exists()) == false)){

      FileInputStream is;
      FileOutputStream os;
      // Any IOException while opening, reading, writing or closing removes the partly written
      // target through deleteFile, which deletes only regular files.
      try {
        is = new FileInputStream(src);
        os = new FileOutputStream(dest);
        byte[] buffer = new byte[1024];
        int readLen = 0;
        while ((readLen = is.read(buffer)) != -1){
          os.write(buffer, 0, readLen);
        }
        is.close();
        os.close();
      } catch (IOException e) {
        //删除可能存在的目标文件
        deleteFile(dest);
        return false;
      }
      return true;
    }
    return false;
  }

  /**
   * createDir:创建目录path，包括所需的上级目录。<br>
   * 已存在且是文件夹时返回true；已存在但不是文件夹或创建失败（权限问题及磁盘空间不足等）返回false！
   *
   * @param path （如/tmp/app/test/）要创建的目录路径
   * @return 是否创建成功。
   */
  public static boolean createDir(String path){
    // An existing path is accepted only if it is already a directory; otherwise mkdirs creates
    // every missing parent and reports false if anything stops it.
    File destDir = new File(path);
    // 怎么对  \   /  路径的兼容
    if (destDir.exists()){
      if (destDir.isDirectory()){
        return true;
      }
      return false;
    }

    if ((path.endsWith(File.separator)) == false){
      path = path + File.separator;
    }
    if(destDir.mkdirs()){
      return true;
    }
    return false;
  }
  /**
   * createFile:创建文件path。如果父目录不存在回自动创建。
   * 失败返回false，存在时不重复创建，返回false（如文件已存在/父目录非目录/权限问题等）。
   * @param path 要创建的文件路径。
   * @return 是否创建成功。
   */
  public static boolean createFile(String path){
    if (path == null){
      return false;
    }
    // An existing file, or a path ending in the separator, is refused before anything is created,
    // so false can also mean the file was already there.
    File file = new File(path);
    // 存在则不继续
    if (file.exists()){
      return false;
    }
    if (path.endsWith(File.separator)){
      return false;
    }
    // 父目录不存在，则创建父目录
    if (file.getParentFile().exists() == false){
      if (file.getParentFile().mkdirs() == false){
        return false;
      }
    } 
    try {
      file.createNewFile();
      return true;
    } catch (IOException e) {
      LogUtils.e(TAG, Log.getStackTraceString(e));
    }
    return false;
  }

  /**
   * deleteDirectory 删除目录，会将目录内的文件递归删除!文件无法删除，请使用deleteFile.
   * 这个也会删除path本身
   *
   * @param path 需要删除的目录路径。
   * @return 是否删除成功。
   */
  public static boolean deleteDirectory(String path){
    if (path == null){
      return false;
    }
    // The trailing separator is added before listing; children are deleted depth first, files
    // through deleteFile and subdirectories through recursion, and the loop stops at the first
    // failure.
    if (! path.endsWith(File.separator)){
      path = TextUtils2.toBuilder(path)
          .append(File.separator).toString();
    }
    File dirFile = new File(path);
    if ((! dirFile.exists()) || (!dirFile.isDirectory())) {
      return false;
    }
    flag = true;
    File[] files = dirFile.listFiles();
    for (int i = 0; i < files.length; i++) {
      //先删文件
      if (files[i].isFile()) {
        flag = deleteFile(files[i].getAbsolutePath());
      }else{
        //递归删子目录
        flag = deleteDirectory(files[i].getAbsolutePath());
      }
      if (! flag){
        break;
      }
    }

    // After a failed child the directory itself is left in place; it is removed only once
    // everything inside is gone.
    if (! flag){
      return false;
    }
    //最后删自己
    if (dirFile.delete()) {
      return true;
    }
    return false;
  }

  /**
   * deleteFile 删除文件!不是文件（包括不存在）时返回false.
   *
   * @param path 需要删除的文件路径
   * @return 是否成功。
   */
  public static boolean deleteFile(String path){
    if (path == null){
      return false;
    }
    File file = new File(path);
    // Directories and missing paths are both rejected here, so only regular files get deleted.
    if (file.isFile() == false) {
      return false;
    }
    if(file.exists() == false){
      //已经不存在，删除成功,直接返回true
      return true;
    }
    return file.delete();
  }

  /**
   * getFileNameNoSuffix 返回文件名称,不带后缀，不带路径。
   * @param path 文件路径。
   * @return 文件名（不带后缀）。
   */
  public static String getFileNameNoSuffix(String path){
    if (path == null){
      return null;
    }

    // A path ending in the separator names a directory and has no file name, so "" is returned.
    if (path.endsWith(File.separator) || (path.equals(""))){
      return "";
    }
    String ret = "";
    File file = new File(path);
    //获取文件名
    ret = file.getName();
    if (ret.equals("") || ret.contains(".") == false){
      return ret;
    }
    // Cuts at the last dot: "/a/photo.v1.jpg" gives "photo.v1", and ".profile" gives "" because
    // its dot is at index 0.
    try{
      //截取去点截取文件名
      ret =  ret.substring(0, ret.lastIndexOf("."));
    }catch(IndexOutOfBoundsException e){
      return "";
    }
    return ret; 
  }

  /**
   * getfileDirSize 返回文件或目录大小
   * @param path 文件路径
   * @return 文件或目录大小
   */
  public static long getfileDirSize(String path){
    if (path == null){
      return 0;
    }
    File file = new File(path);
    long ret = 0;
    if (file.exists() == false){
      //不存在，长度为0
      return 0;
    }

    // A file returns its length; a directory sums getfileDirSize over the flattened list from
    // listAllFiles, where empty subdirectories appear as entries and add 0.
    if (file.isFile()){
      ret = file.length();
    }else{
      if (file.isDirectory()){
        List<File> files = listAllFiles(path);
        if (files == null || files.size() == 0){
          //空文件夹，文件长度为0
          return 0;
        }
        for (File fe : files) {
          ret += getfileDirSize(fe.getPath());
        }
      }
    }
    return ret;
  }

  /**
   * listAllFiles,目录下所有的文件列表，所有文件夹中的文件;如果目录下面没有文件返回非Null，
   * 包括子文件夹也是;文件存在（不一定有文档，包括子文件夹），返回非Null列表.
   * 无法列出的子文件夹会被跳过.
   * @param path 目录的路径.
   * @return path下的文件列表或错误(文件不存在或无处读权限时retrun null)
   * @see FileUtil#listFiles(String)
   */
  public static List<File> listAllFiles(String path){
    if (path == null){
      return null;
    }
    File[] files;
    List<File> list = new ArrayList<File>();
    // listFiles returns null when the path is not a readable directory; that null is returned for
    // the top level but skipped for subdirectories.
    files = new File(path).listFiles();

    if (files == null){
      //error
      return null;
    }
    for (File f : files) {
      if (f.isFile()) {
        list.add(f);
      }else{ 
        if (f.isDirectory()){
          List<File> cur = listAllFiles(f.getPath());
          if (cur != null){
            // An empty subdirectory is kept as an entry of its own so it still shows up in the
            // flattened list.
            if (cur.size() == 0){
              //经验证listFile会得到空目录结果
              list.add(f);
            }else{
              list.addAll(cur);
            }
          }
        }
      }
    }

    return list;
  }

  /**
   * listFiles,目录下所有的文件列表，但不包括所有文件夹中的文件.
   * @param path 目录的路径
   * @return path下的文件列表(返回非Null文件大小为0)或错误(文件不存在或无处读权限时retrun null)
   * @see FileUtil#listAllFiles(String)
   */
  public static List<File> listFiles(String path){
    if (path == null){
      return null;
    }
    File[] files = null;
    files = new File(path).listFiles();
    if (files == null){
      //error
      return null;
    }
    List<File> list = new ArrayList<File>();
    // Only one level: subdirectories appear as entries but are not entered, in whatever order
    // File.listFiles gives.
    for (File file : files) {
      list.add(file);
    }
    return list;
  }

  // 读满buff
  /**
   * readFile 读取文件的方法.
   *
   * @param fis 文件流输入。
   * @param buff 数组大小，读数据长度限制。
   * @return 读到的文件内容大小。
   */
  public static int readFile(FileInputStream fis, byte[] buff){
    if (fis == null || buff == null){
      return -1;
    }
    int readLen = 0;
    int lenMax = buff.length;
    // Reads repeatedly until the buffer is full or read returns -1 at end of stream; a 1024-byte
    // buffer over a stream yielding 600 and then 424 bytes is filled in two reads and 1024 is
    // returned. A short count therefore means end of file; null arguments or an IOException give
    // -1.
    while (true){
      try {
        int ret = fis.read(buff, readLen, lenMax - readLen);
        if (ret <= 0){
          break;
        }
        readLen += ret;
      } catch (IOException e) {
        LogUtils.e(TAG, Log.getStackTraceString(e));
        return -1;
      }
      if (readLen >= lenMax){
        break;
      }
      if (readLen == buff.length)
        break;
    }
    return readLen;
  }

  /**
   * renameFile:文件重命名。
   *
   * @param path 需要重名命的文件路径。
   * @param name 新文件路径。
   * @return 是否重命名成功。
   */
  public static boolean renameFile(String path, String name){
    if (path == null || name == null){
      return false;
    }
    File srcFile = new File(path);
    File destFile = new File(name);
    // Renames only when the source exists and the target does not; renameTo reports false when the
    // file system refuses.
    if ((srcFile.exists()) && (! destFile.exists())){
      return srcFile.renameTo(destFile);
    }
    return false;
  }

  /**
   * writeToFile:追加写入内容到文件.
   *
   * @param fullFileName 文件全路径。
   * @param content 写入的内容。
   * @return 是否写入成功。
   */
  public static boolean writeToFile(String fullFileName, String content){
    FileWriter writer;
    try {
      // The true flag opens in append mode, creating the file if missing but not its parent
      // directories.
      writer = new FileWriter(fullFileName, true);
      writer.write(content);
      writer.close();
    } catch (IOException e) {
      LogUtils.e(TAG, Log.getStackTraceString(e));
      return false;
    }
    return true;
  }

  /**
   * createFile:创建文件.
   *
   * @param path 路径。
   * @param size 文件大小。
   * @return 是否创建成功。
   */
  public static boolean createFile(String path, int size){
    //创建文件
    if (FileUtil.createFile(path) == false){
      // Creation is delegated, so an existing file makes this return false instead of being
      // overwritten.
      return false;
    }
    //写入size个字节

    final int DATABUFF = 1024; //1K
    byte[] data = new byte[DATABUFF];
    for (int j = 0; j < data.length; j++) {
      data[j] = (byte) 0xFF;
    }
    try {
      DataOutputStream dos = new DataOutputStream(new FileOutputStream(path));
      int rest = size;
      // Writes 0xFF bytes in chunks of at most 1 KB until size bytes are out; 2500 gives chunks of
      // 1024, 1024 and 452, and a size of zero or less leaves an empty file.
      while (rest > 0){
        int n = 0;
        if (rest <= DATABUFF){
          n = rest;
        }else{
          n = DATABUFF;
        }
        dos.write(data, 0, n);
        rest -= n;
      }
      dos.close();
      return true;
    } catch (IOException e) {
      LogUtils.e(TAG, Log.getStackTraceString(e));
      return false;
    }
  }
}
