/*
 * Static state for selected list indexes, plus fixed status numbers and flags. Each setter writes
 * the index to its field, persists it under a user-suffixed key in the settings store, and pushes
 * it to a LiveData for observers.
 */
package app.history;

import androidx.lifecycle.MutableLiveData;

import app.common.SettingManager;

public abstract class ListIndexHolder {
    public static int recentIndex = -1;
    public static int speechIndex = -1;
    public static final MutableLiveData recentIndexLive = new MutableLiveData<>(Integer.valueOf(-1));
    public static final MutableLiveData speechIndexLive = new MutableLiveData<>(Integer.valueOf(-1));
    /**
     * Refers to the same object as speechIndexLive, under a second name.
     */
    public static final MutableLiveData speechIndexObservable = ListIndexHolder.speechIndexLive;
    public static boolean recordEnabled = true;
    public static int statusStart = 5;
    public static int statusPause = 6;
    public static int statusResume = 7;
    public static int statusStop = 8;
    public static int statusDone = 9;
    /** Student-offer course and area choices; -1 until the user has picked one. */
    public static int studentCourseIndex = -1;
    public static int studentAreaIndex = -1;

    public static void setRecentListIndex(int index) {
        // Negative indexes are ignored and leave the field, the stored value and the LiveData
        // unchanged.
        if (index >= 0) {
            recentIndex = index;
            String key = SettingManager.INSTANCE.withUserSuffix("createRecentListIndexKey");
            SettingManager.INSTANCE.getSettingsStore().putInt(key, index);
            recentIndexLive.setValue(index);
        }
    }

    public static void setSpeechTextListIndex(int index) {
        // Accepts 0, 1, or an index equal to statusStart (5 unless changed) when statusStart is
        // non-negative. For example, 3 returns without storing, while 5 is stored.
        if (index != 0 && index != 1) {
            int start = statusStart;
            if (start < 0 || index != start) {
                return;
            }
        }
        speechIndex = index;
        String key = SettingManager.INSTANCE.withUserSuffix("speechTextListIndexKey");
        SettingManager.INSTANCE.getSettingsStore().putInt(key, index);
        speechIndexLive.setValue(index);
    }

}
