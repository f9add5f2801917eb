/*
 * Lets the user pick one image file and hands its path back to the caller. onCreate gathers every
 * path first, lists the file names, and a tap returns RESULT_OK with the path in the "data" extra;
 * the back button finishes without a result, so the caller sees RESULT_CANCELED.
 */
package com.nortevik.huishenghuo.me.common.album;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nortevik.huishenghuo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册：列出手机中的图片，选中后返回路径（extra "data"）
 */
public class AlbumActivity extends Activity {
    /**
     * Filled once in onCreate; names is built in the same order, so a list position is also the
     * index of its path here.
     */
    private List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        findViewById(R.id.rl_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadImages();
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            names.add(new File(path).getName());
        }
        ListView listView = (ListView) findViewById(R.id.lv_album);
        // With no images the list adapter is empty and tv_album_empty shows instead.
        listView.setEmptyView(findViewById(R.id.tv_album_empty));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("data", paths.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    //先查媒体库，查不到再扫描图片和相机目录
    private void loadImages() {
        // Asks the media store for the file path of each external image, newest first; a null
        // cursor skips straight to the fallback.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        // The directory scan runs only when the media store returned nothing, so the two sources
        // never both add paths.
        if (paths.isEmpty()) {
            addFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
            addFiles(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        }
    }

    private void addFiles(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for a missing, unreadable or non-directory path, which ends this
        // branch quietly.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lower-casing makes the suffix test case-insensitive: "IMG.JPG" is added, "clip.gif"
            // is skipped. Subdirectories are walked recursively.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                addFiles(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                paths.add(file.getAbsolutePath());
            }
        }
    }
}
