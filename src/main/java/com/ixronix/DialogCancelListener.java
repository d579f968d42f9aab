/*
 * Click handler for the cancel button of the exit dialog built in SettingClickListener; a click
 * only dismisses that dialog and changes no stored settings.
 */
package com.ixronix;

import android.view.View;

import com.ixronix.util.AlertDialogBuilder;

class DialogCancelListener
  implements View.OnClickListener
{
  DialogCancelListener(SettingClickListener listener, AlertDialogBuilder alertDialogBuilder)
  {
	  this.settingClickListener = listener;
	  this.dialog = alertDialogBuilder; 
  }
  
  public void onClick(View v)
  {
    this.dialog.dismiss();
  }
  
  final AlertDialogBuilder dialog;
  final SettingClickListener settingClickListener;
}
