/*
 * Click listener that leaves CollapseActivity for IndexActivity.
 */
package com.ixronix;

import android.content.Intent;
import android.view.View;

import com.ixronix.NewUI.IndexActivity;

class GoIndexClickListener implements View.OnClickListener{

    final CollapseActivity activity;

    GoIndexClickListener(CollapseActivity activity){
        this.activity=activity;
    }


    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.appContext, IndexActivity.class);
        activity.startActivity(intent);
        // Finishing here removes this screen from the back stack, so pressing back from the index
        // does not return to it.
        activity.finish();
    }
}
