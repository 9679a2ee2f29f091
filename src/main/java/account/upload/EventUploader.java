/*
 * Stores, reloads and uploads small batches of JSON event strings. saveEvents keeps at most eleven
 * events, passes their JSON array text through Helper.eneulret and writes the result with
 * HealthReporter.write. loadPendingEvents reads that value back through c.a and Helper.dneulret,
 * clears it, adds in-memory events and trims the queue to ten. uploadEvents posts such a queue,
 * run through Helper.guulam and URL-encoded, to the address returned by g.c(). Only
 * loadPendingEvents holds the class lock; the other two methods take none.
 */
package account.upload;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.Helper;
import cn.com.chinatelecom.account.api.a.c;
import cn.com.chinatelecom.account.api.e.g;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.error.HealthReporter;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class EventUploader extends cn.com.chinatelecom.account.api.d.a_2 {

    /**
     * In mode -1, both loadPendingEvents and saveEvents drop any event whose "rt" field equals
     * this value.
     */
    public static final int DEFAULT_STATUS = 0;

    /**
     * Returns the response body when the server answers 200. It returns "" when the queue has no
     * parseable entry, the status is not 200, or any step of the request throws.
     */
    public static String uploadEvents(Context context, ConcurrentLinkedQueue<String> bs) {
        String respone = "";
        JSONArray submitParams = new JSONArray();
        // Starts as the empty array's text. If the encoding step below throws, it keeps that text
        // and that is what gets posted.
        String content = submitParams.toString();
        if (!bs.isEmpty()) {
            for (String strText : bs) {
                try {
                    // Entries that are not valid JSON objects are skipped, and the rest are still
                    // sent.
                    submitParams.put(new JSONObject(strText));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        int length = submitParams.length();
        // With an empty queue, or only invalid entries, no connection is opened and "" is
        // returned.
        if (length > 0) {
            String parmString = submitParams.toString();
            if (!TextUtils.isEmpty(parmString)) {
                try {
                    // The output of Helper.guulam is URL-encoded as UTF-8 and written as the whole
                    // request body, with no form field name around it.
                    content = URLEncoder.encode(Helper.guulam(context, parmString), "UTF-8");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            String requestUrl = g.c();
            HttpURLConnection connection = null;
            InputStream stream = null;
            BufferedReader reader = null;
            try {
                URL url = new URL(requestUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestProperty("accept", "*/*");
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setDoInput(true);
                // Connect and read each time out after 5000 ms. A timeout throws, the Throwable
                // catch takes it, and the method returns "".
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setUseCaches(false);
                connection.addRequestProperty("Accept-Charset", "UTF-8");

                if (!TextUtils.isEmpty(content)) {
                    final DataOutputStream wr = new DataOutputStream(new BufferedOutputStream(connection.getOutputStream()));
                    wr.write(content.getBytes("UTF-8"));
                    wr.flush();
                    wr.close();
                } else {
                    connection.connect();
                }

                // Any status other than 200 leaves the result as "" without reading the body.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    String output;
                    stream = connection.getInputStream();
                    StringBuilder responseBody = new StringBuilder();
                    reader = new BufferedReader(new InputStreamReader(stream));
                    while ((output = reader.readLine()) != null) {
                        responseBody.append(output);
                        // Each line gets a newline appended, so a one-line body "ok" comes back as
                        // "ok\n".
                        responseBody.append("\n");
                    }
                    respone = responseBody.toString();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                    if (stream != null) {
                        stream.close();
                    }
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
        }
        return respone;
    }

    /**
     * Builds the next batch. Stored events come first; then, in mode -1, in-memory events whose
     * "rt" differs from DEFAULT_STATUS; in mode 0, all of them; in any other mode, none. The class
     * lock keeps concurrent calls from reading and clearing the stored value at the same time.
     */
    public static ConcurrentLinkedQueue<String> loadPendingEvents(Context context, int mode, ArrayList<String> arrayList) {

        synchronized (EventUploader.class) {
            ConcurrentLinkedQueue<String> resultList = new ConcurrentLinkedQueue<>();
            String deviceValue = HealthReporter.read(context);
            if (!TextUtils.isEmpty(deviceValue)) {
                String decoded = c.a(deviceValue);
                byte[] src2 = Helper.dneulret(decoded);
                String evts2 = new String(src2);
                try {
                    JSONArray array = new JSONArray(evts2);
                    int length2 = array.length();
                    // The k <= 10 bound reads up to eleven stored events. The trim at the end cuts
                    // the result to ten.
                    for (int k = 0; k < length2 && k <= 10; ++k) {
                        JSONObject object = array.getJSONObject(k);
                        if (null != object) {
                            resultList.add(object.toString());
                        }
                    }
                    // The stored value is cleared only after every element parses. If any element
                    // throws, the stored value stays for the next call, but the events already
                    // added remain in the result.
                    HealthReporter.write(context, "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (mode == -1) {
                Iterator<String> itor = arrayList.iterator();
                do {
                    while (itor.hasNext()) {
                        String evt = itor.next();
                        try {
                            JSONObject object = new JSONObject(evt);
                            // An event with no integer "rt" throws here and is dropped.
                            if (object.getInt("rt") != DEFAULT_STATUS) {
                                resultList.add(evt);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } while (false);
            } else if (mode == 0) {
                resultList.addAll(arrayList);
            }

            // poll removes from the head, so stored events go first. For example, 4 stored plus 9
            // in-memory makes 13, so 3 are polled and the 10 newest remain.
            while (resultList.size() > 10) {
                resultList.poll();
            }
            return resultList;
        }
    }

    /**
     * Overwrites the stored value with the queue's events. When no event survives filtering or
     * encoding, nothing is written and the earlier stored value stays.
     */
    public static void saveEvents(Context context, ConcurrentLinkedQueue<String> queue, int mode) {
        JSONArray array = new JSONArray();

        int count = 0;
        if (!queue.isEmpty()) {
            Iterator<String> itor = queue.iterator();
            label61:
            do {

                while (itor.hasNext()) {
                    String evt = itor.next();
                    try {
                        JSONObject obj = new JSONObject(evt);
                        // skipped events do not count towards the limit
                        if (mode == -1 && obj.getInt("rt") == DEFAULT_STATUS) {
                            continue;
                        }
                        array.put(obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Events that fail to parse still count toward the limit. The loop breaks once
                    // count reaches 11, so at most eleven objects are saved.
                    ++count;
                    if (count > 10) {
                        break label61;
                    }
                }
            } while (false);
        }
        String evts = "";
        if (array.length() > 0) {
            try {
                // If Helper.eneulret throws, evts stays empty and the write below is skipped.
                String base64 = Helper.eneulret(array.toString());
                evts = base64;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(evts)) {
            HealthReporter.write(context, evts);
        }
    }
}
