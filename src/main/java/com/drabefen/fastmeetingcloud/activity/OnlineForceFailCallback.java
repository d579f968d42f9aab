/*
 * Click handler for a two-button dialog tied to a LoadingActivity: the left button only dismisses,
 * and the right button dismisses and then closes the activity through finishWithAnimation.
 */
package com.drabefen.fastmeetingcloud.activity;

import android.app.Dialog;

import com.drabefen.fastmeetingcloud.dialog.DoubleButtonDialog;

public class OnlineForceFailCallback implements DoubleButtonDialog.IOnClickListener {
  public final LoadingActivity activity;

  public OnlineForceFailCallback(LoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void leftButtonClick(Dialog dialog) {
    dialog.dismiss();
  }

  @Override
  public void rightButtonClick(Dialog dialog) {
    dialog.dismiss();
    activity.finishWithAnimation();
  }
}
