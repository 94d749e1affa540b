// Stand-in for the Play services Task API (play-services-tasks; Play services do not run here).
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
