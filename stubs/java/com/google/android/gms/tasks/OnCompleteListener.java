package com.google.android.gms.tasks;

/**
 * Stand-in for the Play services Task API (play-services-tasks; Play services do not run here).
 */
public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
