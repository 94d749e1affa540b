/*
 * Callback pair a dialog uses to report confirmation or cancellation.
 */
package com.selriria.dranerex.ui.dialogaction;

public interface DialogActionListener {

    void onConfirm();

    void onCancel();
}
