// Stand-in for RongCloud IMKit's FilePreviewActivity: shows the name and size of the file message
// in its "FileMessage" extra and opens the file with the app the system picks for it.
package io.rong.imkit.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.R;
import io.rong.message.FileMessage;

public class FilePreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final FileMessage file = getIntent().getParcelableExtra("FileMessage");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        TextView size = new TextView(this);
        Button open = new Button(this);
        open.setText(R.string.rc_kit_open);
        root.addView(name);
        root.addView(size);
        root.addView(open);
        setContentView(root);
        if (file == null) {
            open.setEnabled(false);
            return;
        }
        name.setText(file.getName());
        size.setText(Formatter.formatFileSize(this, file.getSize()));
        final Uri uri = file.getLocalPath() != null ? file.getLocalPath() : file.getMediaUrl();
        open.setEnabled(uri != null);
        open.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "*/*")
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
            } catch (ActivityNotFoundException e) {
                open.setEnabled(false);
            }
        });
    }
}
