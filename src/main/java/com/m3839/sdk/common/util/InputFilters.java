/*
 * Builds an input filter that strips everything but letters and digits from text typed or pasted
 * into a field.
 */
package com.m3839.sdk.common.util;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilters {

    /** Keeps letters and digits only, so a pasted code loses its spaces and punctuation. */
    public static InputFilter createFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                // Only the inserted range start..end is checked; text already in the field is left
                // alone.
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (Character.isLetterOrDigit(c)) sb.append(c);
                }
                // null tells the field to accept the input unchanged; otherwise the stripped text
                // replaces it, so pasting "AB-12 3" inserts "AB123". isLetterOrDigit also passes
                // non-ASCII letters and digits.
                return sb.length() == end - start ? null : sb;
            }
        };
    }
}
