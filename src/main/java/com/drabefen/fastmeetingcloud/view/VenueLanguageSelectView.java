/*
 * Lists TranslateLanguage entries vertically by description and marks at most one as selected. The
 * adapter holds the list and the selected index selectPos, which its view holders read and change.
 * A tap moves selectPos and rebinds only the old and new rows. setData and setSelection select the
 * row whose languageCode equals a given code, and getSelectedItem returns the entry at selectPos.
 */
package com.drabefen.fastmeetingcloud.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabefen.fastmeetingcloud.R;
import com.drabefen.nativeapi.adaptor.TranslateLanguage;

import java.util.List;

public class VenueLanguageSelectView extends RecyclerView {
    public VenueLanguageSelectAdapter adapter;

    public VenueLanguageSelectView(Context context) {
        super(context);
        init(context);
    }

    public VenueLanguageSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VenueLanguageSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        setLayoutManager(linearLayoutManager);
        adapter = new VenueLanguageSelectAdapter();
        setAdapter(adapter);
    }

    public TranslateLanguage getSelectedItem() {
        // A null list or a selectPos past the end gives null, e.g. 3 in a list of 3 after
        // setData(list) swapped in a shorter list.
        if (adapter.list == null || adapter.selectPos >= adapter.list.size()) {
            return null;
        }
        return adapter.list.get(adapter.selectPos);
    }

    /**
     * Keeps selectPos as it was, so the selection stays at the same index in the new list.
     */
    public void setData(List<TranslateLanguage> list) {
        adapter.list = list;
        adapter.notifyDataSetChanged();
    }

    /**
     * selectPos changes only when a matching code is found; an empty or unmatched code keeps the
     * previous index. The whole list is rebound since it was replaced.
     */
    public void setData(List<TranslateLanguage> list, String languageCode) {
        adapter.list = list;
        if (adapter.list != null && !TextUtils.isEmpty(languageCode)) {
            int pos = -1;
            for (int i = 0; i < adapter.list.size(); i ++) {
                if (languageCode.equals(adapter.list.get(i).languageCode)) {
                    pos = i;
                    break;
                }
            }
            if (pos != -1) {
                adapter.selectPos = pos;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike setData, this keeps the list and only moves the mark, rebinding the old and new rows;
     * an unknown code changes nothing.
     */
    public void setSelection(String languageCode) {
        if (adapter.list == null || TextUtils.isEmpty(languageCode)) {
            return;
        }

        int pos = -1;
        for (int i = 0; i < adapter.list.size(); i ++) {
            if (languageCode.equals(adapter.list.get(i).languageCode)) {
                pos = i;
                break;
            }
        }

        if (pos == -1) {
            return;
        }

        // Rebinding the old row hides its mark; rebinding the new row shows it.
        int oldPos = adapter.selectPos;
        adapter.selectPos = pos;
        adapter.notifyItemChanged(oldPos);
        adapter.notifyItemChanged(pos);
    }


    public static class VenueLanguageSelectAdapter extends RecyclerView.Adapter<VenueViewHolder> {
        public List<TranslateLanguage> list;
        public int selectPos = 0;

        /**
         * Private, so only the enclosing view creates the adapter, in init.
         */
        private VenueLanguageSelectAdapter() {}

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public void onBindViewHolder(VenueViewHolder holder, int position) {
            // list is non-null here, since getItemCount returns 0 for a null list and nothing is
            // bound.
            TranslateLanguage item = list.get(position);
            holder.tvItem.setText(item.languageDesc);
            if (selectPos == position) {
                holder.ivSelected.setVisibility(VISIBLE);
            } else {
                // INVISIBLE keeps the mark's space in the row, unlike GONE.
                holder.ivSelected.setVisibility(INVISIBLE);
            }
        }

        @Override
        public VenueViewHolder onCreateViewHolder(ViewGroup root, int viewType) {
            Context context = root.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.item_venue_language_select, root, false);
            // The holder keeps the adapter so its click can update the shared selectPos.
            VenueViewHolder holder = new VenueViewHolder(view, this);
            return holder;
        }
    }

    public static class VenueViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView tvItem;
        public ImageView ivSelected;

        public VenueLanguageSelectAdapter languageSelectAdapter;

        public VenueViewHolder(View itemView, VenueLanguageSelectAdapter languageSelectAdapter) {
            super(itemView);
            this.languageSelectAdapter = languageSelectAdapter;
            itemView.setOnClickListener(this);

            tvItem = itemView.findViewById(R.id.tv_name);
            ivSelected = itemView.findViewById(R.id.iv_selected);
        }

        @Override
        public void onClick(View v) {
            int newSelectedPos = getLayoutPosition();
            // A holder that is no longer laid out reports NO_POSITION, and such clicks are
            // ignored.
            if (newSelectedPos == RecyclerView.NO_POSITION) {
                return;
            }

            int oldSelectedPos = languageSelectAdapter.selectPos;
            if (newSelectedPos == oldSelectedPos) {
                // 点击同一个无效
                return;
            }

            languageSelectAdapter.selectPos = newSelectedPos;
            // 选中发生变化，刷新列表
            languageSelectAdapter.notifyItemChanged(oldSelectedPos);
            languageSelectAdapter.notifyItemChanged(newSelectedPos);
        }
    }
}
