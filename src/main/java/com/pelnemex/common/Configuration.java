/*
 * Wraps a java.util.Properties table loaded from a bundled resource path or a file path, and read
 * and written through string keys. Values loaded later are merged into the same table, and
 * saveFile writes the whole table. As a result, every load and every setValue on an instance shows
 * up in the saved file.
 */
package com.pelnemex.common;

import android.util.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Properties;

public class Configuration {
    private String TAG = "Configuration";
    private Properties properties = new Properties();


    /**
     * Used only inside saveFile, which opens and closes it on each call.
     */
    private OutputStream outputFile;

    public Configuration() {
    }

    /**
     * Load failures are logged and swallowed, leaving an empty table, so later getValue calls
     * return "".
     */
    public Configuration(String sourceName) {
        try {
            // Paths starting with "/assets/" are resolved on the class path with
            // getResourceAsStream; anything else is opened as a filesystem path. For example,
            // "/assets/app.properties" is read from the package, while "/sdcard/app.properties" is
            // read from disk.
            InputStream inputfile;
            //file or inside apk
            if (sourceName.startsWith("/assets/")) {
                // Inside apk
                inputfile = Configuration.class.getResourceAsStream(sourceName);
            } else {
                //Outside the apk
                inputfile = new FileInputStream(sourceName);
            }
            BufferedReader rd = new BufferedReader(new InputStreamReader(inputfile));
            // The Reader overload parses the text with the platform default charset set by
            // InputStreamReader.
            properties.load(rd);
            rd.close();
            inputfile.close();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "load properties fail:" + e.getLocalizedMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(TAG, "load properties fail:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    public void clear() {
        properties.clear();
    }

    /**
     * Missing keys give "" rather than null, so callers cannot tell an absent key from an empty
     * value.
     */
    public String getValue(String keyName) {
        if (properties.containsKey(keyName)) {
            return properties.getProperty(keyName);
        } else {
            return "";
        }
    }

    /**
     * Write errors are printed and ignored; the caller gets no signal that the file was not
     * written.
     */
    public void saveFile(String filename, String comment) {
        try {
            outputFile = new FileOutputStream(filename);
            properties.store(outputFile, comment);
            outputFile.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads sourceName into the shared table before looking up the key. Its entries overwrite
     * same-named ones and stay for later calls, and any failure returns "".
     */
    public String getValue(String sourceName, String keyName) {
        //File outside the apk
        try {
            InputStream inputfile = new FileInputStream(sourceName);

            BufferedReader rd = new BufferedReader(new InputStreamReader(inputfile));
            properties.load(rd);
            rd.close();
            inputfile.close();

            if (properties.containsKey(keyName)) {
                return properties.getProperty(keyName);
            } else {
                return "";
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Changes only the in-memory table until saveFile is called.
     */
    public void setValue(String keyName, String value) {
        properties.setProperty(keyName, value);
    }
}
