/*
 * Builds a fullscreen sticker picker. It gathers sticker groups into one list, stickerGroups:
 * first each pack folder found on external storage, then the bundled drawable sets, chosen by
 * index. A pager adapter turns each group into a StickerFragment page with a tab title. onCreate
 * must fill the list before the adapter is attached, because getCount and getPageTitle read it
 * directly. Pressing back clears the static active flag and finishes with RESULT_OK.
 */
package forest.picnic.sky.cameraedited.filtersky.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import forest.picnic.sky.cameraedited.filtersky.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.StickerFragment;
import unnamed.TabData;
import unnamed.TabNames;

/**
 * stickerGroups is the single source for the pager. Storage groups are appended first and bundled
 * groups last, and no shown code removes entries, so the list is filled once per onCreate.
 */
public class NewStickerActivity extends AppCompatActivity {

    /**
     * Four header views that jump the pager to fixed positions 0 to 3, whichever groups happen to
     * occupy those positions.
     */
    private LinearLayout firstTab, secondTab, thirdTab, fourthTab;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Icons and titles are matched by index: setTabIcons puts tabIcons on tabs 0 to 3, while
     * getPageTitle puts tabTitles on the last four pages.
     */
    private int[] tabIcons = {
            R.drawable.love_1,
            R.drawable.d_1,
            R.drawable.moji_1,
            R.drawable.txt_1
    };

    private String[] tabTitles = {
            "Love",
            "Snap",
            "Emoji",
            "Text"
    };

    private ImageView backButton;
    private StickerPagerAdapter pagerAdapter;
    /**
     * Package-private and passed whole to every fragment, so each page receives all groups and
     * tells its own apart only by the id argument.
     */
    ArrayList<TabData> stickerGroups = new ArrayList<>();
    private RelativeLayout toolbar;
    /**
     * Used only as the loop counter when copying file paths in onCreate.
     */
    private int listIndex;
    /**
     * Static, so it starts true once per process, is set false by onBackPressed, and is never set
     * back to true in this class.
     */
    public static boolean active = true;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sticker);

        backButton = findViewById(R.id.nav_btn_back);

        firstTab = findViewById(R.id.pos0);
        secondTab = findViewById(R.id.pos1);
        thirdTab = findViewById(R.id.pos2);
        fourthTab = findViewById(R.id.pos3);

        // The listener reads viewPager only when clicked, so it sees the field assigned further
        // down in onCreate.
        firstTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });

        secondTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });

        thirdTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(2);
            }
        });

        fourthTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(3);
            }
        });

        // Sticker packs stored on external storage, one folder per pack
        File packsDir = new File(Environment.getExternalStorageDirectory() + "/.STICKER/PIPSTICKER/");

        // Every branch ends in loadCategoryStickers, so the bundled groups are always added, after
        // any storage groups; with no packs folder the list holds only bundled groups.
        if (packsDir.exists()) {
            // listFiles returns null when the path is not a directory or cannot be read, and the
            // check below treats that like an empty folder.
            File[] packEntries = packsDir.listFiles();

            if (packEntries != null && packEntries.length > 0) {
                for (File packDir : packEntries) {
                    // Loose files directly inside the packs folder are skipped; only subfolders
                    // become groups.
                    if (packDir.isDirectory()) {
                        ArrayList<String> stickerImages = new ArrayList<>();

                        TabData tabData = new TabData();
                        // Collects files at any depth under the pack folder, so a pack with nested
                        // subfolders becomes one flat group.
                        List<File> listOfFiles = listFilesRecursively(new File(packDir.getPath() + "/"));

                        String name = packDir.getName();

                        // A folder with no files anywhere inside yields no group, so an empty pack
                        // gets no tab.
                        if (listOfFiles.size() > 0) {

                            for (listIndex = 0; listIndex < listOfFiles.size(); listIndex++) {
                                stickerImages.add(listOfFiles.get(listIndex).getPath());
                            }

                            tabData.setFoldername(name);
                            tabData.setTabPath(packDir.getPath());
                            tabData.setStickerPaths(stickerImages);
                            stickerGroups.add(tabData);
                        }

                    }
                }

                loadCategoryStickers();

            } else {
                loadCategoryStickers();
            }
        } else {
            loadCategoryStickers();
        }

        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewpager);
        // Computed after loading so that every page stays alive; with 3 storage packs plus 4
        // bundled groups the limit is 7.
        viewPager.setOffscreenPageLimit(stickerGroups.size());
        pagerAdapter = new StickerPagerAdapter(getSupportFragmentManager());

        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);
        }

        tabLayout = findViewById(R.id.tabs);
        // Creates one tab per adapter page titled through getPageTitle; the tabs exist only after
        // this call, so setTabIcons has to run afterwards.
        tabLayout.setupWithViewPager(viewPager);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setTabIcons();
    }

    /**
     * Icons are placed by position 0 to 3, so they land on the first four tabs whether those hold
     * storage packs or bundled groups; getTabAt returns null for a position that does not exist.
     */
    private void setTabIcons() {
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(3).setIcon(tabIcons[3]);
    }

    /**
     * Appends one group per entry in TabNames.tabNames, with drawable ids picked by the loop
     * index; an index above 3 matches no case and gets an empty id list.
     */
    public void loadCategoryStickers() {

        for (int i = 0; i < TabNames.tabNames.length; i++) {

            listAssetFiles(TabNames.tabNames[i]);
            ArrayList<Integer> stickerIds = new ArrayList<>();
            TabData tabData = new TabData();

            tabData.setFoldername(TabNames.tabNames[i]);
            // Bundled groups carry the literal path "0" and drawable ids, whereas storage groups
            // carry their directory path and file paths.
            tabData.setTabPath("0");
            switch (i) {
                case 0:

                    stickerIds.add(R.drawable.r_1);
                    stickerIds.add(R.drawable.r_2);
                    stickerIds.add(R.drawable.r_3);
                    stickerIds.add(R.drawable.r_4);
                    stickerIds.add(R.drawable.r_5);
                    stickerIds.add(R.drawable.r_6);
                    stickerIds.add(R.drawable.r_7);
                    stickerIds.add(R.drawable.r_8);
                    stickerIds.add(R.drawable.r_9);
                    stickerIds.add(R.drawable.r_10);
                    stickerIds.add(R.drawable.r_11);
                    stickerIds.add(R.drawable.r_12);
                    stickerIds.add(R.drawable.r_13);
                    stickerIds.add(R.drawable.r_14);
                    stickerIds.add(R.drawable.r_15);
                    stickerIds.add(R.drawable.r_26);
                    stickerIds.add(R.drawable.r_27);
                    stickerIds.add(R.drawable.r_28);
                    stickerIds.add(R.drawable.r_16);
                    stickerIds.add(R.drawable.r_17);
                    stickerIds.add(R.drawable.r_19);
                    stickerIds.add(R.drawable.r_20);
                    stickerIds.add(R.drawable.r_21);
                    stickerIds.add(R.drawable.r_22);
                    stickerIds.add(R.drawable.r_23);
                    stickerIds.add(R.drawable.r_24);

                    break;
                case 1:

                    stickerIds.add(R.drawable.d_1);
                    stickerIds.add(R.drawable.d_2);
                    stickerIds.add(R.drawable.d_3);
                    stickerIds.add(R.drawable.d_4);
                    stickerIds.add(R.drawable.d_5);
                    stickerIds.add(R.drawable.d_6);
                    stickerIds.add(R.drawable.d_7);
                    stickerIds.add(R.drawable.d_8);
                    stickerIds.add(R.drawable.d_9);
                    stickerIds.add(R.drawable.d_10);
                    stickerIds.add(R.drawable.d_11);
                    stickerIds.add(R.drawable.d_12);
                    stickerIds.add(R.drawable.d_13);
                    stickerIds.add(R.drawable.d_14);
                    stickerIds.add(R.drawable.d_15);
                    stickerIds.add(R.drawable.d_16);
                    stickerIds.add(R.drawable.d_17);
                    stickerIds.add(R.drawable.d_18);
                    stickerIds.add(R.drawable.d_19);
                    stickerIds.add(R.drawable.d_20);
                    stickerIds.add(R.drawable.d_21);
                    stickerIds.add(R.drawable.d_22);
                    stickerIds.add(R.drawable.d_23);
                    stickerIds.add(R.drawable.d_24);
                    stickerIds.add(R.drawable.d_25);
                    stickerIds.add(R.drawable.d_26);
                    stickerIds.add(R.drawable.d_27);
                    stickerIds.add(R.drawable.d_28);
                    stickerIds.add(R.drawable.d_29);
                    stickerIds.add(R.drawable.d_30);
                    stickerIds.add(R.drawable.d_31);
                    stickerIds.add(R.drawable.d_32);
                    stickerIds.add(R.drawable.d_33);
                    stickerIds.add(R.drawable.d_34);
                    stickerIds.add(R.drawable.d_35);
                    stickerIds.add(R.drawable.d_36);

                    break;
                case 2:

                    stickerIds.add(R.drawable.moji_1);
                    stickerIds.add(R.drawable.moji_2);
                    stickerIds.add(R.drawable.moji_3);
                    stickerIds.add(R.drawable.moji_4);
                    stickerIds.add(R.drawable.moji_5);
                    stickerIds.add(R.drawable.moji_6);
                    stickerIds.add(R.drawable.moji_7);
                    stickerIds.add(R.drawable.moji_8);
                    stickerIds.add(R.drawable.moji_9);
                    stickerIds.add(R.drawable.moji_10);
                    stickerIds.add(R.drawable.moji_11);
                    stickerIds.add(R.drawable.moji_12);
                    stickerIds.add(R.drawable.moji_13);
                    stickerIds.add(R.drawable.moji_14);
                    stickerIds.add(R.drawable.moji_15);
                    stickerIds.add(R.drawable.moji_16);
                    stickerIds.add(R.drawable.moji_17);
                    stickerIds.add(R.drawable.moji_18);
                    stickerIds.add(R.drawable.moji_19);
                    stickerIds.add(R.drawable.moji_20);
                    stickerIds.add(R.drawable.moji_21);
                    stickerIds.add(R.drawable.moji_22);
                    stickerIds.add(R.drawable.moji_23);
                    stickerIds.add(R.drawable.moji_24);
                    stickerIds.add(R.drawable.moji_25);
                    stickerIds.add(R.drawable.moji_27);
                    stickerIds.add(R.drawable.moji_28);
                    stickerIds.add(R.drawable.moji_29);
                    stickerIds.add(R.drawable.moji_30);
                    stickerIds.add(R.drawable.moji_31);
                    stickerIds.add(R.drawable.moji_32);
                    stickerIds.add(R.drawable.moji_33);
                    stickerIds.add(R.drawable.moji_34);
                    stickerIds.add(R.drawable.moji_35);
                    stickerIds.add(R.drawable.moji_36);
                    stickerIds.add(R.drawable.moji_37);
                    stickerIds.add(R.drawable.moji_38);

                    break;
                case 3:

                    stickerIds.add(R.drawable.txt_1);
                    stickerIds.add(R.drawable.txt_2);
                    stickerIds.add(R.drawable.txt_3);
                    stickerIds.add(R.drawable.txt_4);
                    stickerIds.add(R.drawable.txt_5);
                    stickerIds.add(R.drawable.txt_6);
                    stickerIds.add(R.drawable.txt_7);
                    stickerIds.add(R.drawable.txt_8);
                    stickerIds.add(R.drawable.txt_9);
                    stickerIds.add(R.drawable.txt_10);
                    stickerIds.add(R.drawable.txt_11);
                    stickerIds.add(R.drawable.txt_12);
                    stickerIds.add(R.drawable.txt_13);
                    stickerIds.add(R.drawable.txt_14);
                    stickerIds.add(R.drawable.txt_15);
                    stickerIds.add(R.drawable.txt_16);
                    stickerIds.add(R.drawable.txt_17);
                    stickerIds.add(R.drawable.txt_18);
                    stickerIds.add(R.drawable.txt_19);
                    stickerIds.add(R.drawable.txt_20);
                    stickerIds.add(R.drawable.txt_21);
                    stickerIds.add(R.drawable.txt_22);
                    stickerIds.add(R.drawable.txt_23);
                    stickerIds.add(R.drawable.txt_24);
                    stickerIds.add(R.drawable.txt_25);
                    stickerIds.add(R.drawable.txt_26);
                    stickerIds.add(R.drawable.txt_27);
                    stickerIds.add(R.drawable.txt_28);
                    stickerIds.add(R.drawable.txt_29);
                    stickerIds.add(R.drawable.txt_30);
                    stickerIds.add(R.drawable.txt_31);
                    stickerIds.add(R.drawable.txt_32);
                    stickerIds.add(R.drawable.txt_33);
                    stickerIds.add(R.drawable.txt_34);
                    stickerIds.add(R.drawable.txt_35);
                    stickerIds.add(R.drawable.txt_36);
                    break;
            }

            tabData.setStickerIds(stickerIds);
            stickerGroups.add(tabData);
        }
    }

    /**
     * Returns the entry names under an asset path, or null when the path lists nothing or the
     * asset manager throws IOException, so callers must check for null.
     */
    private String[] listAssetFiles(String path) {
        try {
            String[] list = getAssets().list(path);
            if (list.length > 0) {
                return list;
            }
        } catch (IOException ignored) {

        }

        return null;
    }


    /**
     * Depth-first walk that returns only non-directory entries, flattening nested folders into one
     * list. An unreadable or non-directory root gives an empty list rather than null. For
     * pack/a.png and pack/sub/b.png the result holds both files, b.png found through the recursive
     * call; the order follows listFiles and is not sorted.
     */
    private List<File> listFilesRecursively(File root) {
        List<File> files = new ArrayList<>();
        File[] filesInDir = root.listFiles();
        if (filesInDir == null) {
            return files;
        }

        for (File file : filesInDir) {
            if (file.isDirectory()) {
                files.addAll(listFilesRecursively(file));
            } else {
                files.add(file);
            }
        }

        return files;
    }

    @Override
    public void onBackPressed() {
        active = false;
        // The result is set before finish so that it reaches the caller; leaving through back
        // always reports RESULT_OK.
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Each page is a new StickerFragment built from its position and the shared list. The adapter
     * keeps no copy of the groups, so its count and titles follow stickerGroups directly.
     */
    class StickerPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public StickerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // The position travels as a decimal string, so page 5 gets "5".
            bundle.putString("id", "" + position);
            // The whole group list goes with every page, not only the group for this position.
            bundle.putSerializable("mylist", stickerGroups);
            StickerFragment fragment = new StickerFragment();
            fragment.setArguments(bundle);

            return fragment;
        }

        @Override
        public int getCount() {
            // Page count equals group count, storage packs plus bundled groups, so with none on
            // storage it is the number of bundled groups.
            return stickerGroups.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Storage groups come first and take their folder name; the bundled groups after them
            // take the fixed four titles in order.
            int bundled = position - (stickerGroups.size() - tabTitles.length);
            // With 2 storage packs and 4 bundled groups there are 6 pages. Position 1 gives 1 - (6
            // - 4) = -1, so it uses that pack's folder name. Position 3 gives 1, so it becomes
            // "Snap".
            return bundled >= 0 ? tabTitles[bundled] : stickerGroups.get(position).foldername;
        }
    }
}
