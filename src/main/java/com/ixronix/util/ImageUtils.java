/*
 * Bitmap and file helpers. They decode a file downsampled to a pixel budget and scaled to a target
 * width, save a JPEG under external storage while lowering quality to hit a size target, and
 * download a URL to a file. The sample size comes from a bounds-only decode fed through
 * computeSampleSize. That method rounds the estimate up to a power of two up to 8, and to a
 * multiple of 8 above that.
 */
package com.ixronix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {

	private static int minFreeMb = 1;
	private static int bytesPerMb = 1 * 1024 * 1024;

	private static int getAvailableStorageMb() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());

		// Available blocks times block size gives the free bytes, which the int cast truncates to
		// whole megabytes.
		double sdAvailSize = (double) stat.getAvailableBlocks() * (double) stat.getBlockSize() / bytesPerMb;

		return (int) sdAvailSize;
	}

	public static Bitmap loadSampledBitmap(Context context, String imagePath, int width, int height) {
		Bitmap result = null;
		int area = width * height;
		BitmapFactory.Options opt = null;
		if (!new File(imagePath).exists()) {
			return null;
		}
		opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels are
		// allocated.
		BitmapFactory.decodeFile(imagePath, opt);
		// Passing -1 as minSideLength means only the pixel budget width * height drives the
		// sampling.
		opt.inSampleSize = computeSampleSize(opt, -1, area);
		opt.inJustDecodeBounds = false;

		opt.inInputShareable = true;
		opt.inPurgeable = true;// Tell to gc that whether it needs free
								// memory, the Bitmap can be cleared

		Bitmap bmp = null;
		bmp = BitmapFactory.decodeFile(imagePath, opt);
		try {
			// If decoding fails, bmp is null and scaleBitmap throws NullPointerException, which is
			// caught here so the method returns null.
			result = scaleBitmap(bmp, width, height);
		} catch (NullPointerException e) {
			e.printStackTrace();
			return null;
		}
		return result;
	}

	public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
		int width = origin.getWidth();
		int height = origin.getHeight();
		Matrix matrix = new Matrix();
		// Both axes use the width ratio, so the aspect ratio is kept and the height becomes height
		// * newWidth / width. Example: 800x600 scaled to width 400 gives 400x300.
		float scaleWidth = ((float) newWidth) / width;
		matrix.postScale(scaleWidth, scaleWidth);
		Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
		return newBM;

	}

	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {

		int initialSize = calculateSampleSize(options, minSideLength, maxNumOfPixels);

		int roundedSize;
		// Example: an initial size of 3 becomes 4, 8 stays 8, and 10 becomes (10 + 7) / 8 * 8 =
		// 16.
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	private static int calculateSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;

		// lowerBound is the smallest step s for which w * h / s² fits the budget. Example:
		// 4000x3000 with a budget of 480000 gives ceil(sqrt(25)) = 5. Without a min side,
		// upperBound defaults to 128.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));

		// When the budget needs a bigger step than the side limit allows, the budget wins.
		if (upperBound < lowerBound) {
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}

		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

	public static void saveCompressedJpeg(Bitmap bm, String picName, int quantity) {

		// Nothing is written when less than minFreeMb is free or when external storage is not
		// mounted.
		if (minFreeMb > getAvailableStorageMb()) {
			return;
		}
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			String path = Environment.getExternalStorageDirectory() + "/jiaoyuting";
			File file = new File(path);

			if (!file.exists()) {
				file.mkdirs();
			}
			path = path + "/.sendImage";
			file = new File(path);
			if (!file.exists()) {
				file.mkdirs();
			}
			file = new File(path + "/" + picName);
			try {
				file.createNewFile();
				ByteArrayOutputStream outStream = new ByteArrayOutputStream();
				bm.compress(Bitmap.CompressFormat.JPEG, quantity, outStream);
				// 超过120KB时逐步降低质量，最低到30
				while (outStream.toByteArray().length / 1024 > 120) {
					outStream.reset();
					int step = 10;
					// Quality drops by 10 per pass while the output exceeds 120 KB. The loop stops
					// after the first pass at or below 30, even if the output is still too large.
					// Example: starting at 35 gives one pass at 25.
					quantity -= step;
					bm.compress(Bitmap.CompressFormat.JPEG, quantity, outStream);
					Log.v("quantity", quantity + "%");
					if (quantity <= 30) {
						break;
					}
				}

				// The bytes are written in one go after compression settles, and a file with the
				// same name is overwritten.
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(outStream.toByteArray());
				fos.flush();
				fos.close();
				return;
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
				// A FileNotFoundException is dropped silently; other IOExceptions are printed.
				e.printStackTrace();
			}

		}
	}

	public static void downloadFile(String imgPath, File file) throws IOException {
		URL url = new URL(imgPath);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(3 * 1000);
		String sysAgent = System.getProperty("http.agent");
		// The User-Agent is "wizdom " plus the system agent, which the trim reduces to "wizdom"
		// when there is no system agent.
		String uagent = sysAgent != null ? "wizdom " + sysAgent : "wizdom ";
		conn.setRequestProperty("User-Agent", uagent.trim());
		conn.setRequestMethod("GET");
		conn.setDoInput(true);
		// Only HTTP 200 writes the file; any other status just logs and leaves the file untouched.
		if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

			InputStream is = conn.getInputStream();
			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			int len = 0;
			while ((len = is.read(buffer)) != -1) {
				fos.write(buffer, 0, len);
			}
			is.close();
			fos.close();
			Log.v("readBitmapByIn-->", "下载成功" + imgPath);
		} else {
			Log.v("readBitmapByIn-->", "下载失败" + imgPath);

		}
	}
}
