/*
 * Connects SelectGroupMembersActivity to its layout: it looks up the views by ID and sends clicks
 * on the cancel and operation views to onViewClicked. unbind detaches the listeners and clears the
 * references it holds.
 */
package com.ixronix.jytusm.activity.group;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import io.rong.callkit.R;

public class SelectGroupMembersActivity_ViewBinding implements Unbinder {
   /**
    * Cleared in unbind; a null value marks the bindings as already released.
    */
   public SelectGroupMembersActivity target;

   /**
    * Kept only so unbind can remove the click listener it set.
    */
   public View cancelView;

   public View operationView;

   public SelectGroupMembersActivity_ViewBinding(final SelectGroupMembersActivity target, View source) {
      this.target = target;

      View view;
      view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onViewClicked'");
      target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
      cancelView = view;
      // ButterKnife's debouncing listener drops repeated clicks that arrive together, so a double
      // tap cannot submit twice at once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      view = Utils.findRequiredView(source, com.wizhe.jytusm.R.id.tv_operation, "field 'tv_operation' and method 'onViewClicked'");
      target.tv_operation = Utils.castView(view, com.wizhe.jytusm.R.id.tv_operation, "field 'tv_operation'", TextView.class);
      operationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked(v);
         }
      });
      target.lv_members = Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.lv_members, "field 'lv_members'", ListView.class);
      target.emptyView = Utils.findRequiredViewAsType(source, com.wizhe.jytusm.R.id.emptyView, "field 'emptyView'", QMUIEmptyView.class);
   }

   @Override
   public void unbind() {
      SelectGroupMembersActivity target = this.target;
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tv_operation = null;
      target.lv_members = null;
      target.emptyView = null;

      // Removing listeners stops the views from calling back into a released activity.
      cancelView.setOnClickListener(null);
      cancelView = null;
      operationView.setOnClickListener(null);
      operationView = null;
   }
}
