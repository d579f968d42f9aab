/*
 * Shows search items filtered by a typed string and highlights where each item matches. setData
 * supplies the full list; the filter from getFilter writes keyword and replaces filteredList;
 * getView reads both to render the rows. Until the first filter result arrives, filteredList is
 * the very list passed to setData. Highlighting maps each typed digit to its keypad letters and
 * colors those letters in the item's spelled name, and it colors the typed string inside the
 * number.
 */
package com.ixronix.wzlib.wzcontact.T9;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ixronix.wzlib.wzcontact.LayoutIds;
import com.ixronix.wzlib.wzcontact.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * T9搜索列表适配器
 */

public class T9Adapter extends BaseAdapter implements Filterable {
    private Context context;
    /**
     * Holds the last constraint filtered. The filter writes it, and getView reads it to decide
     * whether to highlight.
     */
    String keyword;
    private LayoutInflater inflater; //视图容器
    /**
     * sourceList is the unfiltered data, and filteredList is what the rows show.
     */
    List sourceList;
    List filteredList;

    /**
     * 构造函数
     * @param context
     */
    public T9Adapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Starts empty, so getCount returns 0 before setData is called.
        filteredList = new ArrayList();
        this.context = context;
    }

    /**
     * 得到视图的项
     * @param i
     * @return
     */
    public SearchItem getContact(int i)
    {
        return (SearchItem)this.filteredList.get(i);
    }

    /**
     * 设置数据
     * @param list
     */
    public void setData(List list){
        sourceList = list;
        // Both fields now refer to the same list object, so the unfiltered data shows until a
        // filter result replaces filteredList.
        filteredList = sourceList;
    }

    /**
     * 键盘数字与字母对应
     * @param digitNum
     * @return
     */
    public char[] getDigitLetters(int digitNum){
        // 0 gives an empty array, 1 and any value outside 0 to 9 give null, and 7 and 9 each give
        // four letters.
        char[] digitCharsArray = null;
        switch (digitNum){
            case 0:
                digitCharsArray = new char[0];
                break;
            case 1:
                break;
            case 2:
                digitCharsArray = new char[] { 'A', 'B', 'C' };
                break;
            case 3:
                digitCharsArray = new char[] { 'D', 'E', 'F' };
                break;
            case 4:
                digitCharsArray = new char[] { 'G', 'H', 'I' };
                break;
            case 5:
                digitCharsArray = new char[] { 'J', 'K', 'L' };
                break;
            case 6:
                digitCharsArray = new char[] { 'M', 'N', 'O' };
                break;
            case 7:
                digitCharsArray = new char[] { 'P', 'Q', 'R', 'S' };
                break;
            case 8:
                digitCharsArray = new char[] { 'T', 'U', 'V' };
                break;
            case 9:
                digitCharsArray = new char[] { 'W', 'X', 'Y', 'Z' };
                break;
        }
        return digitCharsArray;
    }

    @Override
    public int getCount(){
        return filteredList.size();
    }
    @Override
    public Filter getFilter(){
        // A new filter is created on each call, and every one writes to this adapter's keyword and
        // filteredList.
        return new T9Filter(this);
    }
    @Override
    public Object getItem(int index){
        return getContact(index);
    }
    @Override
    public long getItemId(int position){
        // Every row reports id 0.
        return 0;
    }

    /**
     * 重新绘制列表
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
        final ItemViewHolder holder;

                if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.t9SearchItem,
                    parent, false);    //加载布局
            holder = new ItemViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(ViewIds.itemName);
            holder.matchView = (TextView) convertView.findViewById(ViewIds.itemMatch);
            holder.numberView = (TextView) convertView.findViewById(ViewIds.itemNumber);
        } else {
            // The holder comes from the tag set at the end of this method when the row was last
            // used.
            holder = (ItemViewHolder) convertView.getTag();
        }
        holder.nameView.setText(((SearchItem) filteredList.get(position)).getName());
        String splittedName = ((SearchItem) filteredList.get(position)).getSpelledName();
        // With no keyword, the match line is hidden but keeps its space, and the number is shown
        // plain.
        if ((keyword == null) || ("".equals(keyword)))
        {
            holder.matchView.setVisibility(View.INVISIBLE);
            holder.numberView.setText(((SearchItem) filteredList.get(position))
                    .getNumber());

        } else {
            holder.matchView.setVisibility(View.VISIBLE);
            String number = ((SearchItem) filteredList.get(position)).getNumber();
            // Every occurrence of the keyword in the number is wrapped in a red font tag; for
            // example, keyword "138" in "13800001380" colors both runs.
            holder.numberView.setText(Html.fromHtml(number.replace(keyword, "<font color='#cc0000'>"
                    + keyword + "</font>")));

            if(!TextUtils.isEmpty(keyword)){
                for(int j = 0;j < keyword.length();j++){
                    char c = keyword.charAt(j);
                    // Non-digit characters in the keyword add no letter highlighting.
                    if(TextUtils.isDigitsOnly(String.valueOf(c))){
                        int cd = Integer.parseInt(c + "");
                        char[] array = getDigitLetters(cd);    //返回代表此数字对应的字母的数组
                        if(array != null){
                            for(char item : array){
                                // Each letter is first wrapped in %% and @@ markers, and the
                                // markers become font tags after the digit's letters are done.
                                // Example: keyword "26" on spelled name "ZHANG": digit 2 marks A,
                                // giving ZH<font color='#cc0000'>A</font>NG, then digit 6 marks N,
                                // so A and N show red. Letters match anywhere in the name, not by
                                // position, and only in uppercase.
                                splittedName = splittedName.replaceAll(String.valueOf(item).toUpperCase(), "%%" + String.valueOf(item).toUpperCase() + "@@");
                            }
                            splittedName = splittedName.replaceAll("%%", "<font color='#cc0000'>").replaceAll("@@", "</font>");
                        }
                    }
                }
                holder.matchView.setText(Html.fromHtml(splittedName));
            }

        }
        // Setting the tag on every call keeps the holder attached to the view for later recycling.
        convertView.setTag(holder);
        return convertView;
    }
}
