package com.seltevex.pratiyogita;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The job drawer's groups and their label slugs, from the lists in Config. Each title starts with
 * a one-character order prefix that CustomExpandableListAdapter drops on display.
 */
public class ExpandableListDataSource {

    public static Map<String, List<String>> getData(Context context) {
        Map<String, List<String>> expandableListData = new LinkedHashMap<>();
        expandableListData.put("1States", withoutEmpty(Config.arrayListStates));
        expandableListData.put("2Cities", withoutEmpty(Config.arrayListCity));
        expandableListData.put("3Union Territories", withoutEmpty(Config.arrayListUnionT));
        expandableListData.put("4Job Categories", withoutEmpty(Config.arrayListJobCategory));
        return expandableListData;
    }

    private static List<String> withoutEmpty(List<String> items) {
        List<String> result = new ArrayList<>();
        for (String item : items) {
            if (!item.isEmpty()) result.add(item);
        }
        return result;
    }
}
