/*
 * Lists trace files for the Map activity, filtered by the static Map.mode. In mode 3 only files
 * named "dist_..." get a labelled row and in mode 4 only "area_..." files; other files get a blank
 * placeholder view. Rows share one delete listener that reads the row position from the icon's
 * tag, removes that file from the list, deletes it from storage and refreshes the list.
 */
package com.ralvivan.media.areameasurement.llc;

import android.content.Context;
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
 * An Adapter class that handles displaying a list of trace file names.
 */
class MapFileAdapter extends BaseAdapter {
    /**
     * Holds every file, shown or not, so positions also count the files turned into placeholders.
     */
    private final ArrayList<File> files;
    private final LayoutInflater inflater;
    /**
     * Used only to build the blank placeholder views.
     */
    Context context;

    public MapFileAdapter(File[] files, Map activity, Context c){
        this.files = new ArrayList<File>(Arrays.asList(files));
        inflater = activity.getLayoutInflater();
        context = c;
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
        MapFileViewHolder holder;
        // Placeholder views returned for skipped files carry no holder, so they are not reused
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.deletelistitem, null);
            holder = new MapFileViewHolder();
            holder.icon = convertView.findViewById(R.id.icon);
            holder.label = convertView.findViewById(R.id.text);
            holder.icon.setOnClickListener(deleteClickListener);
            convertView.setTag(holder);
        } else {
            holder = (MapFileViewHolder) convertView.getTag();
        }

        // Only files of the current mode are listed; the extension and the "dist_"/"area_" prefix
        // are removed and "MapsMeasure_*" names are shown as the date of their timestamp.
        String fileName = files.get(position).getName();
        // The extension is removed first in every mode, so "dist_MapsMeasure_1234.txt" becomes
        // "dist_MapsMeasure_1234".
        fileName = fileName.substring(0, fileName.lastIndexOf("."));
        if(Map.mode == 3) {
            if(fileName.startsWith("dist_")){
                // 5 is the length of "dist_", and of "area_" below.
                fileName = fileName.substring(5);

                if (fileName.startsWith("MapsMeasure_")) {
                    try {
                        // For "MapsMeasure_1234" this gives substring(12, 16) = "1234", read as
                        // milliseconds since the epoch.
                        long time = Long.parseLong(fileName.substring(fileName.lastIndexOf("_")+1 , fileName.length()));
                        fileName = new Date(time).toLocaleString();
                    } catch (NumberFormatException e) {

                    }
                }
                holder.label.setText(fileName);
            }else{
                // Returned before the icon tag is set, so the placeholder has no delete icon and
                // carries no holder.
                return new View(context);
            }
        }else if(Map.mode == 4){
            if(fileName.startsWith("area_")){
                fileName = fileName.substring(5);

                if (fileName.startsWith("MapsMeasure_")) {
                    try {
                        long time = Long.parseLong(fileName.substring(fileName.lastIndexOf("_")+1 , fileName.length()));
                        fileName = new Date(time).toLocaleString();
                    } catch (NumberFormatException e) {

                    }
                }
                holder.label.setText(fileName);
            }else{
                return new View(context);
            }
        }

        // The tag is refreshed on every bind because recycled rows keep their old position.
        holder.icon.setTag(Integer.valueOf(position));
        return convertView;
    }

    private final View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View deleteView) {
            int pos = (Integer) deleteView.getTag();
            File delFile = files.remove(pos);
            delFile.delete();
            // Removing shifts later positions down by one; the refresh re-binds the rows and
            // re-tags their icons.
            notifyDataSetChanged();
        }
    };

    private static class MapFileViewHolder {
        private TextView label;
        private View icon;
    }
}
