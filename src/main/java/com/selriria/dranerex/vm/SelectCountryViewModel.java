/*
 * Holds a country list and a selected country as LiveData, and reads the default country from
 * CountryRepo synchronously on the caller's thread.
 */
package com.selriria.dranerex.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selriria.dranerex.model.Country;
import com.selriria.dranerex.repository.CountryRepo;

import java.util.List;
import java.util.concurrent.Executors;

public class SelectCountryViewModel extends ViewModel {
    private CountryRepo countryRepo;
    private MutableLiveData<Country> selectedCountry;
    private MutableLiveData<List<Country>> countryList;

    public SelectCountryViewModel() {
        countryRepo = new CountryRepo();
        selectedCountry = new MutableLiveData<>();
        countryList = new MutableLiveData<>();
        Executors.newFixedThreadPool(2);
    }

    /**
     * Both LiveData are created empty in the constructor and are never filled here; callers set
     * their values through these MutableLiveData getters.
     */
    public MutableLiveData<List<Country>> getCountryList() {
        return countryList;
    }

    public MutableLiveData<Country> getSelectedCountry() {
        return selectedCountry;
    }

    public Country getDefaultCountry() {
        return countryRepo.getDefaultCountry();
    }
}
