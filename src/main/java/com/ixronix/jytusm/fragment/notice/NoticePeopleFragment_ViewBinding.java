/*
 * Binds the people list view when the fragment calls ButterKnife.bind, and unbind clears it again.
 * A missing lv_people id makes the constructor throw, and unbinding twice throws
 * IllegalStateException.
 */
package com.ixronix.jytusm.fragment.notice;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wizhe.jytusm.R;

public class NoticePeopleFragment_ViewBinding implements Unbinder {
  public NoticePeopleFragment target;

  public NoticePeopleFragment_ViewBinding(NoticePeopleFragment target, View source) {
    this.target = target;

    target.lv_people = Utils.findRequiredViewAsType(source, R.id.lv_people, "field 'lv_people'", ListView.class);
  }

  @Override
  public void unbind() {
    NoticePeopleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_people = null;
  }
}
