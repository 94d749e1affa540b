/*
 * Supplies the fields every request shares. Each subclass constructor implicitly runs this
 * constructor first, which reads app version, channels, device and advertising ids and the session
 * user into annotated fields that Gson writes under short keys.
 */
package com.selriria.dranerex.api.param;

import com.appsflyer.AppsFlyerLib;
import com.selriria.dranerex.DranerexApplication;
import com.selriria.dranerex.model.User;
import com.selriria.dranerex.model.manager.UserSession;
import com.selriria.dranerex.util.AppInfoUtils;
import com.selriria.dranerex.util.ChannelUtils;
import com.selriria.im.util.LogUtils;
import com.google.gson.annotations.SerializedName;

/**
 * BaseParam 的作用是将所有接口中的相同参数放进去
 */
public class BaseParam {

    @SerializedName("platform")
    private String mPlatform = "Android";

    @SerializedName("verint")
    private int mBuild;

    @SerializedName("verstr")
    private String mVersion;

    @SerializedName("pkgMajor")
    private String mChannel;

    /**
     * Protected, so a subclass may replace the sub-channel read at construction.
     */
    @SerializedName("pkgMiner")
    protected String mSubChannel;

    @SerializedName("userId")
    private long mUid;

    @SerializedName("loginKey")
    private String mToken;

    @SerializedName("deviceId")
    private String mIMEI;

    @SerializedName("device")
    private String mModel;

    @SerializedName("advId")
    private String mGoogleAdvId;
    @SerializedName("statId")
    private String mAppsflyerId;

    /**
     * Values are read once here, so a param built before login keeps uid 0 and a null token even
     * if login finishes before it is sent.
     */
    public BaseParam() {
        mBuild = AppInfoUtils.getVersionCode(DranerexApplication.getInstance());
        mVersion = AppInfoUtils.getVersionName(DranerexApplication.getInstance());
        mChannel = ChannelUtils.getMainChannel();
        mSubChannel = ChannelUtils.getSubChannel();
        mIMEI = AppInfoUtils.getDeviceId(DranerexApplication.getInstance());
        LogUtils.d("测试", "设备Id:" + mIMEI);
        // Brand and model are joined as brand(model); for example, brand A and model B give
        // "A(B)".
        mModel = String.format("%s(%s)", AppInfoUtils.getDeviceBrand(), AppInfoUtils.getDeviceModel());
        mGoogleAdvId = DranerexApplication.getInstance().getGoogleAdvId();
        mAppsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(DranerexApplication.getInstance());
        User user = UserSession.getInstance().getUser();
        // Uid and token are copied only for a non-null, logged-in user; otherwise mUid stays 0 and
        // mToken null.
        if (null != user && UserSession.getInstance().getUser().isLogin()) {
            mUid = user.getUid();
            mToken = user.getToken();
        }
    }
}
