/*
 * Value object for a hashtag's text, built through a Builder; newBuilder(copy) starts from an
 * existing tag's text so it can be changed without touching the original. Two tags are equal when
 * their texts are equal, with null matching null.
 */
package com.solraren.minimalwriter.data.model;

public final class Hashtag {
    private String mText;

    protected Hashtag() {

    }

    private Hashtag(Builder builder) {
        mText = builder.mText;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(Hashtag copy) {
        Builder builder = new Builder();
        builder.mText = copy.mText;
        return builder;
    }

    public String getText() {
        return mText;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Hashtag hashtag = (Hashtag) o;

        // The comparison is case-sensitive; a null text equals only another null text and hashes
        // to 0.
        return mText != null ? mText.equals(hashtag.mText) : hashtag.mText == null;
    }

    @Override
    public int hashCode() {
        return mText != null ? mText.hashCode() : 0;
    }

    public static final class Builder {
        private String mText;

        private Builder() {
        }

        public Builder text(String text) {
            mText = text;
            return this;
        }

        public Hashtag build() {
            return new Hashtag(this);
        }
    }
}
