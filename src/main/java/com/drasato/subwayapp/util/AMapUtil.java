package com.drasato.subwayapp.util;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;

/**
 * Texts for a bus route plan.
 */
public class AMapUtil {

    /**
     * The plan's line names in riding order, each without its "(terminus--terminus)" part.
     */
    public static String getBusPathTitle(BusPath busPath) {
        StringBuilder title = new StringBuilder();
        for (BusStep step : busPath.getSteps()) {
            for (RouteBusLineItem line : step.getBusLines()) {
                // The greedy pattern removes everything from the first "(" to the last ")". The "
                // > " separator goes only between names.
                title.append(title.length() == 0 ? "" : " > ").append(line.getBusLineName().replaceAll("\\(.*\\)", ""));
            }
        }
        return title.toString();
    }

    /**
     * The plan's time, distance and walking distance, e.g. "1小时5分钟 | 12.3公里 | 步行800米".
     */
    public static String getBusPathDes(BusPath busPath) {
        return getFriendlyTime(busPath.getDuration()) + " | " + getFriendlyLength(busPath.getDistance())
                + " | 步行" + getFriendlyLength(busPath.getWalkDistance());
    }

    public static String getFriendlyTime(long second) {
        // Seconds are rounded up to whole minutes. 61 s gives 2分钟; 3900 s gives 65 minutes, shown
        // as 1小时5分钟.
        long minutes = (second + 59) / 60;
        return minutes >= 60 ? minutes / 60 + "小时" + minutes % 60 + "分钟" : minutes + "分钟";
    }

    public static String getFriendlyLength(float meters) {
        // From 1000 m up the length is shown in kilometres with one decimal (12345 gives 12.3公里).
        // Below that it is whole metres (799.6 gives 800米).
        return meters >= 1000 ? String.format("%.1f公里", meters / 1000) : Math.round(meters) + "米";
    }
}
