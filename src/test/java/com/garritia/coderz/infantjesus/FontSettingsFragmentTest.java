/*
 * Robolectric tests for the font settings screen reached from the drawer. Each radio button must
 * store a pair of font file names under "font" and "english" and put the first on the preview
 * text, and the seek bar must set the size in "fb", with the preview and the label following it. A
 * stored choice must appear on opening, and reset must restore one fixed pair and size 22. Helpers
 * read the stored values back and check the size in all three places.
 */
package com.garritia.coderz.infantjesus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontSettingsFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Same preferences the app writes, so the values the screen stores can be read here directly.
     */
    private final SharedPreferences prefs = FontUtils.getPreferences(context);

    /**
     * Starts a new MainActivity each call, so the screen reads whatever is stored at that moment.
     */
    private View openSettings() throws Exception {
        return Screens.open(Screens.start(), R.id.setting).getView();
    }

    private void assertStored(String font, String english) {
        assertEquals(font, prefs.getString("font", null));
        assertEquals(english, prefs.getString("english", null));
    }

    /**
     * Checks the stored size, the preview's text size in pixels with an exact float match, and the
     * label text.
     */
    private void assertSize(View screen, int size) {
        assertEquals(size, prefs.getInt("fb", 0));
        assertEquals(size, ((TextView) screen.findViewById(R.id.fb)).getTextSize(), 0f);
        assertEquals("Font Size :: " + size, ((TextView) screen.findViewById(R.id.fontsizedisplay)).getText().toString());
    }

    @Test
    public void radioButtonsStoreTheirFontPairsAndTheSeekBarTheSize() throws Exception {
        View screen = openSettings();
        TextView preview = screen.findViewById(R.id.fb);
        // rb1 is the button checked when nothing is stored, so the clicks start at rb2 and every
        // click changes the selection.
        Object[][] choices = {
            {R.id.rb2, "br.ttf", "Roboto-Medium.ttf"},
            {R.id.rb3, "NUDIKVKK.TTF", "Roboto-Light.ttf"},
            {R.id.rb1, "NUDIKVKE.TTF", "Roboto-Regular.ttf"},
        };
        for (Object[] choice : choices) {
            screen.findViewById((Integer) choice[0]).performClick();
            assertStored((String) choice[1], (String) choice[2]);
            // assertSame needs loadTypeface to hand back the very Typeface object the preview
            // holds for the same file name.
            assertSame(FontUtils.loadTypeface(context, (String) choice[1]), preview.getTypeface());
        }
        SeekBar seekBar = screen.findViewById(R.id.seekBar);
        // Every progress and size pair in this file fits size = 18 + progress / 3 with integer
        // division: for example 14 / 3 = 4 gives 22, and 0 gives 18.
        int[][] progressToSize = {{30, 28}, {14, 22}, {0, 18}};
        for (int[] pair : progressToSize) {
            seekBar.setProgress(pair[0]);
            assertSize(screen, pair[1]);
        }
    }

    @Test
    public void theScreenShowsTheStoredChoiceAndResetRestoresTheDefaults() throws Exception {
        FontUtils.setStringPreference("font", "br.ttf", context);
        // Stored before the screen opens, so opening must read them.
        FontUtils.setIntPreference("fb", 25, context);
        View screen = openSettings();
        SeekBar seekBar = screen.findViewById(R.id.seekBar);
        assertTrue(((RadioButton) screen.findViewById(R.id.rb2)).isChecked());
        // Progress 21 maps back to size 25, since 18 + 21 / 3 = 25.
        assertEquals(21, seekBar.getProgress());
        assertSize(screen, 25);

        // Reset stores rb3's pair and size 22, which is progress 12 because 18 + 12 / 3 = 22.
        screen.findViewById(R.id.resetsetting).performClick();
        assertStored("NUDIKVKK.TTF", "Roboto-Light.ttf");
        assertTrue(((RadioButton) screen.findViewById(R.id.rb3)).isChecked());
        assertEquals(12, seekBar.getProgress());
        assertSize(screen, 22);
    }

    @Test
    public void withNothingStoredTheFirstFontIsStoredAndChecked() throws Exception {
        // The splash is not run here, so the preferences are empty and opening the screen itself
        // stores rb1's font.
        View screen = openSettings();
        assertEquals("NUDIKVKE.TTF", prefs.getString("font", null));
        assertTrue(((RadioButton) screen.findViewById(R.id.rb1)).isChecked());
    }
}
