/*
 * Lists plain-text files in two RecyclerViews: every file the MediaStore reports with MIME type
 * text/plain, newest first, and a recent list read from the comma-separated string in
 * RecentFileStore. initView builds both path lists and their path-to-name maps, then attaches one
 * TxtFileAdapter to each view. filterFiles later either swaps each adapter's data for the paths
 * whose file names match a keyword, or restores the full lists. initViewObservable hands the
 * activity to click and key listeners on the close button, the upload button and the two search
 * fields. Finishing this screen always opens TextSpeechActivity.
 */
package com.melvovan.reccloud.ui.page.home;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvovan.reccloud.R;
import com.melvovan.reccloud.base.BaseActivity;
import com.melvovan.reccloud.databinding.ActicityTextFileShowBinding;
import com.melvovan.reccloud.ui.page.home.textspeech.TextSpeechActivity;

import adapter.TxtFileAdapter;

import kotlin.io.CloseableKt;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import common.RecentFileStore;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import callbacks.TxtClickListener;
import callbacks.TxtItemClickListener;
import callbacks.TxtKeyListener;

import kotlin.jvm.internal.Intrinsics;

public final class TXTFileShowActivity extends BaseActivity {

    public static final int defaultIndex = 0;
    /**
     * Assigned in initView; filterFiles throws an uninitialized-property exception if it runs
     * before then. The same holds for adapterRecentTxt.
     */
    public TxtFileAdapter adapterTxt;
    public TxtFileAdapter adapterRecentTxt;
    /**
     * initView inflates an empty view twice and stores each one here, so afterwards this field
     * refers to the view given to the recent list.
     */
    public View emptyView;

    public String searchKeyword = "";

    /**
     * Replaced in initView by the MediaStore query results, in date_modified DESC order.
     * filterFiles hands this same list back to adapterTxt when the keyword is empty.
     */
    public ArrayList<String> allTxtFiles = new ArrayList<>();

    /**
     * Stays empty when RecentFileStore.recentTextFiles is the empty string.
     */
    public ArrayList<String> recentTxtFiles = new ArrayList<>();

    /**
     * Maps each full path to its bare file name, which is the only text filterFiles searches. Keys
     * are paths, so a path listed twice appears once here.
     */
    public final HashMap<String, String> allFileNames = new HashMap<>();

    public final HashMap<String, String> recentFileNames = new HashMap<>();

    /**
     * Every route that calls finish lands on TextSpeechActivity, because the new activity is
     * started right after this one finishes.
     */
    @Override
    public final void finish() {
        super.finish();
        Intent intent = new Intent(this, TextSpeechActivity.class);
        startActivity(intent);
    }

    /**
     * Matches are case-sensitive substrings of the file name only (ignoreCase is false). For
     * example "note" matches "notes.txt" but not "Note.txt". Results follow the HashMap's
     * iteration order, not the date order of allTxtFiles.
     */
    public final void filterFiles(String keyword) {
        if (!Intrinsics.areEqual(keyword, "")) {
            LinkedHashMap<String, String> allMatches = new LinkedHashMap<>();
            for (Map.Entry<String, String> entry : this.allFileNames.entrySet()) {
                if (StringsKt.contains(entry.getValue(), keyword, false)) {
                    allMatches.put(entry.getKey(), entry.getValue());
                }
            }
            // The key set holds the matching full paths, which become the adapter's data.
            Set<String> allFiles = allMatches.keySet();
            LinkedHashMap<String, String> usedMatches = new LinkedHashMap<>();
            for (Map.Entry<String, String> entry : this.recentFileNames.entrySet()) {
                if (StringsKt.contains(entry.getValue(), keyword, false)) {
                    usedMatches.put(entry.getKey(), entry.getValue());
                }
            }
            Set<String> usedFiles = usedMatches.keySet();
            TxtFileAdapter allAdapter = this.adapterTxt;
            TxtFileAdapter checkedRecentAdapter = null;
            // throwUninitializedPropertyAccessException always throws, so the null assignment
            // after it never runs.
            if (allAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapterTxt");
                allAdapter = null;
            }
            allAdapter.setList(CollectionsKt.toMutableList(allFiles));
            TxtFileAdapter recentAdapter = this.adapterRecentTxt;
            if (recentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapterRecentTxt");
            } else {
                checkedRecentAdapter = recentAdapter;
            }
            checkedRecentAdapter.setList(CollectionsKt.toMutableList(usedFiles));
            return;
        }
        // An empty keyword restores the unfiltered lists in their original order.
        TxtFileAdapter allAdapter = this.adapterTxt;
        if (allAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterTxt");
            allAdapter = null;
        }
        allAdapter.setList(this.allTxtFiles);
        TxtFileAdapter recentAdapter = this.adapterRecentTxt;
        if (recentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterRecentTxt");
            recentAdapter = null;
        }
        recentAdapter.setList(this.recentTxtFiles);
    }

    @Override
    public final ViewBinding initBinding() {
        ActicityTextFileShowBinding acticityTextFileShowBindingInflate = ActicityTextFileShowBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(acticityTextFileShowBindingInflate, "inflate(...)");
        return acticityTextFileShowBindingInflate;
    }

    @Override
    public final void initView() {
        super.initView();
        // The stored value is split on commas with no limit. For example "/a/x.txt,/b/y.txt" gives
        // two paths, named x.txt and y.txt in recentFileNames.
        if (!Intrinsics.areEqual(RecentFileStore.recentTextFiles, "")) {
            this.recentTxtFiles = (ArrayList<String>) CollectionsKt.toMutableList((Collection) StringsKt.split(RecentFileStore.recentTextFiles, new String[]{","}, false, 0));
            for (String path : this.recentTxtFiles) {
                File file = new File(path);
                HashMap<String, String> map = this.recentFileNames;
                String name = file.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                map.put(path, name);
            }
        }
        final ArrayList<String> allFiles = new ArrayList<>();
        String[] projection = {"_data"};
        String[] selectionArgs = {"text/plain"};
        // Queries the external files collection for the _data column (the file path), keeps rows
        // whose mime_type equals text/plain, and sorts them newest first.
        Cursor cursorQuery = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, "mime_type = ?", selectionArgs, "date_modified DESC");
        // A null cursor leaves allFiles empty, so the full list shows its empty view.
        if (cursorQuery != null) {
            Cursor cursor = cursorQuery;
            try {
                Cursor cursor2 = cursor;
                int columnIndexOrThrow = cursor2.getColumnIndexOrThrow("_data");
                while (cursor2.moveToNext()) {
                    String path = cursor2.getString(columnIndexOrThrow);
                    // A row with a null path throws here, and the catch below closes the cursor
                    // before rethrowing.
                    Intrinsics.checkNotNull(path);
                    allFiles.add(path);
                }
            } catch (Throwable th) {
                CloseableKt.closeFinally(cursor, th);
                throw th;
            }
            CloseableKt.closeFinally(cursor, null);
        }
        // Must be assigned before the adapter is built, since adapterTxt wraps this exact list.
        this.allTxtFiles = allFiles;
        Iterator<String> pathIterator = allFiles.iterator();
        while (pathIterator.hasNext()) {
            String path = pathIterator.next();
            File file = new File(path);
            HashMap<String, String> fileNames = this.allFileNames;
            String name = file.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            fileNames.put(path, name);
        }
        ((ActicityTextFileShowBinding) getBinding()).reFile.setLayoutManager(new LinearLayoutManager(this));
        // The click listener receives the activity and the value 1; the recent list's listener
        // gets 0.
        this.adapterTxt = new TxtFileAdapter(this.allTxtFiles, new TxtItemClickListener(this, 1));
        RecyclerView reFile = ((ActicityTextFileShowBinding) getBinding()).reFile;
        TxtFileAdapter allAdapter = this.adapterTxt;
        TxtFileAdapter checkedRecentAdapter = null;
        if (allAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterTxt");
            allAdapter = null;
        }
        reFile.setAdapter(allAdapter);
        // Inflated with no parent, then passed to the adapter as its empty placeholder.
        View allEmptyInflated = getLayoutInflater().inflate(R.layout.space_item_file_empty, null);
        Intrinsics.checkNotNullExpressionValue(allEmptyInflated, "inflate(...)");
        this.emptyView = allEmptyInflated;
        View allEmptyView = this.emptyView;
        if (allEmptyView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            allEmptyView = null;
        }
        ((TextView) allEmptyView.findViewById(R.id.tv_tips)).setText(getString(R.string.space_video_no_text));
        TxtFileAdapter allListAdapter = this.adapterTxt;
        if (allListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterTxt");
            allListAdapter = null;
        }
        View allListEmptyView = this.emptyView;
        if (allListEmptyView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            allListEmptyView = null;
        }
        allListAdapter.setEmptyView(allListEmptyView);
        ((ActicityTextFileShowBinding) getBinding()).reFileUsed.setLayoutManager(new LinearLayoutManager(this));
        this.adapterRecentTxt = new TxtFileAdapter(this.recentTxtFiles, new TxtItemClickListener(this, 0));
        RecyclerView recyclerView = ((ActicityTextFileShowBinding) getBinding()).reFileUsed;
        TxtFileAdapter recentAdapter = this.adapterRecentTxt;
        if (recentAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterRecentTxt");
            recentAdapter = null;
        }
        recyclerView.setAdapter(recentAdapter);
        // A second, separate view is inflated for the recent list rather than reusing the first
        // one.
        View recentEmptyInflated = getLayoutInflater().inflate(R.layout.space_item_file_empty, null);
        Intrinsics.checkNotNullExpressionValue(recentEmptyInflated, "inflate(...)");
        this.emptyView = recentEmptyInflated;
        View recentEmptyView = this.emptyView;
        if (recentEmptyView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
            recentEmptyView = null;
        }
        ((TextView) recentEmptyView.findViewById(R.id.tv_tips)).setText(getString(R.string.space_video_no_text));
        TxtFileAdapter recentListAdapter = this.adapterRecentTxt;
        if (recentListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterRecentTxt");
            recentListAdapter = null;
        }
        View recentListEmptyView = this.emptyView;
        if (recentListEmptyView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("emptyView");
        } else {
            checkedRecentAdapter = recentListAdapter;
            checkedRecentAdapter.setEmptyView(recentListEmptyView);
        }
    }

    /**
     * The two search inputs get TxtKeyListener instances with the values 0 and 1; ivClose and
     * tvBgUpload get TxtClickListener with 0 and 1.
     */
    @Override
    public final void initViewObservable() {
        super.initViewObservable();
        ((ActicityTextFileShowBinding) getBinding()).ivClose.setOnClickListener(new TxtClickListener(this, 0));
        ((ActicityTextFileShowBinding) getBinding()).tvBgUpload.setOnClickListener(new TxtClickListener(this, 1));
        ((ActicityTextFileShowBinding) getBinding()).edSearch.setOnKeyListener(new TxtKeyListener(this, 0));
        ((ActicityTextFileShowBinding) getBinding()).search.setOnKeyListener(new TxtKeyListener(this, 1));
    }
}
