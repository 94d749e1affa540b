/*
 * ViewModel with no state or methods; its constructor takes a Context, so it must be built through
 * a factory.
 */
package com.selriria.dranerex.vm;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BillingViewModel extends ViewModel {

    public BillingViewModel(Context context) {
        new MutableLiveData<>();
    }

}
