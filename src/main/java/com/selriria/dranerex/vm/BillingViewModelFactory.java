/*
 * Lets ViewModelProvider build a BillingViewModel, whose constructor needs a Context, by passing
 * the context field through.
 */
package com.selriria.dranerex.vm;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class BillingViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private Context context;

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Every requested class yields a BillingViewModel; the unchecked cast only holds when T is
        // BillingViewModel or a supertype of it.
        return (T) new BillingViewModel(context);
    }
}
