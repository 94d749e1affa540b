/*
 * Stores one IMSettings record through the DAO. save replaces all rows with a single one, and load
 * returns the first row, or null when none exist.
 */
package com.selriria.dranerex.repository;

import com.selriria.dranerex.db.DatabaseProvider;
import com.selriria.dranerex.db.dao.ImSettingsDao;
import com.selriria.dranerex.model.IMSettings;

import java.util.List;

public class IMSettingsRepo {

    private ImSettingsDao mDao;

    public IMSettingsRepo() {
        mDao = DatabaseProvider.getDatabase().getImSettingsDao();
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public IMSettings load() {
        List<IMSettings> list = mDao.getAll();
        return list == null || list.isEmpty()
                ? null
                : list.get(0);
    }

    /**
     * Deleting first leaves a single row, so load's get(0) returns the last saved settings.
     */
    public void save(IMSettings settings) {
        mDao.deleteAll();
        mDao.insert(settings);
    }
}
