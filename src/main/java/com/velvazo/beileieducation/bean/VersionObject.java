/*
 * Describes one published app release: version number, download URL, notes, name, tips, a force
 * flag and a valid flag, all held as strings. isNeedToUpdate compares the installed version code
 * from ApkUtil with NO parsed as a float. No other field takes part in that check.
 */
package com.velvazo.beileieducation.bean;

import android.content.Context;

import com.velvazo.beileieducation.util.ApkUtil;

public class VersionObject {
    /**
     * Returns true only when the installed code is strictly lower: installed 12 with NO "13" gives
     * true, and NO "12" or "11.5" gives false. A null NO makes Float.parseFloat throw
     * NullPointerException, and non-numeric text makes it throw NumberFormatException.
     */
    public boolean isNeedToUpdate(Context context){
        return ApkUtil.getAppVersionCode(context) < Float.parseFloat(getNO());
    }
    /**
     * FORCE and VALID are Strings rather than booleans, and isNeedToUpdate reads neither of them;
     * callers must interpret both.
     */
    private String FORCE;//是否需要强制更新
    private String NO;//版本号
    private String MESSAGE;//更新内容
    private String CREATE_DATE;//发布时间
    private String VALID;//是否有效
    private String ID;
    private String TYPE;
    private String URL;//下载地址
    private String NAME;//软件名称
    private String TIPS;

    public String getFORCE() {
        return FORCE;
    }

    public void setFORCE(String FORCE) {
        this.FORCE = FORCE;
    }

    public String getNO() {
        return NO;
    }

    public void setNO(String NO) {
        this.NO = NO;
    }

    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String MESSAGE) {
        this.MESSAGE = MESSAGE;
    }

    public String getCREATE_DATE() {
        return CREATE_DATE;
    }

    public void setCREATE_DATE(String CREATE_DATE) {
        this.CREATE_DATE = CREATE_DATE;
    }

    public String getVALID() {
        return VALID;
    }

    public void setVALID(String VALID) {
        this.VALID = VALID;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public String getTIPS() {
        return TIPS;
    }

    public void setTIPS(String TIPS) {
        this.TIPS = TIPS;
    }
}
