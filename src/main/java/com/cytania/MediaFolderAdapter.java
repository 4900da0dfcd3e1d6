/*
 * List adapter that shows one row per FolderItem: its path, with the parent part in black and the
 * name in bold white, the number of video files inside, and a thumbnail requested by the folder's
 * video id. setFolders must be called before the list asks for its count, and setThumbnailLoader
 * before the first row is bound, since getCount and getView use both directly. Rows are recycled
 * through a FolderViewHolder kept in each view's tag.
 */
package com.cytania;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cytania.cache.VideoClipper;

import java.io.File;

public class MediaFolderAdapter extends ArrayAdapter {

    private FolderItem[] folders;
    private ThumbnailLoaderThread thumbnailLoader;

    final MediaFolderListFragment fragment;

    public MediaFolderAdapter(MediaFolderListFragment fragment, Context context) {
        super(context, 0);
        this.fragment = fragment;
    }

    /**
     * A position outside 0 to count-1 throws ArrayIndexOutOfBoundsException; getItem returns this
     * same object.
     */
    public FolderItem getFolder(int position) {
        return this.folders[position];
    }

    @Override
    public int getCount() {
        return this.folders.length;
    }

    @Override
    public Object getItem(int position) {
        return this.getFolder(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it is not tied to a folder and changes when setFolders
        // reorders the array.
        return position;
    }

    public void setThumbnailLoader(ThumbnailLoaderThread thumbnailLoader) {
        this.thumbnailLoader = thumbnailLoader;
    }

    public void setFolders(FolderItem[] folders) {
        this.folders = folders;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is no view to recycle. Its holder is stored in the tag
        // so that recycled rows reuse it.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.custom_list_media_folder, parent, false);
            convertView.setTag(new FolderViewHolder(convertView));
        }

        FolderViewHolder holder = (FolderViewHolder) convertView.getTag();
        FolderItem folder = this.getFolder(position);

        // The instanceof test is false only for a null entry, which then skips the binding below.
        if (folder instanceof FolderItem) {
            String folderPath = folder.getPath();
            // The parent part runs through the last slash, so /media/Movies gives /media/. With no
            // slash, lastIndexOf returns -1 and the part is empty.
            String goToParent = "<font color='black'>" + folderPath.substring(0, folderPath.lastIndexOf("/") + 1) + "</font>";
            String folderName = "<font color='white'>" + "<b>" + folder.getName() + "</b></font>";
            String displayPath = goToParent + folderName;
            holder.folderName.setText(Html.fromHtml(displayPath), TextView.BufferType.SPANNABLE);
            File folderDir = new File(folder.getPath());
            String filteredList[] = folderDir.list(VideoClipper.getFilenameFilter());
            // A folder that can't be read, or is gone, counts no videos.
            int fileCount = filteredList == null ? 0 : filteredList.length;
            String videoFileCount = "<font color='black'>Video files: </font>";
            String countOfVideoFiles = "<font color='white'><b>" + fileCount + "</b></font>";
            String displayFiles = videoFileCount + countOfVideoFiles;
            holder.fileCount.setText(Html.fromHtml(displayFiles), TextView.BufferType.SPANNABLE);
            // Thumbnail loading is handed to the loader together with the row's icon view.
            thumbnailLoader.requestThumbnail(holder.icon, (long) folder.getVideoId());
        }
        // The slide-in animation restarts on every bind, including recycled rows while scrolling.
        convertView.startAnimation(AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.slide_right_to_left));
        return convertView;
    }
}
