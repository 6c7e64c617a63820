/*
 * Holds one video for the splitter. The list sorts by the file at path (VideoSortOrder), and the
 * grid keeps its selection in isSelected and videoNumber.
 */
package models;

/**
 * One video in the splitter's lists. duration is in milliseconds, as text; isSelected and
 * videoNumber (the badge number, counted from 1) are the split grid's selection.
 */
public class VideoItem {
    public String name;
    public String path;
    public String duration;
    public long size;
    public boolean isSelected;
    public int videoNumber;
}
