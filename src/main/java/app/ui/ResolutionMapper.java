/*
 * Maps a width to a paired value from a fixed table. Entries are scanned in insertion order, and
 * the first key at least as large as the width wins. The keys "71280" and "91280" are both read as
 * 1280 during the scan, and any width above 1920 stops at the first entry.
 */
package app.ui;

import java.util.LinkedHashMap;
import java.util.Map;

public class ResolutionMapper
{
    ///////////////////////////////////////////////////////////////////////////
    // 公有函数
    ///////////////////////////////////////////////////////////////////////////

    public static Map<String, Integer> getResolutionMap()
    {
        // LinkedHashMap keeps insertion order, which both lookups rely on; once 71280 and 91280
        // are read as 1280, the keys ascend.
        Map<String, Integer> resolutionMap = new LinkedHashMap<>();

        resolutionMap.put("176", 144);  // 176 -> 144
        resolutionMap.put("208", 144);  // 208 -> 144
        resolutionMap.put("320", 240);  // 320 - 240
        resolutionMap.put("352", 288);  // 352 - 288
        resolutionMap.put("400", 400);  // 400
        resolutionMap.put("544", 408);  // 544 -> 408
        resolutionMap.put("640", 480);  // 640 -> 480
        resolutionMap.put("720", 720);  // 720 -> 720
        resolutionMap.put("736", 414);  // 736 -> 414
        resolutionMap.put("960", 720);  // 960 -> 720
        resolutionMap.put("71280", 720);  // 71280 -> 720
        resolutionMap.put("91280", 960);  // 91280 -> 960
        resolutionMap.put("1440", 1080);  // 1440 -> 1080
        resolutionMap.put("1536", 864);  // 1536 -> 864
        resolutionMap.put("1920", 1080);  // 1920 -> 1080

        return resolutionMap;
    }

    /**
     * Example: width 1000 passes keys 176 to 960, then matches 71280 read as 1280 and returns 720.
     * Width 1300 skips both 1280 entries and gets 1080 from 1440. Width 0 gets 144 from the first
     * entry, and width 2000 gets 1080.
     */
    public static int findNearestValue(int width)
    {
        Map<String, Integer> resolutionMap = getResolutionMap();
        for (Map.Entry<String, Integer> entry : resolutionMap.entrySet())
        {
            int key = Integer.parseInt(entry.getKey());
            if (key == 71280 || key == 91280)
            {
                key = 1280;
            }
            if (width <= key)
            {
                return entry.getValue();
            }
            else if (width > 1920)
            {
                return 1080;
            }
        }

        return 0;
    }

    /**
     * Same scan as findNearestValue, but it returns the matched key with 71280 and 91280 read as
     * 1280. So width 1000 gives 1280, width 176 gives 176, and any width above 1920 gives 1920.
     */
    public static int findNearestKey(int width)
    {
        Map<String, Integer> resolutionMap = getResolutionMap();
        for (Map.Entry<String, Integer> entry : resolutionMap.entrySet())
        {
            int key = Integer.parseInt(entry.getKey());
            if (key == 71280 || key == 91280)
            {
                key = 1280;
            }
            if (width <= key)
            {
                return key;
            }
            else if (width > 1920)
            {
                return 1920;
            }
        }

        return 0;
    }
}
