/*
 * Picture-picker screen that shows images from a folder in a grid and returns a chosen file path
 * to its caller. The folder comes from the "dir" extra and the selection limit from "count", which
 * defaults to 9. Loading starts by sending message 272 to PictureListHandler. Item clicks, the
 * back button and the select button are handled by listener classes that each receive this
 * activity.
 */
package com.ixronix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.wizhe.jytusm.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MutilePictureChooseActivity extends Activity {
	List<String> pictureList;
	String dirPath;
	Context context = this;
	int maxCount;
	GridView pictureGrid;
	/**确定*/
	private TextView selectButton;
	private ImageView backButton;

	private final int requestCode = 11;
	
	private HashSet selectedPaths = new HashSet();
	private String resultPath = ("");

	private Handler handler = new PictureListHandler(this);

	PictureGridAdapter gridAdapter;
	HashSet checkedPaths = new HashSet();
	private ArrayList imageList = new ArrayList();
	


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == this.requestCode) {
				// A successful result for request code 11 carries a URI; its path is passed back
				// to this activity's caller under "filepath", and this screen then closes.
				resultPath = data.getData().getPath();
				new File(resultPath);
				//将当前图片的路径传递过去
				Intent intent = new Intent();
				intent.putExtra("filepath", resultPath);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_choose);
		pictureGrid = (GridView) findViewById(R.id.id_gridView);
		selectButton = (TextView) findViewById(R.id.tv_select);
		backButton = (ImageView) findViewById(R.id.iv_back);
		//接收从其他发送过来的参数
		dirPath = getIntent().getStringExtra("dir");
		//选定的张数
		maxCount = getIntent().getIntExtra("count", 9);
		pictureGrid.setOnItemClickListener(new PictureItemClickListener(this));
		handler.sendEmptyMessage(272);
		backButton.setOnClickListener(new BackClickListener(this));
		selectButton.setOnClickListener(new SelectClickListener(this));
	}
}
