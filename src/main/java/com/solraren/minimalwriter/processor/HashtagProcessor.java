/*
 * Pulls hashtags out of a note's content. Each "#" followed by a run of word characters, or by a
 * run of non-word characters, becomes a trimmed, lowercased Hashtag. Duplicates are dropped and
 * first-seen order is kept.
 */
package com.solraren.minimalwriter.processor;

import com.solraren.minimalwriter.data.model.Hashtag;
import com.solraren.minimalwriter.data.model.Note;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HashtagProcessor {
    private HashtagProcessor() {
    }

    public static List<Hashtag> extractHashtags(Note note) {
        if (note.getContent() != null) {
            // Deduplication depends on Hashtag's equals and hashCode. For example, "#Work and
            // #work" gives a single "work".
            Set<Hashtag> hashtags = new LinkedHashSet<>();
            Pattern pattern = Pattern.compile("#(\\w+|\\W+)");
            Matcher matcher = pattern.matcher(note.getContent());
            while (matcher.find()) {
                Hashtag hashtag = Hashtag.newBuilder()
                        .text(matcher.group(1).trim().toLowerCase())
                        .build();
                hashtags.add(hashtag);
            }
            return new ArrayList<>(hashtags);
        } else {
            // A note with null content yields an empty, unmodifiable list instead of null.
            return Collections.emptyList();
        }
    }
}
