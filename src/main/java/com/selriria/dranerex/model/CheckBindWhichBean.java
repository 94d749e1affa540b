/*
 * Plain mutable holder of a number string and two flags, facebook and google, with getters and
 * setters only; nothing checks the values, so number stays null until setNumber is called.
 */
package com.selriria.dranerex.model;

public class CheckBindWhichBean {

    private String number;
    private boolean facebook;
    private boolean google;

    public String getNumber() {
        return number;
    }

    public boolean isFacebook() {
        return facebook;
    }

    public boolean isGoogle() {
        return google;
    }

    public void setFacebook(boolean facebook) {
        this.facebook = facebook;
    }

    public void setGoogle(boolean google) {
        this.google = google;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
