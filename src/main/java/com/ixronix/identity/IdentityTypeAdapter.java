package com.ixronix.identity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixronix.bean.newDTO.PersonalTypeDTO;
import com.wizhe.jytusm.R;

/**
 * The identity types as rows with a check mark; a tapped row becomes the selected type.
 */
class IdentityTypeAdapter extends RecyclerView.Adapter<IdentityTypeAdapter.TypeHolder> {
	final IdentityChoiceActivity activity;

	IdentityTypeAdapter(IdentityChoiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public TypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TypeHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.legacy_check_item, parent, false));
	}

	@Override
	public void onBindViewHolder(TypeHolder holder, final int position) {
		PersonalTypeDTO type = activity.types.get(position);
		holder.name.setText(type.getName());
		holder.check.setChecked(position == activity.selectedIndex);
		holder.itemView.setOnClickListener(new TypeClickListener(activity, position));
	}

	@Override
	public int getItemCount() {
		return activity.types.size();
	}

	static class TypeHolder extends RecyclerView.ViewHolder {
		final TextView name;
		final CheckBox check;

		TypeHolder(View itemView) {
			super(itemView);
			name = itemView.findViewById(R.id.item_title);
			check = itemView.findViewById(R.id.item_check);
		}
	}

	static class TypeClickListener implements View.OnClickListener {
		final IdentityChoiceActivity activity;
		final int position;

		TypeClickListener(IdentityChoiceActivity activity, int position) {
			this.activity = activity;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			activity.selectedIndex = position;
			activity.selectedType = activity.types.get(position);
			activity.typeAdapter.notifyDataSetChanged();
		}
	}
}
