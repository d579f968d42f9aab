package com.ixronix.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.wizhe.jytusm.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "count" pictures from the camera folder (or the folder given as "dir") and returns
 * their paths as "imgs".
 */
public class PicFileListActivity extends Activity {
	String currentDir;
	List imageNames;
	PictureGridAdapter adapter;
	GridView gridView;
	boolean showCheckBox = true;
	int maxCount;
	private final Handler handler = new FolderLoadHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_choose);
		gridView = (GridView) findViewById(R.id.id_gridView);
		maxCount = getIntent().getIntExtra("count", 9);
		currentDir = getIntent().getStringExtra("dir");
		if (currentDir == null) {
			currentDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
		}
		new File(currentDir).mkdirs();
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				PictureItem item = (PictureItem) adapter.items.get(position);
				if (!item.checked && chosen().size() >= maxCount) {
					Toast.makeText(PicFileListActivity.this, "最多只能选取" + maxCount + "张图片", Toast.LENGTH_SHORT).show();
					return;
				}
				item.checked = !item.checked;
				adapter.notifyDataSetChanged();
			}
		});
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.tv_select).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putStringArrayListExtra("imgs", chosen()));
				finish();
			}
		});
		handler.sendEmptyMessage(0);
	}

	/** The full paths of the checked pictures, in grid order. */
	ArrayList<String> chosen() {
		ArrayList<String> paths = new ArrayList<String>();
		for (Object o : adapter.items) {
			PictureItem item = (PictureItem) o;
			if (item.checked) {
				paths.add(currentDir + "/" + item.fileName);
			}
		}
		return paths;
	}
}
