/*
 * Loads province and city lists from an asset when initProvinceDatas is called; until then both
 * getters return empty data. Each line is split on =, the left side giving a province and the
 * right side, split on commas, giving its cities. For example, a line A=B,C yields province A with
 * cities [B, C].
 */
package yl.hw.com.app.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 省市数据，读取assets/province_city.txt（每行：省=市,市）
 */
public class AreaUtil {
    /**
     * Starts as an empty array rather than null, so callers reading it before init get no
     * provinces.
     */
    private String[] mProvinceDatas = new String[0];
    /**
     * Never cleared, so a second init overwrites the provinces it reads again and keeps the
     * others.
     */
    private Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();

    public void initProvinceDatas(Context context) {
        List<String> provinces = new ArrayList<String>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("province_city.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split("=");
                // Lines without exactly one = are skipped, and so are blank lines. A line such as
                // A= is skipped too, because split drops the trailing empty part and leaves one
                // piece.
                if (parts.length == 2) {
                    provinces.add(parts[0]);
                    mCitisDatasMap.put(parts[0], parts[1].split(","));
                }
            }
            reader.close();
        } catch (Exception e) {
            MyLog.e("===读取省市数据失败", e);
        }
        // Runs even after a read error, so provinces read before the failure are kept.
        mProvinceDatas = provinces.toArray(new String[provinces.size()]);
    }

    public String[] getmProvinceDatas() {
        return mProvinceDatas;
    }

    public Map<String, String[]> getmCitisDatasMap() {
        return mCitisDatasMap;
    }
}
