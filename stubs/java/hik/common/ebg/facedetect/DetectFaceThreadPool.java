/* Stand-in for the Hikvision face SDK's DetectFaceThreadPool (hik.common.ebg.facedetect, not served
 * by any registry): the one background thread on which DetectionFaceSDK.initLib copies its models. */
package hik.common.ebg.facedetect;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DetectFaceThreadPool {

    private static final DetectFaceThreadPool INSTANCE = new DetectFaceThreadPool();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private DetectFaceThreadPool() {
    }

    public static DetectFaceThreadPool getIns() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
