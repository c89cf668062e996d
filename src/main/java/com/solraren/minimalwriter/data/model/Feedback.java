/*
 * Holds a user's feedback message and contact details, together with device properties as strings,
 * and serializes them to JSON. Instances are only made through the nested Builder: newBuilder
 * gives an empty builder, chained setters fill its fields, and build copies them into a Feedback
 * that has getters but no setters. Any field never set stays null. toString returns the JSON form
 * rather than a debug string.
 */
package com.solraren.minimalwriter.data.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class Feedback {

    public static final String SUCCESS = "success";
    /**
     * Copied once from the Builder; with no setters, they keep the values they had at build time.
     */
    private String mMessage;
    private String mEmail;
    private String mTime;
    private String mBootloader;
    private String mBrand;
    private String mDevice;
    private String mDisplay;
    private String mHardware;
    private String mManufacturer;
    private String mProduct;
    private String mType;

    /**
     * Copies each builder field, so later changes to the builder do not affect this instance.
     */
    private Feedback(final Builder builder) {
        mMessage = builder.mMessage;
        mEmail = builder.mEmail;
        mTime = builder.mTime;
        mBootloader = builder.mBootloader;
        mBrand = builder.mBrand;
        mDevice = builder.mDevice;
        mDisplay = builder.mDisplay;
        mHardware = builder.mHardware;
        mManufacturer = builder.mManufacturer;
        mProduct = builder.mProduct;
        mType = builder.mType;
    }

    /**
     * The Builder constructor is private, so this is the only way to obtain one.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public String getMessage() {
        return mMessage;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getTime() {
        return mTime;
    }

    public String getBootloader() {
        return mBootloader;
    }

    public String getBrand() {
        return mBrand;
    }

    public String getDevice() {
        return mDevice;
    }

    public String getDisplay() {
        return mDisplay;
    }

    public String getHardware() {
        return mHardware;
    }

    public String getManufacturer() {
        return mManufacturer;
    }

    public String getProduct() {
        return mProduct;
    }

    public String getType() {
        return mType;
    }

    /**
     * Returns a JSON object string with one key per field, e.g. {"message":"hi","type":"bug"}.
     * With org.json, putting a null value removes the key, so unset fields are left out of the
     * output rather than written as null. If a JSONException is caught, the keys added before it
     * are kept and still printed.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("message", mMessage);
            jsonObject.put("email", mEmail);
            jsonObject.put("time", mTime);
            jsonObject.put("bootloader", mBootloader);
            jsonObject.put("brand", mBrand);
            jsonObject.put("device", mDevice);
            jsonObject.put("display", mDisplay);
            jsonObject.put("hardware", mHardware);
            jsonObject.put("manufacturer", mManufacturer);
            jsonObject.put("product", mProduct);
            jsonObject.put("type", mType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Mutable staging area with the same eleven fields; each setter returns the builder so calls
     * chain, and a setter called twice keeps the last value.
     */
    public static final class Builder {
        private String mMessage;
        private String mEmail;
        private String mTime;
        private String mBootloader;
        private String mBrand;
        private String mDevice;
        private String mDisplay;
        private String mHardware;
        private String mManufacturer;
        private String mProduct;
        private String mType;

        private Builder() {
        }

        public Builder message(final String val) {
            mMessage = val;
            return this;
        }

        public Builder email(final String val) {
            mEmail = val;
            return this;
        }

        public Builder time(final String val) {
            mTime = val;
            return this;
        }

        public Builder bootloader(final String val) {
            mBootloader = val;
            return this;
        }

        public Builder brand(final String val) {
            mBrand = val;
            return this;
        }

        public Builder device(final String val) {
            mDevice = val;
            return this;
        }

        public Builder display(final String val) {
            mDisplay = val;
            return this;
        }

        public Builder hardware(final String val) {
            mHardware = val;
            return this;
        }

        public Builder manufacturer(final String val) {
            mManufacturer = val;
            return this;
        }

        public Builder product(final String val) {
            mProduct = val;
            return this;
        }

        public Builder type(final String val) {
            mType = val;
            return this;
        }

        /**
         * Can be called repeatedly; each call yields a separate Feedback holding the builder's
         * current values.
         */
        public Feedback build() {
            return new Feedback(this);
        }
    }
}
