/*
 * On success with non-null data, passes the data's text to parseNotices and redraws the list only
 * when that returns true and an adapter already exists.
 */
package com.ixronix;

import com.ixronix.http.ResultListener;

class IndexRefreshCallback implements ResultListener{
	final IndexCenterActivity activity;
	IndexRefreshCallback(IndexCenterActivity activity){
		this.activity=activity;
	}

	@Override
	public void onResult(boolean result, Object data) {
		if (result && data != null) {
               if(activity.parseNotices(data.toString()))
               {
            	   if(activity.adapter!=null)
            	   {
            		   activity.adapter.notifyDataSetChanged();
            	   }
               }
		}
		
	}
	
}
