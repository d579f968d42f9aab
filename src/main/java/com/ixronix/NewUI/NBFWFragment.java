/*
 * Fragment that only inflates fragment_nbfw, without attaching it to the container, since the
 * fragment manager adds the returned view itself.
 */
package com.ixronix.NewUI;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wizhe.jytusm.R;

public class NBFWFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nbfw,container,false);
        return view;
    }

}
