/*
 * Shows the stickers of one tab in a three-column grid. onCreate reads the tab index string under
 * "id" and the serialized TabData list under "mylist" from the arguments. The Fragment lifecycle
 * runs onCreate before onCreateView, which inflates the layout and calls initRecycler to build a
 * StickerPageAdapter from the chosen tab's sticker IDs.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import forest.picnic.sky.cameraedited.filtersky.R;

import java.util.ArrayList;

public class StickerFragment extends Fragment{
    View rootView;
    RecyclerView stickerRecycler;
    GridLayoutManager layoutManager;
    ArrayList<TabData> tabs;
    String tabIndex;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.sticker_fragment, container, false);
        initRecycler();

        return rootView;
    }

    public void initRecycler(){

        stickerRecycler = rootView.findViewById(R.id.gridSticker);
        layoutManager = new GridLayoutManager(getActivity(), 3);
        stickerRecycler.setLayoutManager(layoutManager);

        // tabIndex is parsed as an index into tabs, so it must be a numeric string within range;
        // without arguments both are null and this throws.
        StickerPageAdapter stickerPageAdapter = new StickerPageAdapter(getActivity(),tabs.get(Integer.parseInt(tabIndex)).getStickerIds(),tabIndex,tabs);
        stickerRecycler.setAdapter(stickerPageAdapter);

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabIndex = getArguments().getString("id");
            // The arguments must carry an ArrayList whose elements are TabData. The element type
            // is not checked here, so a wrong one fails later, in initRecycler.
            tabs = (ArrayList<TabData>) getArguments().getSerializable("mylist");

        }
    }
}
