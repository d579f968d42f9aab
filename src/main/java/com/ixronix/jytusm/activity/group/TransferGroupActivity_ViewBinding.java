/*
 * Binds TransferGroupActivity's member list and routes back-view clicks to onViewClicked. unbind
 * clears the list reference and the back listener.
 */
package com.ixronix.jytusm.activity.group;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class TransferGroupActivity_ViewBinding implements Unbinder {
   /**
    * Set to null by unbind, which is how a repeated unbind is detected.
    */
   public TransferGroupActivity target;

   public View backView;

   public TransferGroupActivity_ViewBinding(final TransferGroupActivity target, View source) {
      this.target = target;

      View view;
      target.lv_members = Utils.findRequiredViewAsType(source, R.id.lv_members, "field 'lv_members'", ListView.class);
      // The back view has no field on the activity and is looked up only to attach the click
      // handler.
      view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
      backView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
   }

   @Override
   public void unbind() {
      TransferGroupActivity target = this.target;
      // Calling unbind twice throws an IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.lv_members = null;

      backView.setOnClickListener(null);
      backView = null;
   }
}
