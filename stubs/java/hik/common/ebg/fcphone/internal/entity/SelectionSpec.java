/* Stand-in for the Hikvision face SDK's SelectionSpec (hik.common.ebg.fcphone, not served by any
 * registry): the settings of one face capture, shared by the entry classes, the camera and crop
 * screens and FileUtil. */
package hik.common.ebg.fcphone.internal.entity;

import hik.common.ebg.facedetect.data.result.FaceResultConstant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SelectionSpec {

    /** Bits of mode: run the liveness actions; check the photo for a usable face. */
    public static final int MODE_LIVE = 1;
    public static final int MODE_QUALITY = 2;

    private static final int RANDOM_ACTION_TIMEOUT_MS = 10000;

    private static SelectionSpec instance;

    public int mode;
    /** Camera at start: SelectionCreator.CAMERA_BACK or CAMERA_FRONT. */
    public int typeCamera;
    /** Size limit of the saved photo in KB, and how many times compression may try to reach it. */
    public int picSize;
    public int compressMaxCount;
    public boolean compressForce;
    /** Box the photo is scaled into. */
    public float scaleWidth;
    public float scaleHeight;
    /** Crop the camera picture to height = width * cropRate. */
    public boolean cameraCrop;
    public float cropRate;
    public boolean morePic;
    public boolean retakeEnable;
    public boolean faceActionRandom;
    public List<FaceAction> faceActionList;

    private SelectionSpec() {
        reset();
    }

    public static SelectionSpec getInstance() {
        if (instance == null) {
            instance = new SelectionSpec();
        }
        return instance;
    }

    /** The shared settings, set back to their defaults. */
    public static SelectionSpec getCleanInstance() {
        SelectionSpec spec = getInstance();
        spec.reset();
        return spec;
    }

    private void reset() {
        mode = MODE_QUALITY;
        typeCamera = 0;
        picSize = 200;
        compressMaxCount = 10;
        compressForce = false;
        scaleWidth = 480;
        scaleHeight = 640;
        cameraCrop = false;
        cropRate = 640f / 480f;
        morePic = false;
        retakeEnable = true;
        faceActionRandom = false;
        faceActionList = null;
    }

    /** A new random order of the engine's actions, each to be seen once within 10 seconds. */
    public void resetFaceAction() {
        List<FaceAction> actions = new ArrayList<>();
        actions.add(new FaceAction(FaceResultConstant.ENGINE_ACTION_EYE_BLINK, 1, RANDOM_ACTION_TIMEOUT_MS));
        actions.add(new FaceAction(FaceResultConstant.ENGINE_ACTION_MOUTH_OPEN, 1, RANDOM_ACTION_TIMEOUT_MS));
        actions.add(new FaceAction(FaceResultConstant.ENGINE_ACTION_HEAD_SHAKE, 1, RANDOM_ACTION_TIMEOUT_MS));
        actions.add(new FaceAction(FaceResultConstant.ENGINE_ACTION_HEAD_NOD, 1, RANDOM_ACTION_TIMEOUT_MS));
        Collections.shuffle(actions);
        faceActionList = actions;
    }
}
