/*
 * Process-wide singleton for app state, held in two forms. Plain fields set at startup live only
 * in memory: context, base URL, version info, the IWXAPI handle, token, and the login and main
 * activity classes. The getters and setters for the organisation, apk name and display flags
 * instead read and write PreferenceCache keys, so those values persist. It also keeps two stacks
 * of open BaseActivity pages, filled by pushActivity and pushTempActivity, which the finish
 * methods walk to close pages in bulk. Both stacks are created lazily on their first push.
 */
package app.data;

import android.content.Context;

import com.briverex.tdweilaiapp.base.ui.BaseActivity;

import shared.util.PreferenceCache;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Stack;

/**
 * 描述：全局app静态数据栈
 */
public enum AppContext {

    //单例
    INTERFACE;

    public Context context;
    public String baseUrl;//当前的baseUrl
    public String versionName;//版本名称
    public int versionCode;//版本code
    public IWXAPI config;

    /**
     * Held only in memory, unlike the preference-backed values below, so it is gone once the
     * process ends.
     */
    public String userToken;//缓存令牌

    /**
     * Ordered bottom to top: index 0 is the first page pushed and the last element is the current
     * top.
     */
    public Stack<BaseActivity> activityStack;
    /**
     * Stays null until pushTempActivity runs, which is why finishTempActivities checks for null.
     */
    public Stack<BaseActivity> tempActivityStack;//临时存储的页面栈

    public Class loginActivity;

    public Class mainActivity;


    public IWXAPI getConfig() {
        return config;
    }

    public void setConfig(IWXAPI config) {
        this.config = config;
    }

    public void setLoginActivity(Class loginActivity) {
        this.loginActivity = loginActivity;
    }

    public void setMainActivity(Class mainActivity) {
        this.mainActivity = mainActivity;
    }

    public Class getLoginActivity2() {
        return mainActivity;
    }


    public String getApkName() {
        return PreferenceCache.getInstance().getString("apkName");
    }

    public void setApkName(String apkName) {
        PreferenceCache.getInstance().putString("apkName", apkName);
    }

    public String getOrgId() {
        return PreferenceCache.getInstance().getString("orgId");
    }

    public void setOrgId(String orgId) {
        PreferenceCache.getInstance().putString("orgId", orgId);
    }

    public String getOrgName() {
        return PreferenceCache.getInstance().getString("orgName");
    }

    public void setOrgName(String orgName) {
        PreferenceCache.getInstance().putString("orgName", orgName);
    }

    /**
     * Reads false when the key was never stored.
     */
    public boolean isAnnouncementExpanded() {
        return PreferenceCache.getInstance().getBoolean("isExpandAnn", false);
    }

    public void setAnnouncementExpanded(boolean expanded) {
        PreferenceCache.getInstance().putBoolean("isExpandAnn", expanded);
    }

    /**
     * Unlike the other flags this one defaults to true, so the cover is on until something stores
     * false.
     */
    public boolean isHrCoverEnabled() {
        return PreferenceCache.getInstance().getBoolean("HrControlCover", true);
    }

    public void setHrCoverEnabled(boolean enabled) {
        PreferenceCache.getInstance().putBoolean("HrControlCover", enabled);
    }

    public boolean isShowHrCode() {
        return PreferenceCache.getInstance().getBoolean("setShowHrCode", false);
    }

    public void setShowHrCode(boolean enabled) {
        PreferenceCache.getInstance().putBoolean("setShowHrCode", enabled);
    }

    public boolean isAvailable() {
        return true;
    }

    /**
     * Resets five preference values (three strings emptied, two flags to false); the HR cover
     * setting is left as it was.
     */
    public void resetSettings() {
        setOrgId("");
        setOrgName("");
        setApkName("");
        setAnnouncementExpanded(false);
        setShowHrCode(false);
    }


    public int getVersionCode() {
        return versionCode;

    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }


    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Returns the live stack itself, which is null until the first pushActivity.
     */
    public Stack<BaseActivity> getActivityStack() {
        return activityStack;
    }


    //关闭所有activity
    public void finishAllActivities() {
        // Precondition: pushActivity has already created the stack.
        if (activityStack.size() == 0) {
            return;
        }
        // Finishes pages by index from the bottom up; this loop removes nothing, so the stack
        // still holds the finished pages.
        for (int i = 0; i < activityStack.size(); i++) {
            activityStack.get(i).finish();
        }
    }

    //关闭所有临时页面
    public void finishTempActivities() {
        // With no temp page ever pushed the stack is null, and the method returns quietly.
        if (tempActivityStack == null || tempActivityStack.size() == 0) {
            return;
        }
        for (int i = 0; i < tempActivityStack.size(); i++) {
            tempActivityStack.get(i).finish();
        }
    }

    public Class getLoginActivity() {
        return loginActivity;
    }

    public BaseActivity getTopActivity() {
        // The top is the last element; on an empty stack get(-1) throws
        // ArrayIndexOutOfBoundsException, so at least one page must have been pushed.
        return activityStack.get(activityStack.size() - 1);
    }

    /**
     * 临时页面入栈
     *
     * @param act
     */
    public void pushTempActivity(BaseActivity act) {
        if (tempActivityStack == null) {
            tempActivityStack = new Stack<>();
        }
        tempActivityStack.add(act);
    }

    /**
     * 关闭指定activity之上的所有activity，该activity及之前的activity维持不变
     *
     * @param label 目标activity的类
     */
    public void finishActivitiesAbove(Class<?> label) {
        // Finds the index of the first page whose class equals label. Example: stack [A, B, C, D]
        // with label B stops at i = 1, the step below makes it 2, and C and D are finished. With
        // no match i ends at size, becomes size + 1, and nothing is finished.
        int i = 0;
        for (BaseActivity baseActivity : activityStack) {
            if (baseActivity.getClass().equals(label)) {
                break;
            }
            i++;
        }
        i++;
        // Stops at the end of the stack or at the first null entry, whichever comes first.
        while (i < activityStack.size() && activityStack.get(i) != null) {
            activityStack.get(i++).finish();
        }
    }

    //入栈
    public void pushActivity(BaseActivity act) {
        // Lazy creation, so the first push also creates the stack that getTopActivity and
        // finishAllActivities rely on.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(act);
    }


}
