/*
 * Loads images from local paths or URLs into ImageViews, scaled to each view's size and kept in an
 * in-memory LRU cache. displayImage sends a cached bitmap straight to the UI handler; otherwise it
 * queues a LoadImageTask. addTask posts a message to the handler on LooperThread, which takes one
 * task in FIFO or LIFO order and runs it on the fixed pool. It then takes a poolSemaphore permit,
 * waiting when none is left until a finished task returns one. Each finished task caches its
 * bitmap and posts a LoadResult to UiHandler, and only the first getInstance call's thread count
 * and order take effect.
 */
package com.ixronix.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import androidx.collection.LruCache;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wizhe.jytusm.R;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class ImageLoader {
    ExecutorService threadPool; //任务调度池
    Handler uiHandler;			//更新UI Handler
    Handler poolHandler;      //任务执行和分发Handler
    private LruCache memoryCache; //缓存池

    private Thread pollThread;  //执行任务的调度线程
    private int threadCount = 1;  //默认为一个线程

    /**
     * Initial value only; init overwrites it with the given order, or LIFO when null is passed.
     */
    private LoadType taskType = LoadType.LIFO;  //调度任务的方式，默认为LIFO
    /*
    多线程并发控制
     */
    volatile Semaphore poolSemaphore; //信号量，控制并发的线程
    /**
     * LooperThread holds this single permit while it creates poolHandler and then gives it back;
     * addTask takes it when poolHandler is still null, which makes it wait for that release.
     */
    volatile Semaphore threadReady = new Semaphore(1); //控制poolHandler不能为空
    /**
     * Pending Runnables; after init it is only changed inside the synchronized addTask and
     * takeTask.
     */
    private LinkedList taskQueue;  //任务队列

    /**
     * 默认的图片资源
     */
    int placeholderResId = R.drawable.center_info_title_imge;
    private static ImageLoader instance; //单例实现

    /**
     * 根据ImageView预先获得图片合适的大小，目的是为了分配适当大小的内存空间去加载图片
     *
     * @param imageView 要加载图片的imageView控件
     */
    ImageSize calculateImageSize(ImageView imageView) {
        ImageSize imageSize = new ImageSize(this);
        DisplayMetrics displayMetrics = imageView.getContext().getResources()
                .getDisplayMetrics();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();

        // For each side, the first positive value wins: the measured size (skipped for
        // wrap_content), then the layout parameter, then the max field, then the screen size. A
        // match_parent view not yet laid out gets 0, then -1, then the max field or the screen
        // width.
        int width = params.width == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView
                .getWidth(); // Get actual image width
        if (width <= 0)
            width = params.width; // Get layout width parameter
        if (width <= 0)
         /* Check maxWidth parameter */
            width = getImageViewField(imageView, "mMaxWidth");
        if (width <= 0)
            width = displayMetrics.widthPixels;
        int height = params.height == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : imageView
                .getHeight(); // Get actual image height
        if (height <= 0)
            height = params.height; // Get layout height parameter
        if (height <= 0)
        /* Check maxHeight parameter */
            height = getImageViewField(imageView, "mMaxHeight");
        if (height <= 0)
            height = displayMetrics.heightPixels;
        imageSize.width = width;
        imageSize.height = height;
        return imageSize;

    }

    /**
     * 得到ImageView的相应字段的值，比如参数为ImageView的字面属性（比如"mMaxWidth"）+ fieldName,
     * 来得到特定的属性值
     *
     * @param object    ImageView
     * @param fieldName 字段的名字
     */
    private static int getImageViewField(Object object, String fieldName) {
        int value = 0;
        try {
            // Reads a private field by reflection; any failure, such as the field not existing,
            // leaves the result at 0.
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);

            int fieldValue = (Integer) field.get(object); //得到指定实例字段名的值

            // Only values strictly between 0 and Integer.MAX_VALUE count; anything else returns 0,
            // so the caller falls back to the screen size.
            if (fieldValue > 0 && fieldValue < Integer.MAX_VALUE) {
                value = fieldValue;
                try {
                    Log.e("TAG", value + "");
                } catch (Exception e) {
                }
            }

        } catch (Exception e) {

        }
        return value;
    }

    /**
     * 根据宽高压缩图片
     *
     * @param path   图片路径
     * @param width  目标宽度
     * @param height 目标高度
     */
    Bitmap decodeSampledBitmap(String path, int width, int height) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions into options without allocating pixels,
        // so the sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, width, height);
        options.inJustDecodeBounds = false;

        // Out-of-memory and other errors in the full decode are logged and end as a null result.
        try {
            return BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 计算缩压比例
     */
    private int calculateInSampleSize(BitmapFactory.Options options,
                                      int reqWidth, int reqHeight) {
        int w = options.outWidth;
        int h = options.outHeight;

        int inSampleSize = 1;
        // Scales down only when both sides exceed the target, taking the larger rounded ratio;
        // 4000x3000 for 1000x1000 gives ratios 4 and 3, so 4. If either side already fits, 1 is
        // used.
        if (w > reqWidth && h > reqHeight) {
            int widthRadio = Math.round(w * 1.0f / reqWidth);
            int heightRadio = Math.round(h * 1.0f / reqHeight);
            inSampleSize = Math.max(widthRadio, heightRadio);
        }
        return inSampleSize;
    }

    /**
     * 初始化使用的线程数、调用策略类型，以及初始化成员变量
     * 该初始化类型是和单例模式绑定的，只要第一次调用会生效
     *
     * @param threadCount 默认开启一个线程
     * @param type        调度任务的方式
     */
    private ImageLoader(int threadCount, LoadType type) {
        init(threadCount, type);
    }

    /**
     * 获取单例对象，双重校验
     * 说明：如果使用此方法，初始化的线程数为1，使用LIFO策略
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(1, LoadType.LIFO);
                }
            }
        }
        return instance;
    }

    /**
     * 获取单例对象
     */
    public static ImageLoader getInstance(int threadCount, LoadType type) {
        // The arguments matter only on the very first call; after that the existing instance is
        // returned unchanged, whatever threadCount and type are passed.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(threadCount, type);
                }
            }
        }
        return instance;
    }

    /**
     * 初始化工作
     */
    private void init(int threadCount, LoadType type) {
        // The cache gets one eighth of the heap limit; 256MB gives 32MB. The limit is divided as a
        // long, since a heap over 2GB does not fit an int.
        int cacheMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
        memoryCache = new BitmapLruCache(this, cacheMemory);
        // The pool size equals the semaphore's permit count, so at most threadCount tasks are
        // handed out before the dispatcher has to wait.
        threadPool = Executors.newFixedThreadPool(threadCount);
        poolSemaphore = new Semaphore(threadCount);
        taskQueue = new LinkedList();
        taskType = (type == null) ? LoadType.LIFO : type;

        // The dispatcher thread starts last, after the cache, pool, semaphore and queue it relies
        // on exist.
        pollThread = new LooperThread(this);
        pollThread.start();
    }

    /**
     * 将位图写入到缓存中
     */
    void addBitmapToCache(String path, Bitmap bitmap) {
        // An existing entry for the path is kept, and a null bitmap is never stored, so a failed
        // load leaves no entry for that path.
        if (getBitmapFromCache(path) == null) {
            String tag = "";
            if (bitmap != null) {
                memoryCache.put(path, bitmap);
                tag = "add";
            } else {
                tag = "not add";
            }
            Log.v("imgLoader addBitmap-->", tag);
        }
    }

    /*从缓存中获取图片资源*/
    final Bitmap getBitmapFromCache(String key) {
        Log.v("getBitmapFromLruCache-->", key + "_");
        return (Bitmap) memoryCache.get(key);
    }

    /**
     * 按调度方式从任务队列中取出一个任务
     */
    final synchronized Runnable takeTask() {
        // FIFO serves the oldest queued task and LIFO the newest, so with LIFO the most recent
        // request loads first. The queue is not empty here, because each message comes from an
        // addTask that added one task.
        if (taskType == LoadType.FIFO) {
            return (Runnable) taskQueue.removeFirst();
        } else if (taskType == LoadType.LIFO) {
            return (Runnable) taskQueue.removeLast();
        }
        return null;
    }

    /**
     * 添加一个任务
     */
    private synchronized void addTask(Runnable run) {
        try {
            if (poolHandler == null)
                threadReady.acquire();
        } catch (InterruptedException e) {

        }
        // The task is queued before the signal, and each message makes TaskHandler take exactly
        // one task, keeping queued tasks and messages equal in number.
        taskQueue.add(run);
        poolHandler.sendEmptyMessage(0x110);
    }

    /**
     * After removal, the next displayImage for this key loads the image again instead of using
     * memory.
     */
    public void removeFromCache(String key) {
        memoryCache.remove(key);
    }

    /**
     * 将图片加载到指定的ImageView
     *
     * @param imgPath   图片路径
     * @param imageView 显示图片的控件
     */
    public void displayImage(final String imgPath,
                             ImageView imageView) {
        // The tag records the latest path asked for on this view; UiHandler compares it so a
        // result for an earlier path is not shown.
        imageView.setTag(imgPath);
        // Created on first use and bound to the calling thread's Looper, so the first call must
        // come from a thread with a Looper, and results are applied on that thread.
        if (uiHandler == null)
            uiHandler = new UiHandler(this);

        /*
            从缓存中加载出已经缓存过的图片 */
            Bitmap bitmap = getBitmapFromCache(imgPath);
            // A cache hit also goes through uiHandler as a message, so the image is set when the
            // handler runs, after this call returns.
            if (bitmap != null) {

                LoadResult result = new LoadResult(this);
                result.bitmap = bitmap;
                result.imageView = imageView;
                result.path = imgPath;

                Message msg = Message.obtain();
                msg.obj = result;
                uiHandler.sendMessage(msg);
            } else {
                /* 添加任务到任务队列中
                * */
                addTask(new LoadImageTask(this, imageView, imgPath));
            }
    }

}
