/*
 * Persists lists, string-keyed maps and single objects with Java serialization, one file per key
 * inside the app's private files directory. Each save first deletes any existing file for the key
 * and then writes only when there is data, so an empty or null value leaves no file and the
 * matching read returns null. Reads return null when the file is missing or cannot be
 * deserialized. readList and readObject also delete a file that fails to read, while readMap
 * leaves it in place. Stored values and their elements must be Serializable for a save to return
 * true.
 */
package com.pelnemex.common.storage;

import android.content.Context;

import com.pelnemex.common.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Map;

public class SerializeUtil {

    private static final String TAG = "CacheUtil";

    /**
     * If the key holds an object that is not a List, the cast fails inside the try, so the file is
     * deleted and null is returned. Element types are erased and are not checked here; a wrong
     * element type only fails when the caller uses the element.
     */
    public static <T> List<T> readList(Context context, String key) {
        List<T> list = null;
        ObjectInputStream ois = null;
        File file = null;
        try {
            file = new File(context.getFilesDir(), key);
            // A missing file returns null before any stream is opened, so the finally block has
            // nothing to close.
            if (!file.exists()) {
                return null;
            }
            ois = new ObjectInputStream(new FileInputStream(file));
            list = (List<T>) ois.readObject();
        } catch (Exception e) {
            Logger.e(e, "CacheUtil readList ex ");
            // Deleting an unreadable or incompatible file means the next read for this key returns
            // null straight away instead of failing the same way again.
            if (file != null) {
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e2) {
                    Logger.e(e, "CacheUtil readList delete ex2 ");
                }
            }
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception e) {
                }
            }
        }
        return list;
    }

    /**
     * Unlike readList, a failed read here leaves the file on disk. A file that cannot be
     * deserialized therefore keeps returning null until saveMap replaces it.
     */
    public static <T> Map<String, T> readMap(Context context, String key) {
        Map<String, T> map = null;
        ObjectInputStream ois = null;
        try {
            File file = new File(context.getFilesDir(), key);
            if (!file.exists()) {
                return null;
            }
            ois = new ObjectInputStream(new FileInputStream(file));
            map = (Map<String, T>) ois.readObject();
        } catch (Exception e) {
            Logger.e(e, "CacheUtil readMap ex ");
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception e) {
                }
            }
        }
        return map;
    }

    /**
     * Because T is erased, the cast on the read result never fails inside this method. A stored
     * object of the wrong type surfaces as a ClassCastException at the caller, outside this
     * method's delete-on-failure handling.
     */
    public static <T> T readObject(Context context, String key) {
        T data = null;
        ObjectInputStream ois = null;
        File file = null;
        try {
            file = new File(context.getFilesDir(), key);
            if (!file.exists()) {
                return null;
            }
            ois = new ObjectInputStream(new FileInputStream(file));
            data = (T) ois.readObject();
        } catch (Exception e) {
            Logger.e(e, "CacheUtil readObject ex ");
            if (file != null) {
                try {
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Exception e2) {
                    Logger.e(e, "CacheUtil readObject delete ex2 ");
                }
            }
        } finally {
            if (ois != null) {
                try {
                    ois.close();
                } catch (Exception e) {
                    Logger.e(e, "CacheUtil readObject delete ex2 ");
                }
            }
        }
        return data;
    }

    /**
     * Returns true when the old file is gone and any non-empty list was written. Saving an empty
     * or null list still returns true but only deletes, so readList afterwards yields null rather
     * than an empty list.
     */
    public static <T> boolean saveList(Context context, List<T> list, String key) {
        boolean bRet = true;
        ObjectOutputStream oos = null;
        try {
            File file = new File(context.getFilesDir(), key);
            // Deleting first means that when the new value is empty, or the write throws before
            // the stream opens, the key holds no data rather than the previous value.
            if (file.exists()) {
                file.delete();
            }
            if (list != null && list.size() > 0) {
                oos = new ObjectOutputStream(new FileOutputStream(file));
                oos.writeObject(list);
            }
        } catch (Exception e) {
            Logger.e(e, "CacheUtil saveObject ex ");
            bRet = false;
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception e) {
                }
            }
        }
        return bRet;
    }

    public static <T> boolean saveMap(Context context, Map<String, T> map, String key) {
        boolean bRet = true;
        ObjectOutputStream oos = null;
        try {
            File file = new File(context.getFilesDir(), key);
            if (file.exists()) {
                file.delete();
            }
            // Same emptiness rule as saveList: a map with zero entries is stored as no file at
            // all.
            if (map != null && map.size() > 0) {
                oos = new ObjectOutputStream(new FileOutputStream(file));
                oos.writeObject(map);
            }
        } catch (Exception e) {
            Logger.e(e, "CacheUtil saveMap ex ");
            bRet = false;
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception e) {
                }
            }
        }
        return bRet;
    }

    public static <T> boolean saveObject(Context context, T data, String key) {
        boolean bRet = true;
        ObjectOutputStream oos = null;
        try {
            File file = new File(context.getFilesDir(), key);
            if (file.exists()) {
                file.delete();
            }
            // A null object simply clears the key, and the method still returns true.
            if (data != null) {
                oos = new ObjectOutputStream(new FileOutputStream(file));
                oos.writeObject(data);
            }
        } catch (Exception e) {
            Logger.e(e, "CacheUtil saveList ex ");
            bRet = false;
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception e) {
                }
            }
        }
        return bRet;
    }
}
