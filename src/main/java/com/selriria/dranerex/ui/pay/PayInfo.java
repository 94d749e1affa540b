/*
 * Holds a payer's name, contact and address details, with getters but no setters, so values are
 * normally set through the nested builder. A caller gets a PayInfoBuilder from builder(), chains
 * with* calls in any order and calls build(), which copies the eight current values into a fresh
 * PayInfo. Fields that were never set stay null. The builder keeps its values, so build() can be
 * called again to make further independent instances.
 */
package com.selriria.dranerex.ui.pay;

public class PayInfo {
    private String name;
    private String email;
    private String mobile;
    private String street;
    private String city;
    private String pan;
    private String roomNo;
    private String pinCode;

    /**
     * The public no-arg constructor gives an instance with every field null; build() also uses it
     * and then assigns the fields directly.
     */
    public PayInfo() {
    }

    public static PayInfoBuilder builder() {
        return new PayInfoBuilder();
    }

    public String getStreet() {
        return street;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getCity() {
        return city;
    }

    public String getName() {
        return name;
    }

    public String getPan() {
        return pan;
    }

    /**
     * Mutable accumulator; each with* call overwrites any earlier value for that field and returns
     * the same builder so calls can be chained.
     */
    public static class PayInfoBuilder {
        private String name;
        private String email;
        private String mobile;
        private String street;
        private String city;
        private String pan;
        private String roomNo;
        private String pinCode;

        /**
         * Private, so builders come only from PayInfo.builder().
         */
        private PayInfoBuilder() {
        }

        public PayInfoBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public PayInfoBuilder withPan(String pan) {
            this.pan = pan;
            return this;
        }

        public PayInfoBuilder withMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public PayInfoBuilder withStreet(String street) {
            this.street = street;
            return this;
        }

        public PayInfoBuilder withCity(String city) {
            this.city = city;
            return this;
        }

        public PayInfoBuilder withEmail(String email) {
            this.email = email;
            return this;
        }

        public PayInfoBuilder withPinCode(String pinCode) {
            this.pinCode = pinCode;
            return this;
        }

        public PayInfoBuilder withRoomNo(String roomNo) {
            this.roomNo = roomNo;
            return this;
        }

        /**
         * Copies the current references into a new PayInfo, so later with* calls on this builder
         * do not change instances already built.
         */
        public PayInfo build() {
            PayInfo payInfo = new PayInfo();
            payInfo.name = this.name;
            payInfo.email = this.email;
            payInfo.mobile = this.mobile;
            payInfo.street = this.street;
            payInfo.city = this.city;
            payInfo.pan = this.pan;
            payInfo.roomNo = this.roomNo;
            payInfo.pinCode = this.pinCode;
            return payInfo;
        }
    }
}
