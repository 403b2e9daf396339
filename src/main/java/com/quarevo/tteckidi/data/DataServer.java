package com.quarevo.tteckidi.data;

import android.content.Context;

import com.quarevo.tteckidi.R;
import com.quarevo.tteckidi.bean.BaseItemBean;
import com.quarevo.tteckidi.bean.SectionItem;

import java.util.List;

/**
 * Builds the fixed item lists the pages show.
 */
public class DataServer {

    private static final int[] NAME_TYPES = {
            R.string.name_type_first, R.string.name_type_second, R.string.name_type_third,
            R.string.name_type_fourth, R.string.name_type_fifth, R.string.name_type_sixth,
            R.string.name_type_seventh, R.string.name_type_eighth, R.string.name_type_ninth
    };

    /**
     * Adds the watch name choices: the preset names as types 1 to 9, then the custom entry as type 0.
     */
    public static void loadSectionItems(Context context, List<SectionItem> list) {
        for (int i = 0; i < NAME_TYPES.length; i++) {
            list.add(new SectionItem(new BaseItemBean(i + 1, context.getString(NAME_TYPES[i]))));
        }
        list.add(new SectionItem(new BaseItemBean(0, context.getString(R.string.name_type_tenth))));
    }
}
