package com.cytania;

/**
 * Holder for a folder's name, absolute path and video count value.
 */
public class FolderItem {
  private String name, path;
  private int videoCount;
  private int position = 0;

  public String getName() {
    return name;
  }

  public void setVideoCount(int videoCount) {
    this.videoCount = videoCount;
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

  public int getVideoCount() {
    return videoCount;
  }
}
