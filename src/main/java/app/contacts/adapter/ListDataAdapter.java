/*
 * Base list adapter whose subclasses must take replacement rows as key-value maps through setData.
 */
package app.contacts.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class ListDataAdapter extends BaseAdapter {

    public abstract void setData(ArrayList<HashMap<String, Object>> data);

}
