/*
 * Holds the signed-in user for the process. The user is loaded from UserRepo on the first getUser
 * call, and each update method writes the object back through UserRepo. setUser replaces the
 * cached user without saving it. The update methods change the cached object in place. updateLogin
 * skips when the field fails CheckUtils.isValid, while updateUserInfo, updatePhone and
 * updateExtBound use the field directly, so getUser or setUser must fill it before they run.
 */
package com.selriria.dranerex.model.manager;

import com.selriria.dranerex.model.User;
import com.selriria.dranerex.model.UserBase;
import com.selriria.dranerex.model.UserDetail;
import com.selriria.dranerex.model.UserInfo;
import com.selriria.dranerex.model.UserPrivacy;
import com.selriria.dranerex.repository.UserRepo;
import com.selriria.dranerex.util.CheckUtils;
import com.selriria.im.util.LogUtils;

public class UserSession {
    private User user;
    private UserSession() {

    }
    public static UserSession getInstance() {
        return InstanceHolder.instance;
    }
    public void setUser(User user) {
        this.user = user;
    }
    public User getUser() {
        // If the repository returns null, the field stays null and the next call tries the load
        // again.
        if (user == null) {
             UserRepo userRepo = new UserRepo();
        user = userRepo.load();
        }
        return  user;
    }
    public void updateLogin(boolean isSuccess){
        // Reads the field directly rather than through getUser, so a user that was never loaded is
        // not fetched here.
        if(CheckUtils.isValid(user)){
            user.setLogin(isSuccess);
            new UserRepo().update(user);
        }

    }
    /**
     * Copies profile fields from the base, detail and privacy parts of the UserInfo onto the
     * cached user, then saves it. All three parts must be present.
     */
    public void updateUserInfo(UserInfo userInfo) {
        if (!CheckUtils.isValid(userInfo)) return;
        UserBase userBase = userInfo.getUserBase();
        UserDetail userDetail = userInfo.getUserDetail();
        UserPrivacy userPrivacy = userInfo.getUserPrivacy();
        user.setCountry(userBase.getCountry());
        user.setGender(userBase.getGender());
        user.setVip(userBase.isVip());
        user.setAge(userDetail.getAge());
        user.setBio(userDetail.getBio());
        LogUtils.e("aaa",userBase.getShortId()+"1111");
        user.setShortId(userBase.getShortId());
        user.setBirthday(userPrivacy.getBirthday());
        user.setPhoneBound(userPrivacy.isPhoneBound());
        user.setExtBound(userPrivacy.isExtBound());
        // The jewel value is stored as its string form.
        user.setJewel(String.valueOf(userInfo.getJewel()));
        user.setAvatar(userBase.getAvatar());
        user.setName(userBase.getName());
        user.setCovers(userDetail.getCovers());
        UserRepo userRepo = new UserRepo();
        userRepo.update(user);
    }
    public void updatePhone(boolean isPhoneBound, String phone){
        user.setPhoneBound(isPhoneBound);
        // The bound flag is always updated, but the stored phone changes only when a non-empty
        // number is given.
        if(CheckUtils.isNotEmpty(phone)){
            user.setPhone(phone);
        }


        new UserRepo().update(user);
    }
    public void updateExtBound(boolean isExtBound){
        user.setExtBound(isExtBound);
        new UserRepo().update(user);
    }
    private static class InstanceHolder {
        private static UserSession  instance = new UserSession();
    }
}
