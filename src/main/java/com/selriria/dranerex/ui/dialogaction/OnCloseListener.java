/*
 * Single callback a component invokes when it closes.
 */
package com.selriria.dranerex.ui.dialogaction;

public interface OnCloseListener {
    void onClose();
}
