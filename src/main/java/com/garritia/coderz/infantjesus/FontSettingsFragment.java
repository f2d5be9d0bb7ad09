package com.garritia.coderz.infantjesus;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class FontSettingsFragment extends Fragment {
    //this will contain all the views of radio.xml file i.e.all the three radiobuttons and seekbar and a preview text view
    RadioButton btn1,btn2,btn3;
    RadioGroup group;
    SeekBar seekBar;
    TextView tv,tvfontsize;
    Button reset;
    Typeface nudikvke,br,nudikvkk;
    int ns=3,to=30,from=18;
    private void checkStoredFont(){
        //this method will check which font is previously stored(default font is NUDIKVKE)
        String str= FontUtils.getPreferences(getActivity()).getString("font","");
        // An empty value means nothing has been saved yet, so the default is written once and btn1
        // is shown as checked.
        if(str.isEmpty()){
            //we are storing default font that is nudikvke.ttf on first install of the app
            FontUtils.setStringPreference("font","NUDIKVKE.TTF",getActivity());
            btn1.setChecked(true);
        }
        else
        {
            if (FontUtils.getPreferences(getActivity()).getString("font","").equals("NUDIKVKE.TTF")){
                btn1.setChecked(true);
            }
            else if (FontUtils.getPreferences(getActivity()).getString("font","").equals("br.ttf")){
                btn2.setChecked(true);
            }
            else if (FontUtils.getPreferences(getActivity()).getString("font","").equals("NUDIKVKK.TTF")) {
                btn3.setChecked(true);

            }
        }
    }
    /**
     * Each choice stores a pair: the font under "font" and a matching Roboto weight under
     * "english" (rb1 Regular, rb2 Medium, rb3 Light). An id that matches no case changes nothing.
     */
    private void applyFontChoice(int checkedId){
        //this method will update the font choice whenever the radiobutton is changed
        //FontUtils stores the chosen fonts and loads their typefaces
        switch (checkedId) {
            case R.id.rb1:
                FontUtils.setStringPreference("font", "NUDIKVKE.TTF", getActivity());
                FontUtils.loadTypeface(getActivity(), FontUtils.getPreferences(getActivity()).getString("font", "NUDIKVKE.TTF"));
                // Reads back the value just saved and applies it to the preview at style 0, so the
                // preview matches what other screens will load.
                tv.setTypeface(FontUtils.loadTypeface(getActivity(), FontUtils.getPreferences(getActivity()).getString("font","")), Typeface.NORMAL);
                FontUtils.setStringPreference("english","Roboto-Regular.ttf",getActivity());
                FontUtils.loadTypeface(getActivity(), FontUtils.getPreferences(getActivity()).getString("english", "Roboto-Regular.ttf"));
                break;
            case R.id.rb2:
                FontUtils.setStringPreference("font", "br.ttf", getActivity());
                FontUtils.loadTypeface(getActivity(), FontUtils.getPreferences(getActivity()).getString("font", "br.ttf"));
                tv.setTypeface(FontUtils.loadTypeface(getActivity(), FontUtils.getPreferences(getActivity()).getString("font","")), Typeface.NORMAL);
                FontUtils.setStringPreference("english","Roboto-Medium.ttf",getActivity());
                FontUtils.loadTypeface(getActivity(), FontUtils.getPreferences(getActivity()).getString("english", "Roboto-Medium.ttf"));
                break;
            case R.id.rb3:
                FontUtils.setStringPreference("font", "NUDIKVKK.TTF", getActivity());
                FontUtils.loadTypeface(getActivity(), FontUtils.getPreferences(getActivity()).getString("font", "NUDIKVKK.TTF"));
                tv.setTypeface(FontUtils.loadTypeface(getActivity(), FontUtils.getPreferences(getActivity()).getString("font","")), Typeface.NORMAL);
                FontUtils.setStringPreference("english","Roboto-Light.ttf",getActivity());
                FontUtils.loadTypeface(getActivity(), FontUtils.getPreferences(getActivity()).getString("english", "Roboto-Light.ttf"));
                break;




        }

}
    //this method will assign typeface to the first button from the font file(nudikvke.ttf) stored in assets folder
    private Typeface loadFirstTypeface(){
        // Each typeface is created from assets only on first use and then cached in its field for
        // the life of the fragment.
        if(nudikvke==null){
            nudikvke= Typeface.createFromAsset(getActivity().getAssets(),"fonts/NUDIKVKE.TTF");
        }
        return nudikvke;
    }
    //this method will assign typeface to the radio button thrid from the font file(nudikvkk.ttf) stored in assets folder
    private Typeface loadThirdTypeface(){
        if(nudikvkk==null){
            nudikvkk= Typeface.createFromAsset(getActivity().getAssets(),"fonts/NUDIKVKK.TTF");
        }
        return nudikvkk;
    }
    //this method will assign typeface to the second radio button from the font file(br.ttf) stored in assets folder
    private Typeface loadSecondTypeface(){
        if(br==null){
            br= Typeface.createFromAsset(getActivity().getAssets(),"fonts/br.ttf");
        }
        return br;
    }






    //once the fragment view is created
    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        //seting the typefaces for the radio buttons
        btn1.setTypeface(loadFirstTypeface());
        btn2.setTypeface(loadSecondTypeface());
        btn3.setTypeface(loadThirdTypeface());
        //set the radio button depending upon the previously stored font
        checkStoredFont();
        //this will store the presiosuly stored fontsize (if any font size is previously stored) to the seekbar
        int fb= FontUtils.getPreferences(getActivity()).getInt("fb",from);
        // Maps a stored size to seekbar progress: progress = (size - from) * ns, so with from=18
        // and ns=3 a stored 22 gives (22-18)*3 = 12.
        fb= fb-from;
        fb=fb*ns;
        seekBar.setProgress(fb);
        // Read with a default of 0 rather than from, so before any size is saved this label shows
        // 0 and the text size is set to 0, while the seekbar starts at progress 0 (size 18).
        tvfontsize.setText("Font Size :: "+ FontUtils.getPreferences(getActivity()).getInt("fb",0));
        tv.setTextSize(FontUtils.getPreferences(getActivity()).getInt("fb",0));
        // The NUDIKVKK.TTF default applies only if nothing is stored; checkStoredFont has already
        // saved NUDIKVKE.TTF on first run, so this default is not used then.
        tv.setTypeface(FontUtils.loadTypeface(getActivity(), FontUtils.getPreferences(getActivity()).getString("font","NUDIKVKK.TTF")), Typeface.NORMAL);
        Log.d("Font size","=my activity="+String.valueOf(fb));
        seekBar.getProgressDrawable().setColorFilter(Color.RED,PorterDuff.Mode.SRC_IN);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN)     // getThumb() needs API 16
         seekBar.getThumb().setColorFilter(Color.RED,PorterDuff.Mode.SRC_IN);



        // The listener is attached after checkStoredFont, so restoring the saved choice does not
        // rewrite the preferences; only later user changes reach applyFontChoice.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                applyFontChoice(checkedId);
            }
        });

        // The max is set after the initial setProgress, so a restored progress above the default
        // maximum may be clamped before this raises the limit to 30.
        seekBar.setMax(to);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

                Log.d("Font size progress",String.valueOf(progress));
                Log.d("progress lead",String.valueOf(progress));
                // Inverse of the mapping used when the view is set up: integer division makes each
                // run of three progress steps share one size, so progress 0..30 gives sizes 18..28
                // (progress 12 gives 12/3+18 = 22).
                int fontsize = progress/ns + from;
                FontUtils.setIntPreference("fb",fontsize,getActivity());
                tv.setTextSize(fontsize);
                tvfontsize.setText("Font Size :: "+fontsize);
                Log.d("Font size", String.valueOf(fontsize)+"progess bar"+String.valueOf(FontUtils.getPreferences(getActivity()).getInt("fb",0)*ns));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress 12 corresponds to size 22 under (size - from) * ns; changing 22 here or
                // in the next lines without changing this value puts the seekbar out of step with
                // the text size.
                seekBar.setProgress(12);
                tv.setTextSize(22);
                // Checking btn3 fires the group listener, which saves NUDIKVKK.TTF and its
                // Roboto-Light pairing before the explicit save below.
                btn3.setChecked(true);
                tvfontsize.setText("Font Size :: 22");
                FontUtils.setStringPreference("font","NUDIKVKK.TTF",getActivity());
                // This write comes after setProgress(12), whose change listener has already saved
                // 22, so the same value is stored twice.
                FontUtils.setIntPreference("fb",22,getActivity());

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.radio,container,false);
        // These fields stay null until the view is inflated here, so onActivityCreated must not touch them before
        // this runs.
        group= (RadioGroup) view.findViewById(R.id.radiogroup);
        btn1=(RadioButton) view.findViewById(R.id.rb1);
        btn2=(RadioButton) view.findViewById(R.id.rb2);
        btn3=(RadioButton) view.findViewById(R.id.rb3);
        seekBar= (SeekBar) view.findViewById(R.id.seekBar);
        tv=(TextView) view.findViewById(R.id.fb);
        reset=(Button)view.findViewById(R.id.resetsetting);
        tvfontsize= (TextView) view.findViewById(R.id.fontsizedisplay);
        return view;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

}
