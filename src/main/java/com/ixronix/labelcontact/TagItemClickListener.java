package com.ixronix.labelcontact;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixronix.model.LabelTag;

/**
 * Opens the people of the tapped tag.
 */
class TagItemClickListener implements AdapterView.OnItemClickListener {
    final IndexLabelContactActivity activity;

    TagItemClickListener(IndexLabelContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LabelTag tag = activity.labelList.get(position);
        Intent intent = new Intent(activity.context, LabelContactPhonesActivity.class);
        intent.putExtra("aid", tag.getAid());
        intent.putExtra("title", tag.getName());
        activity.startActivity(intent);
    }
}
