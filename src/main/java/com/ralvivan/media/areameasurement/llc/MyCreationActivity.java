/*
 * Opens a saved trace. onCreate gathers the files in the private "traces" directory plus, when
 * external storage is mounted, the app's external files directory, and hands the chosen file to
 * TraceLoader.load. With no files it shows a toast, with one it loads it directly, and with
 * several it shows a single-choice dialog backed by FileListAdapter.
 */
package com.ralvivan.media.areameasurement.llc;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class MyCreationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        File internalDir = getApplicationContext().getDir("traces", MODE_PRIVATE);
        File[] intFiles = internalDir.listFiles();
        // A null listing means the directory could not be read, so the external files are not
        // checked either.
        if (intFiles == null) {
            Toast.makeText(this, getString(R.string.dir_read_error, getDir("traces", MODE_PRIVATE).getAbsolutePath()),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Starts empty so the length check below works when storage is unmounted or
            // unreadable.
            File[] externalFiles = new File[0];
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                File externalDir = getExternalFilesDir(null);
                if (externalDir != null && externalDir.listFiles() != null) {
                    externalFiles = externalDir.listFiles();
                }
            }
            File[] files;
            if (externalFiles.length > 0) {
                files = new File[intFiles.length + externalFiles.length];
                // Internal files come first: e.g. 2 internal and 3 external files give dialog
                // positions 0-1 for internal and 2-4 for external.
                System.arraycopy(intFiles, 0, files, 0, intFiles.length);
                System.arraycopy(externalFiles, 0, files, intFiles.length, externalFiles.length);
            } else {
                files = intFiles;
            }
            if (files.length == 0) {
                Toast.makeText(this, getString(R.string.no_files_found, getDir("traces", MODE_PRIVATE).getAbsolutePath()),
                        Toast.LENGTH_SHORT).show();
            } else if (files.length == 1) {
                // Don't need to prompt them to pick from a list if they only have one file
                try {
                    TraceLoader.load(Uri.fromFile(files[0]), this);
                } catch (IOException e) {
                    com.google.a.a.a.a.a.a_2.a(e);
                    // The toast shows the exception's simple class name and its message on two
                    // lines.
                    Toast.makeText(this, getString(R.string.error, e.getClass().getSimpleName() + "\n" + e.getMessage()), Toast.LENGTH_LONG).show();
                }
            } else {
                AlertDialog.Builder loadBuilder = new AlertDialog.Builder(this);
                loadBuilder.setTitle(R.string.select_file);
                final FileListAdapter adapter = new FileListAdapter(files, this);
                // Inside the listener, this would mean the listener, so the activity is captured
                // separately for load and Toast.
                final MyCreationActivity activity = this;
                // -1 leaves no item checked at first.
                loadBuilder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int position) {
                        try {
                            TraceLoader.load(Uri.fromFile(adapter.getFile(position)), activity);
                            // The dialog is dismissed only after a successful load; on IOException
                            // it stays open for another pick.
                            dialog.dismiss();
                        } catch (IOException e) {
                            com.google.a.a.a.a.a.a_2.a(e);
                            Toast.makeText(activity, activity.getString(R.string.error, e.getClass().getSimpleName() + "\n" + e.getMessage()),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
                loadBuilder.create().show();
            }
        }
    }
}
