/*
 * Carries four string values for a point request, with a getter and a setter for each.
 */
package com.selriria.dranerex.api.param;

public class PointParam extends BaseParam {

    private String genera;
    private String reclassify;
    private String event;
    private String value;

    /**
     * The setters can replace any of the four values after construction, so the object stays
     * mutable.
     */
    public PointParam(String genera, String reclassify, String event, String value) {
        this.genera = genera;
        this.reclassify = reclassify;
        this.event = event;
        this.value = value;
    }

    public String getEvent() {
        return event;
    }

    public String getGenera() {
        return genera;
    }

    public String getReclassify() {
        return reclassify;
    }

    public String getValue() {
        return value;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setGenera(String genera) {
        this.genera = genera;
    }

    public void setReclassify(String reclassify) {
        this.reclassify = reclassify;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
