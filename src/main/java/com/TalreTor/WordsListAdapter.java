/*
 * Fills list rows from SurahData items, showing the Arabic line plus an optional transliteration
 * and translation, and styles each row from settings held on the GlobalClass application object.
 * It also reads static playback state on MainAyatActivity to mark the current word in red and
 * recolor the current row. It writes MainAyatActivity.lastIndex back, so each search for the word
 * starts from the previous match. getView casts the application context to GlobalClass on every
 * call, so the app must run with that Application class.
 */
package com.TalreTor;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.PelraTia.SurahData;
import com.tellevo.GlobalClass;
import com.lornetro.learnayatulkursi.MainAyatActivity;
import com.lornetro.learnayatulkursi.R;

import java.util.ArrayList;

public class WordsListAdapter extends ArrayAdapter<SurahData> {
    /**
     * A separate list holding the same items as the one given to super. getView reads from here,
     * while the row count comes from the list handed to ArrayAdapter, so the two must stay the
     * same size.
     */
    ArrayList<SurahData> DuaList = new ArrayList<SurahData>();
    Context context;

    public WordsListAdapter(Context context, ArrayList<SurahData> ArabicList) {
        // The layout passed to super is not used for rows, because getView inflates row_ayat
        // itself.
        super(context, R.layout.main_ayat, ArabicList);
        this.context = context;
        DuaList.addAll(ArabicList);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view = convertView;
        // Inflate and look up child views only for a new row, then cache them in a ViewHolder tag
        // so recycled rows skip findViewById.
        if (view == null) {
            LayoutInflater li = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = li.inflate(R.layout.row_ayat, null);
            viewHolder = new ViewHolder();
            viewHolder.tvArabic = (TextView) view.findViewById(R.id.arabic);
            viewHolder.txtTranslation = (TextView) view
                    .findViewById(R.id.engtranslation);
            viewHolder.txtTranslitration = (TextView) view
                    .findViewById(R.id.transiltration);
            viewHolder.imgLock = (ImageView) view
                    .findViewById(R.id.img_locked);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every property is reset on each call because a recycled row still carries the text,
        // colors and visibility of whatever position it showed before.
        viewHolder.tvArabic.setTypeface(((GlobalClass) context
                .getApplicationContext()).faceArabic);
        viewHolder.tvArabic.setPadding(10,
                ((GlobalClass) context.getApplicationContext()).ayahPadding,
                10, 0);
        viewHolder.tvArabic
                .setTextSize(((GlobalClass) context.getApplicationContext()).font_size_arabic);
        viewHolder.tvArabic.setTextColor(Color
                .parseColor(((GlobalClass) context.getApplicationContext()).fontColor));
        viewHolder.txtTranslitration
                .setTextSize(((GlobalClass) context.getApplicationContext()).font_size_eng);
        viewHolder.txtTranslation
                .setTextSize(((GlobalClass) context.getApplicationContext()).font_size_eng);
        viewHolder.tvArabic.setText(DuaList.get(position).getArabic());

        if (((GlobalClass) context.getApplicationContext()).showTransliteration) {
            // Backticks are stripped from the transliteration before display.
            viewHolder.txtTranslitration.setText(DuaList.get(position)
                    .getTranslitration().replaceAll("`", ""));
            viewHolder.txtTranslitration.setVisibility(View.VISIBLE);
        } else
            viewHolder.txtTranslitration.setVisibility(View.GONE);
        if (((GlobalClass) context.getApplicationContext()).showTranslation)
            viewHolder.txtTranslation.setVisibility(View.VISIBLE);
        else
            viewHolder.txtTranslation.setVisibility(View.GONE);
        // Replaces each " . " with one space, e.g. "Allah . there" becomes "Allah there"; the text
        // is set even while the view is hidden.
        viewHolder.txtTranslation
                .setText(DuaList.get(position).getTranslation()
                        .replaceAll(" . ", " "));

        viewHolder.imgLock.setVisibility(View.GONE);
        viewHolder.tvArabic.setTextColor(Color
                .parseColor(((GlobalClass) context.getApplicationContext()).fontColor));
        viewHolder.txtTranslitration.setTextColor(Color
                .parseColor(((GlobalClass) context.getApplicationContext()).fontColor));
        viewHolder.txtTranslation.setTextColor(Color
                .parseColor(((GlobalClass) context.getApplicationContext()).fontColor));

        // Only the row at the current ayah position is highlighted; its plain text is replaced by
        // a span marking one occurrence of wordtoHighlight.
        if (MainAyatActivity.ayahPos == position) {
            String strLine = DuaList.get(position).getArabic();
            String strToBeReplaced = MainAyatActivity.wordtoHighlight;
            if (strLine.contains(strToBeReplaced)) {

                SpannableString spannableString = new SpannableString(strLine);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                        Color.RED);

                int startIndex;
                int endIndex = strToBeReplaced.length();

                // Searching backward with lastIndexOf or forward with indexOf lets a repeated word
                // be stepped through in order, e.g. in "x ab ab" with lastIndex 3, forward finds 5
                // and backward finds 2.
                if (MainAyatActivity.chkPrev) {
                    startIndex = strLine.lastIndexOf(strToBeReplaced,
                            MainAyatActivity.lastIndex);
                } else
                    startIndex = strLine.indexOf(strToBeReplaced,
                            MainAyatActivity.lastIndex);
                // The match start is stored in shared static state so the next getView call
                // continues from this occurrence.
                MainAyatActivity.lastIndex = startIndex;
                // endIndex held the word length until here; it now becomes the exclusive end, e.g.
                // start 5 plus length 2 gives span [5,7).
                endIndex = startIndex + endIndex;

                spannableString.setSpan(foregroundColorSpan, startIndex,
                        endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                viewHolder.tvArabic.setText(spannableString);
            }
        }

        // During full-verse audio the current row gets a fixed highlight color and every other row
        // uses the chosen background.
        if (MainAyatActivity.isAudioFull) {
            if (position == MainAyatActivity.ayahPos)
                view.setBackgroundColor(Color.parseColor("#022C38"));
            else
                view.setBackgroundColor(Color
                        .parseColor(((GlobalClass) context
                                .getApplicationContext()).bgcolor));
        } else
            view.setBackgroundColor(Color
                    .parseColor(((GlobalClass) context.getApplicationContext()).bgcolor));

        // Word-by-word audio hides both secondary lines whatever the show settings say; this must
        // stay after the earlier visibility steps to override them.
        if (MainAyatActivity.isAudioWord) {
            viewHolder.txtTranslitration.setVisibility(View.GONE);
            viewHolder.txtTranslation.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Caches a row's child views; stored as the row view's tag.
     */
    public static class ViewHolder {
        public TextView tvArabic;
        public TextView txtTranslation;
        public TextView txtTranslitration;
        public ImageView imgLock;
    }
}
