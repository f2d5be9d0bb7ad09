/*
 * Shows a splash image, stores default font preferences on first launch in a background task, and
 * after a countdown opens MainActivity and finishes itself. The font key is checked both in
 * onCreate and again inside the task, so defaults are written only while that key is still empty.
 */
package com.garritia.coderz.infantjesus;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class FlashScreen extends AppCompatActivity {

    ImageView splashImage;
    CountDownTimer splashTimer;

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flash_screen);

        splashImage = (ImageView)findViewById(R.id.my_flash_screen);
        splashImage.setBackgroundResource(R.drawable.jesus);
        // An empty font preference marks a first launch; on later launches the task is not
        // started.
        if(FontUtils.getPreferences(getApplicationContext()).getString("font","").isEmpty()) {
            new FontLoadTask().execute();
            Log.d("Test","first");
        }

        // Show the splash image for two seconds, then open the main screen
        splashTimer = new CountDownTimer(2000,1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                splashImage = null;
                Intent i = new Intent(FlashScreen.this, MainActivity.class);
                startActivity(i);

                // Finishing removes the splash from the back stack, so Back on the main screen
                // does not return here.
                FlashScreen.this.finish();


            }

        }.start();
    }

    // Stores the default font settings on first launch
    private class FontLoadTask extends AsyncTask<String,Void,String>{

        /**
         * Writes the font name, the English font name and the int 22 under key fb; the returned
         * null is ignored by onPostExecute.
         */
        @Override
        protected String doInBackground(String... params) {
            // Checked again on the worker thread, so a font value written in the meantime is not
            // replaced.
            if(FontUtils.getPreferences(getApplicationContext()).getString("font","").isEmpty()) {
                FontUtils.setStringPreference("font", "NUDIKVKK.TTF", getApplicationContext());
                FontUtils.setStringPreference("english", "Roboto-Regular.ttf", getApplicationContext());
                FontUtils.setIntPreference("fb",22,getApplicationContext());
                Log.d("Test","insidefont");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the splash timer, so a splash closed early with Back opens no main screen.
        splashTimer.cancel();
        // Clears the typeface held in the static FontUtils field, the same step MainActivity takes
        // when it is destroyed.
        FontUtils.currentTypeface = null;
        System.gc();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
