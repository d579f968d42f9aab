/*
 * Filters the owner adapter's sourceList by the typed string on a worker thread, then hands the
 * matches back to the adapter on the UI thread.
 */
package com.ixronix.wzlib.wzcontact.T9;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Iterator;

class T9Filter extends Filter
{
    final T9Adapter owner;

    T9Filter(T9Adapter adapter){
        this.owner = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint){
        // The constraint must not be null. Storing it in keyword lets getView highlight the same
        // string the rows were filtered by.
        String s = constraint.toString();
        owner.keyword = s;
        FilterResults filterResults = new FilterResults();
        ArrayList matches = new ArrayList();
        if ((this.owner.sourceList != null) && (this.owner.sourceList.size() != 0))
        {
            Iterator iterator = this.owner.sourceList.iterator();
            while (true)
            {
                if (!iterator.hasNext())
                {
                    filterResults.values = matches;
                    filterResults.count = matches.size();
                    return filterResults;
                }
                SearchItem item = (SearchItem)iterator.next();
                // An item is kept if the string occurs in its full key, its number or its short
                // key. An empty string occurs in all of them, so every item matches.
                if ((item.getFullKey().indexOf(s) <= -1) && (item.getNumber().indexOf(s) <= -1) && (item.getShortKey().indexOf(s) <= -1))
                    continue;
                matches.add(item);
            }
        }
        filterResults.values = matches;
        filterResults.count = matches.size();
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults results)
    {
        this.owner.filteredList = ((ArrayList)results.values);
        // A non-empty result refreshes the rows, while zero matches invalidates the data set.
        if (results.count > 0)
        {
            this.owner.notifyDataSetChanged();
            return;
        }
        this.owner.notifyDataSetInvalidated();
    }
}
