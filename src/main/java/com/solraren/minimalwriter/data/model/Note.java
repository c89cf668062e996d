/*
 * Holds one note as a value with five fields, built through Builder and passed between components
 * as a Parcelable. newBuilder(Note) copies an existing note into a fresh Builder, so a caller can
 * change some fields and build a new note while the original stays as it was. writeToParcel and
 * the Parcel constructor write and read the fields in the same order.
 */
package com.solraren.minimalwriter.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class Note implements Parcelable {
    /**
     * These fields are package-private and have no public setters, so outside this package a note
     * only changes by building a new one.
     */
    String mId;
    String mTitle;
    String mContent;
    long mCreatedTimestamp;
    long mModifiedTimestamp;

    Note() {

    }

    /**
     * Builder fields that were never set carry over as their defaults: null strings and zero
     * timestamps.
     */
    private Note(Builder builder) {
        mId = builder.mId;
        mTitle = builder.mTitle;
        mContent = builder.mContent;
        mCreatedTimestamp = builder.mCreatedTimestamp;
        mModifiedTimestamp = builder.mModifiedTimestamp;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, title, content, created, modified.
     * Adding or reordering a field in one place without the other shifts every later value.
     */
    private Note(Parcel in) {
        mId = in.readString();
        mTitle = in.readString();
        mContent = in.readString();
        mCreatedTimestamp = in.readLong();
        mModifiedTimestamp = in.readLong();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Example: newBuilder(note).modifiedTimestamp(now).build() yields a note with the same id,
     * title, content and created time but the new modified time.
     */
    public static Builder newBuilder(Note copy) {
        Builder builder = new Builder();
        builder.mId = copy.mId;
        builder.mTitle = copy.mTitle;
        builder.mContent = copy.mContent;
        builder.mCreatedTimestamp = copy.mCreatedTimestamp;
        builder.mModifiedTimestamp = copy.mModifiedTimestamp;
        return builder;
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public long getCreatedTimestamp() {
        return mCreatedTimestamp;
    }

    public long getModifiedTimestamp() {
        return mModifiedTimestamp;
    }

    @Override
    public int describeContents() {
        // Returns zero because the note holds only strings and longs, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mTitle);
        dest.writeString(mContent);
        dest.writeLong(mCreatedTimestamp);
        dest.writeLong(mModifiedTimestamp);
    }

    /**
     * Rebuilds notes from a Parcel, for example the note MainActivity reads with
     * getParcelableExtra from its launch intent.
     */
    public static final Creator<Note> CREATOR = new Creator<Note>() {
        @Override
        public Note createFromParcel(Parcel in) {
            return new Note(in);
        }

        @Override
        public Note[] newArray(int size) {
            return new Note[size];
        }
    };

    public static final class Builder {
        private String mId;
        private String mTitle;
        private String mContent;
        private long mCreatedTimestamp;
        private long mModifiedTimestamp;

        private Builder() {
        }

        public Builder id(String id) {
            mId = id;
            return this;
        }

        public Builder title(String title) {
            mTitle = title;
            return this;
        }

        public Builder content(String content) {
            mContent = content;
            return this;
        }

        public Builder createdTimestamp(long createdTimestamp) {
            mCreatedTimestamp = createdTimestamp;
            return this;
        }

        public Builder modifiedTimestamp(long modifiedTimestamp) {
            mModifiedTimestamp = modifiedTimestamp;
            return this;
        }

        /**
         * Each call makes a new Note from the builder's current values, so one builder can produce
         * several notes.
         */
        public Note build() {
            return new Note(this);
        }
    }
}
