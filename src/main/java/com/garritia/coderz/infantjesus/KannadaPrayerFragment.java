/*
 * Shows the Kannada prayer text with a font and size taken from the default shared preferences.
 * onCreateView binds textView, and onActivityCreated then uses it.
 */
package com.garritia.coderz.infantjesus;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class KannadaPrayerFragment extends Fragment {

    TextView textView;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Key "font", default NUDIKVKK.TTF, is also read by both Konkani prayer fragments, so one
        // setting changes all three screens.
        textView.setTypeface(FontUtils.loadTypeface(getActivity(),FontUtils.getPreferences(getActivity()).getString("font","NUDIKVKK.TTF")),Typeface.NORMAL);
        // Size in sp from key "fb", default 17, shared with the other prayer fragments.
        textView.setTextSize(FontUtils.getPreferences(getActivity()).getInt("fb",17));
        textView.setText(R.string.kannada_content);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.kannada_prayer, container, false);
        textView = (TextView) rootView.findViewById(R.id.kannada_text);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
