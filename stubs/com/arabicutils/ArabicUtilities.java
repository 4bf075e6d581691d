package com.arabicutils;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Stand-in for the outside Arabic reshaping library, which no registry serves. It hands the work
 * on to android.icu's ArabicShaping, which gives each letter its joined presentation form.
 */
public class ArabicUtilities {

	public static String reshapeSentence(String sentence) {
		try {
			return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(sentence);
		} catch (ArabicShapingException e) {
			return sentence;
		}
	}
}
