/*
 * Small string helpers: a random token made from 130 secure random bits, and a space-separated
 * hashtag line.
 */
package com.solraren.minimalwriter.util;

import com.solraren.minimalwriter.data.model.Hashtag;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.List;

public final class StringUtils {

    private StringUtils() {}

    public static String generateRandomString() {
        SecureRandom random = new SecureRandom();
        // 130 bits in base 32 is at most 26 characters, since each digit holds 5 bits; leading
        // zero digits are not printed, so the result can be shorter.
        return new BigInteger(130, random).toString(32);
    }

    public static String buildHashtagsString(List<Hashtag> hashtags) {
        // An empty list returns null, not an empty string.
        String hashtagsString = null;
        if (hashtags.size() > 0) {
            if (hashtags.size() == 1) {
                hashtagsString = "#" + hashtags.get(0).getText();
            } else {
                hashtagsString = "";
                // Every tag but the last gets a trailing space, so tags a, b, c give "#a #b #c"
                // with no space at the end.
                for (int i = 0; i < hashtags.size() - 1; i++)
                    hashtagsString += "#" + hashtags.get(i).getText() + " ";
                hashtagsString += "#" + hashtags.get(hashtags.size() - 1).getText();
            }
        }
        return hashtagsString;
    }

}
