/*
 * Removes the photo at the given position when the dialog's cancel button is pressed. It rebuilds
 * imagePaths so keys stay 0..n-2 with no gap, ensures the trailing "" add slot exists, refreshes
 * the grid and closes the dialog.
 */
package com.ixronix.friendcircle;

import com.ixronix.MessageDialog;
import com.ixronix.OnCancelListener;

import java.util.HashMap;

class PhotoDeleteAction implements OnCancelListener {
	final PhotoItemClickListener owner;
	final int position;
	final MessageDialog dialog;
	PhotoDeleteAction(PhotoItemClickListener owner,int position,MessageDialog dialog){
		this.owner = owner;
		this.position = position;
		this.dialog = dialog;
	}
	@Override
	public void onCancel() {
		HashMap<Integer,String> temp=new HashMap<Integer, String>();
		for(int i=0;i<owner.activity.imagePaths.size()-1;i++){
			if(i>=position)
				temp.put(i, owner.activity.imagePaths.get(i+1));
			else
				temp.put(i, owner.activity.imagePaths.get(i));
		}
		owner.activity.imagePaths.clear();
		owner.activity.imagePaths=temp;
		if(!owner.activity.imagePaths.get(owner.activity.imagePaths.size()-1).equals(""))
			owner.activity.imagePaths.put(owner.activity.imagePaths.size(), "");
		if(owner.activity.imageAdapter!=null){
			owner.activity.imageAdapter.notifyDataSetChanged();
			owner.activity.imageGrid.post(new InvalidateViewRunnable(this));
		}
		dialog.dismiss();
	}

}
