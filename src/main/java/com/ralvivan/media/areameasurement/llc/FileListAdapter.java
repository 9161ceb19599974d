/*
 * Lists trace files and lets each row delete its own file. The constructor copies the array into a
 * mutable list, and getView binds a recycled row to one file and shows a readable label for it. A
 * single click listener shared by every row's icon reads the position stored in that icon's tag,
 * removes the file from the list and from storage, and refreshes the list.
 */
package com.ralvivan.media.areameasurement.llc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * An Adapter class that handles displaying a list of trace file names. Backs the file picker in
 * MyCreationActivity. Every row has a delete icon.
 */
class FileListAdapter extends BaseAdapter {
    /**
     * Mutable so deletions can shrink it; getCount and every position follow it directly.
     */
    private final ArrayList<File> files;
    private final LayoutInflater inflater;

    public FileListAdapter(File[] files, MyCreationActivity activity) {
        this.files = new ArrayList<File>(Arrays.asList(files));
        inflater = activity.getLayoutInflater();
    }

    File getFile(int position) {
        return files.get(position);
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.deletelistitem, null);
            holder = new FileViewHolder();
            holder.icon = convertView.findViewById(R.id.icon);
            holder.label = convertView.findViewById(R.id.text);
            // The listener is attached only when a row is first inflated; recycled rows keep it
            // and just get a new position tag below.
            holder.icon.setOnClickListener(deleteClickListener);
            convertView.setTag(holder);
        } else {
            holder = (FileViewHolder) convertView.getTag();
        }

        // "MapsMeasure_*" names are shown as the date of their timestamp,
        // other names are shown without their extension.
        String fileName = files.get(position).getName();
        if (fileName.startsWith("MapsMeasure_")) {
            try {
                // For "MapsMeasure_1234.txt" the text between the last "_" and the last "." is
                // "1234", read as milliseconds since the epoch; if that part is not a number, the
                // raw file name, extension included, stays as the label.
                long time = Long.parseLong(fileName.substring(fileName.lastIndexOf("_")+1 , fileName.lastIndexOf(".")));
                fileName = new Date(time).toLocaleString();
            } catch (NumberFormatException e) {

            }
        } else {
            // E.g. "walk.txt" is shown as "walk".
            fileName = fileName.substring(0, fileName.lastIndexOf("."));
        }

        holder.label.setText(fileName);
        holder.icon.setTag(Integer.valueOf(position));
        return convertView;
    }

    private final View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View deleteView) {
            int pos = (Integer) deleteView.getTag();
            File delFile = files.remove(pos);
            delFile.delete();
            // Removing shifts later positions down by one; the refresh re-binds the rows so their
            // icon tags match the shorter list again.
            notifyDataSetChanged();
        }
    };

    private static class FileViewHolder {
        private TextView label;
        private View icon;
    }
}
