/* Stand-in for the Hikvision face SDK's GetPhotoDialog (hik.common.ebg.fcphone, not served by any
 * registry): asks how to get the face photo: with the camera, from the album, or by automatic
 * detection when liveness checking is on. */
package hik.common.ebg.fcphone.views.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import hik.common.ebg.facedetect.R;
import hik.common.ebg.fcphone.internal.entity.SelectionSpec;

import java.util.ArrayList;
import java.util.List;

public class GetPhotoDialog {

    public interface GetPhotoListener {
        void onAutoDetectClick();

        void onTakePhotoClick();

        void onGotoPicsClick();
    }

    private static final int AUTO_DETECT = 0;
    private static final int TAKE_PHOTO = 1;
    private static final int GOTO_PICS = 2;

    private final Activity activity;
    private final GetPhotoListener listener;
    private final List<Integer> choices = new ArrayList<>();

    public GetPhotoDialog(Activity activity, GetPhotoListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Picks the choices the current settings allow. */
    public void refreshView() {
        choices.clear();
        if ((SelectionSpec.getInstance().mode & SelectionSpec.MODE_LIVE) != 0) {
            choices.add(AUTO_DETECT);
        }
        choices.add(TAKE_PHOTO);
        choices.add(GOTO_PICS);
    }

    public void show() {
        if (choices.isEmpty()) {
            refreshView();
        }
        String[] labels = new String[choices.size()];
        for (int i = 0; i < labels.length; i++) {
            int choice = choices.get(i);
            labels[i] = activity.getString(choice == AUTO_DETECT ? R.string.ebg_facedetect_auto_detect
                    : choice == TAKE_PHOTO ? R.string.ebg_facedetect_string_take_photo
                    : R.string.ebg_facedetect_string_select_from_album);
        }
        new AlertDialog.Builder(activity)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int choice = choices.get(which);
                        if (choice == AUTO_DETECT) {
                            listener.onAutoDetectClick();
                        } else if (choice == TAKE_PHOTO) {
                            listener.onTakePhotoClick();
                        } else {
                            listener.onGotoPicsClick();
                        }
                    }
                })
                .setNegativeButton(R.string.ebg_facedetect_string_cancel, null)
                .show();
    }
}
