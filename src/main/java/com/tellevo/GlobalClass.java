/*
 * Application subclass used as process-wide shared state, reached by casting
 * getApplicationContext(). onCreate loads the Arabic typefaces from assets once, before any
 * activity runs. Other fields hold display settings (colors, font sizes, show flags) and playback
 * state that screens read and write. The font size tables give six steps per screen size class.
 */
package com.tellevo;

import android.app.Application;
import android.graphics.Typeface;

public class GlobalClass extends Application {
    /**
     * faceArabic and faceArabic1 are both loaded from the same font file as separate objects.
     */
    public Typeface faceArabic, faceArabic1, faceArabic2, faceArabic3;

    private static final String ARABIC_FONT_1 = "trado.ttf";
    private static final String ARABIC_FONT_2 = "AnjaliOldLipi.ttf";
    private static final String ARABIC_FONT_3 = "noorehira.ttf";

    public int ayahPos = 0;
    public boolean isAudioFull = false;
    public boolean isAudioWord = true;
    public String wordtoHighlight = "";

    public int ayahPadding = 40;
    public boolean chkNext = false;
    public boolean chkPrev = false;
    public int lastIndex = 0;

    // PreDefined Font Color, Background Color and Font Size For Arabic and
    // English

    public String fontColor;
    /**
     * fontColor and bgcolor start null and are passed to Color.parseColor when rows are drawn, so
     * they must hold a color string, such as an entry of fontColors or bgColors, before the list
     * shows.
     */
    public String bgcolor;

    public int font_size_arabic;
    public int font_size_eng;

    public boolean showTranslation = false;
    public boolean showTransliteration = false;
    public boolean isAutoPlay = false;


    /**
     * The palette arrays each hold three "#RRGGBB" strings indexed the same way.
     */
    public final String fontColors[] = {"#FFFFFF", "#9BD4D6", "#E8DFBD"};
    public final String bgColors[] = {"#21585F", "#363954", "#045166"};

    // Small Size Screens
    public final int fontSize_A_small[] = {28, 30, 33, 36, 38, 40};
    public final int fontSize_A_small_1[] = {34, 36, 38, 40, 42, 44};

    public final int fontSize_E_small[] = {18, 19, 21, 22, 24, 26};


    // Medium Size Screens
    public final int fontSize_A_med[] = {44, 48, 53, 55, 57, 60};
    public final int fontSize_A_med_1[] = {58, 61, 64, 67, 70,
            73};
    public final int fontSize_E_med[] = {27, 29, 31, 33, 35, 40};


    // Large Size Screens
    public final int fontSize_A_large[] = {44, 50, 56, 58, 64,
            68};
    public final int fontSize_A_large_1[] = {60, 64, 68, 72, 76,
            80};

    public final int fontSize_E_large[] = {22, 26, 32, 36, 40, 44};


    /**
     * Starts as "small"; the other size tables are labeled medium and large.
     */
    public String deviceSize = "small";
    public boolean deviceS3 = false;


    @Override
    public void onCreate() {
        super.onCreate();

        setTypeFace();

    }


    private void setTypeFace() {


        // Runs in Application.onCreate, so the typefaces exist before any activity reads them.
        faceArabic = Typeface.createFromAsset(getAssets(), ARABIC_FONT_1);
        faceArabic1 = Typeface.createFromAsset(getAssets(), ARABIC_FONT_1);
        faceArabic2 = Typeface.createFromAsset(getAssets(), ARABIC_FONT_2);
        faceArabic3 = Typeface.createFromAsset(getAssets(), ARABIC_FONT_3);

    }
}
