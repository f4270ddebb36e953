/*
 * Describes one sticker tab: a folder name, a tab path, sticker file paths and drawable resource
 * IDs, each set through a setter. It is Serializable so a list of tabs can travel in fragment
 * arguments, as StickerFragment reads it.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public class TabData implements Serializable {
    public String foldername;
    public String tabPath;
    ArrayList<String> stickerPaths;
    ArrayList<Integer> stickerIds;



    /**
     * Leaves stickerIds out of the text.
     */
    @Override
    public String toString() {
        return "TabData{" +
                "foldername='" + foldername + '\'' +
                ", tabpath='" + tabPath + '\'' +
                ", stickerpath=" + stickerPaths +
                '}';
    }

    public void setFoldername(String foldername) {
        this.foldername = foldername;
    }

    public void setTabPath(String tabPath) {
        this.tabPath = tabPath;
    }

    public void setStickerPaths(ArrayList<String> stickerPaths) {
        this.stickerPaths = stickerPaths;
    }

    public void setStickerIds(ArrayList<Integer> stickerIds) {
        this.stickerIds = stickerIds;
    }

    /**
     * Returns the list itself, so changes the caller makes reach this tab.
     */
    public ArrayList<Integer> getStickerIds() {
        return stickerIds;
    }
}
