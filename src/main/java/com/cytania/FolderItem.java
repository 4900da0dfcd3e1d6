package com.cytania;

/**
 * Holder for a folder's name, absolute path and the media store id of its newest video.
 */
public class FolderItem {
  private String name, path;
  private int videoId;
  private int position = 0;

  public String getName() {
    return name;
  }

  public void setVideoId(int videoId) {
    this.videoId = videoId;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public int getVideoId() {
    return videoId;
  }
}
