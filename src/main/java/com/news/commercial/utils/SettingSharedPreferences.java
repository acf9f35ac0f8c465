/*
 * Keeps app settings and one-time prompt flags in a private SharedPreferences file whose name ends
 * with the package name returned by CommonUtil. getInstance opens that file and creates one
 * editor, both kept in static fields, and every instance method reads or writes through them.
 * getInstance must therefore have been called with a non-null context before any other method is
 * used. Each setter commits synchronously. Each "first" flag reads true until its setter stores
 * false.
 */
package com.news.commercial.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingSharedPreferences {

	/**
	 * Static, so every caller of getInstance shares the same file and editor.
	 */
	private static SharedPreferences saveInfo;
	private static SharedPreferences.Editor mSaveEditor;
	private static Context mContext;

	private static SettingSharedPreferences spUtil = new SettingSharedPreferences();

	public static synchronized SettingSharedPreferences getInstance(
			Context context) {
		// The application context is kept, so an Activity passed in is not held for the process.
		mContext = context == null ? null : context.getApplicationContext();
		// The file is opened only once; later calls with another context return the same file. A
		// null context leaves both fields unset.
		if (saveInfo == null && mContext != null) {
			saveInfo = mContext.getSharedPreferences(
					"agent_online_setting_"
							+ CommonUtil.getPackageName(context),
					Context.MODE_PRIVATE);
			// This one editor is reused for every write, so pending edits from different methods
			// share one commit.
			mSaveEditor = saveInfo.edit();
		}
		return spUtil;
	}

	public boolean isContainKey(String str) {
		return saveInfo.contains(str);
	}

	public String getString(String key) {
		return saveInfo.getString(key, "");
	}

	public String getString(String key, String value) {
		return saveInfo.getString(key, value);
	}

	public boolean clearItem(String key) {
		mSaveEditor.remove(key);
		// commit writes synchronously and returns whether the write succeeded.
		return mSaveEditor.commit();
	}

	public boolean clearAllItem() {
		mSaveEditor.clear();
		return mSaveEditor.commit();
	}

	public void setLogMaxSize(long log_max_size) {
		mSaveEditor.putLong("LOG_MAX_SIZE", log_max_size);
		mSaveEditor.commit();
	}

	public long getLogMaxSize() {
		// Reads 1 when no size has been stored.
		return saveInfo.getLong("LOG_MAX_SIZE", 1);
	}

	public void setFileName(String file_name) {
		mSaveEditor.putString("FILE_NAME", file_name);
		mSaveEditor.commit();
	}

	public String getFileName() {
		return saveInfo.getString("FILE_NAME", "");
	}

	public void setPreRecordTime(long time) {
		mSaveEditor.putLong("PRE_RECORD_TIME", time);
		mSaveEditor.commit();
	}

	public long getPreRecordTime() {
		// Reads 0 when no time has been stored.
		return saveInfo.getLong("PRE_RECORD_TIME", 0);
	}

	public void setRecordImei(String imei) {
		mSaveEditor.putString("RECORD_IMEI", imei);
		mSaveEditor.commit();
	}

	public String getRecordImei() {
		return saveInfo.getString("RECORD_IMEI", "");
	}
	public void setResolution(String resolution){
		
		mSaveEditor.putString("RESOLUTION", resolution);
		mSaveEditor.commit();
	}
	public String getResolution(){
		
		return saveInfo.getString("RESOLUTION", "");
	}
	/**
	 * Takes no argument and only ever stores false. Only clearItem("firstComing") or clearAllItem
	 * brings back the default of true.
	 */
	public void setFirstComingGouda(){
		mSaveEditor.putBoolean("firstComing", false);
		mSaveEditor.commit();
	}
	public boolean isFirstComingGouda(){
		return saveInfo.getBoolean("firstComing", true);
	}
	public void setFirstSwipeLeftGouda(){
		mSaveEditor.putBoolean("firstSwipeLeft", false);
		mSaveEditor.commit();
	}
	public boolean isFirstSwipeLeftGouda(){
		return saveInfo.getBoolean("firstSwipeLeft", true);
	}
	public void setFirstSwipeRightGouda(){
		mSaveEditor.putBoolean("firstSwipeRight", false);
		mSaveEditor.commit();
	}
	public boolean isFirstSwipeRightGouda(){
		return saveInfo.getBoolean("firstSwipeRight", true);
	}
	public void setFirstAlertResumeNotCompleted(){
		// Stored under the key "resumeCompleted", although the methods speak of the alert.
		mSaveEditor.putBoolean("resumeCompleted", false);
		mSaveEditor.commit();
	}
	public boolean isFirstAlertResumeNotCompleted(){
		return saveInfo.getBoolean("resumeCompleted", true);
	}
	public void setFirstAlertCollectSucceed(){
		mSaveEditor.putBoolean("resumeCollectSucceed", false);
		mSaveEditor.commit();
	}
	public boolean isFirstAlertCollectSucceed(){
		return saveInfo.getBoolean("resumeCollectSucceed", true);
	}
	public void setFirstAlertAlreadyCollected(){
		mSaveEditor.putBoolean("resumeAlreadyCollected", false);
		mSaveEditor.commit();
	}
	public boolean isFirstAlertAlreadyCollected(){
		return saveInfo.getBoolean("resumeAlreadyCollected", true);
	}
}
