/*
 * Holds the signed-in user as a single database row. save flattens the server's base, detail and
 * privacy parts into one User, marks it logged in and replaces every existing row with it. load
 * returns the first row or null. update and deleteAll pass straight through to the DAO.
 */
package com.selriria.dranerex.repository;

import com.selriria.dranerex.db.DatabaseProvider;
import com.selriria.dranerex.db.dao.UserDao;
import com.selriria.dranerex.model.User;
import com.selriria.dranerex.model.UserBase;
import com.selriria.dranerex.model.UserDetail;
import com.selriria.dranerex.model.UserFull;
import com.selriria.dranerex.model.UserPrivacy;

import java.util.List;

public class UserRepo {

    private UserDao mDao = DatabaseProvider.getDatabase().getUserDao();

    public void deleteAll() {
        mDao.deleteAll();
    }

    public User load() {
        List<User> userList = mDao.getAll();
        // A null list and an empty list both give null; when several rows exist, only the first is
        // returned.
        return userList == null || userList.isEmpty() ? null : userList.get(0);
    }

    /**
     * All three parts of userFull are dereferenced without checks, so each must be non-null.
     */
    public User save(String token, UserFull userFull) {
        UserBase userBase = userFull.getUserBase();
        UserDetail userDetail = userFull.getUserDetail();
        UserPrivacy userPrivacy = userFull.getUserPrivacy();

        User user = new User();
        //base
        user.setToken(token);
        user.setUid(userBase.getUid());
        user.setShortId(userBase.getShortId());
        user.setName(userBase.getName());
        user.setAvatar(userBase.getAvatar());
        user.setCountry(userBase.getCountry());
        user.setGender(userBase.getGender());
        user.setVip(userBase.isVip());

        //detail
        user.setAge(userDetail.getAge());
        user.setBio(userDetail.getBio());
        user.setCovers(userDetail.getCovers());

        //privacy
        user.setBirthday(userPrivacy.getBirthday());
        user.setPhoneBound(userPrivacy.isPhoneBound());
        user.setExtBound(userPrivacy.isExtBound());
        user.setLogin(true);

        // Clearing the table before the insert makes the new user the only row, so a later load
        // returns exactly this user.
        mDao.deleteAll();
        mDao.insert(new User[]{user});
        return user;
    }

    public void update(User user) {
        mDao.update(user);
    }

}
