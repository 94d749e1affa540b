/*
 * Two-outcome callback: implementers receive either onSuccess or onFailure, with no data.
 */
package com.selriria.dranerex.vm;

public interface ActionCallback {
    public void onSuccess();
    public void onFailure();
}
