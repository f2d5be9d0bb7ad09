/*
 * Shows one prayer text with a font and size taken from the default shared preferences.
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

public class EnglishPrayerFragment extends Fragment {

    TextView textView;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The font file name comes from key "english", default Roboto-Regular.ttf, and is loaded
        // from assets/fonts through the FontUtils cache.
        textView.setTypeface(FontUtils.loadTypeface(getActivity(),FontUtils.getPreferences(getActivity()).getString("english","Roboto-Regular.ttf")),Typeface.NORMAL);
        // Size in sp from key "fb", default 17, the same key the other prayer fragments read.
        textView.setTextSize(FontUtils.getPreferences(getActivity()).getInt("fb",17));
        textView.setText(R.string.english_content);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.english_prayer, container, false);
        textView = (TextView) rootView.findViewById(R.id.english_text);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
