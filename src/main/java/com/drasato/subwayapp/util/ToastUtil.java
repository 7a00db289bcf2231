/*
 * Turns AMap service error codes into toasts for the user and framed Logcat reports, and also
 * shows plain long toasts for a string or a string resource. A known code is mapped to its message
 * by throwing an AMapException, and the catch around the switch at once turns it into a toast. An
 * unknown code gets a generic message instead. Both paths end in a boxed log block written at info
 * level under one tag. The block is framed by a rule built once when the class loads.
 */
package com.drasato.subwayapp.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.services.core.AMapException;

public class ToastUtil {

    /**
     * Width of the log frame; the static block repeats LINE_CHAR this many times to build LINE.
     */
    final static int LENGTH = 80;
    final static String LINE_CHAR = "=";
    final static String BOARD_CHAR = "|";
    /**
     * The static initializer below replaces this empty value with the full 80-character rule
     * before any method that logs can run.
     */
    static String LINE = "";

    /**
     * Logcat tag on every line that print writes, so a whole report can be filtered out as one
     * block.
     */
    public static final String TAG = "AMAP_ERROR";
    static {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            builder.append(LINE_CHAR);
        }
        LINE = builder.toString();
    }

    /**
     * Uses the application context and the long duration, so the toast does not rely on the
     * caller's own context; a null context throws before any toast is made.
     */
    public static void show(Context context, String info) {
        Toast.makeText(context.getApplicationContext(), info, Toast.LENGTH_LONG).show();

    }

    /**
     * Same as the string version, but takes a string resource id, which Toast resolves against the
     * application context.
     */
    public static void show(Context context, int infoResId) {
        Toast.makeText(context.getApplicationContext(), infoResId, Toast.LENGTH_LONG).show();
    }

    /**
     * Each listed code throws an AMapException that carries its message, and the catch below shows
     * and logs that message. For example, 1002 throws, is caught, toasts the key message and calls
     * logError with it and 1002. Codes not in the list, such as 1805 or 0, fall to the default
     * branch instead. Any other exception raised inside the try also lands in the catch.
     */
    public static void showerror(Context context, int errorCode) {
        try {
            switch (errorCode) {
                case 1001:
                    throw new AMapException("用户签名未通过");
                case 1002:
                    throw new AMapException("用户key不正确或过期");
                case 1003:
                    throw new AMapException("请求服务不存在");
                case 1004:
                    throw new AMapException("访问已超出日访问量");
                case 1005:
                    throw new AMapException("用户访问过于频繁");
                case 1006:
                    throw new AMapException("用户IP无效");
                case 1007:
                    throw new AMapException("用户域名无效");
                case 1008:
                    throw new AMapException("用户MD5安全码未通过");
                case 1009:
                    throw new AMapException("请求key与绑定平台不符");
                case 1010:
                    throw new AMapException("IP访问超限");
                case 1011:
                    throw new AMapException("服务不支持https请求");
                case 1012:
                    throw new AMapException("权限不足，服务请求被拒绝");
                case 1013:
                    throw new AMapException("开发者删除了key，key被删除后无法正常使用");
                case 1100:
                    throw new AMapException("请求服务响应错误");
                case 1101:
                    throw new AMapException("引擎返回数据异常");
                case 1102:
                    throw new AMapException("服务端请求链接超时");
                case 1103:
                    throw new AMapException("读取服务结果超时");
                case 1200:
                    throw new AMapException("请求参数非法");
                case 1201:
                    throw new AMapException("缺少必填参数");
                case 1202:
                    throw new AMapException("请求协议非法");
                case 1203:
                    throw new AMapException("其他未知错误");
                case 1800:
                    throw new AMapException("没有对应的错误");
                case 1801:
                    throw new AMapException("协议解析错误 - ProtocolException");
                case 1802:
                    throw new AMapException("socket 连接超时 - SocketTimeoutException");
                case 1803:
                    throw new AMapException("url异常 - MalformedURLException");
                case 1804:
                    throw new AMapException("未知主机 - UnKnowHostException");
                case 1806:
                    throw new AMapException("http或socket连接失败 - ConnectionException");
                case 1900:
                    throw new AMapException("未知错误");
                case 1901:
                    throw new AMapException("无效的参数 - IllegalArgumentException");
                case 1902:
                    throw new AMapException("IO 操作异常 - IOException");
                case 1903:
                    throw new AMapException("空指针异常 - NullPointException");
                case 2000:
                    throw new AMapException("tableID格式不正确不存在");
                case 2001:
                    throw new AMapException("ID不存在");
                case 2002:
                    throw new AMapException("服务器维护中");
                case 2003:
                    throw new AMapException("key对应的tableID不存在");
                case 2100:
                    throw new AMapException("找不到对应的userid信息,请检查您提供的userid是否存在");
                case 2101:
                    throw new AMapException("App key未开通“附近”功能,请注册附近KEY");
                case 2200:
                    throw new AMapException("已开启自动上传");
                case 2201:
                    throw new AMapException("USERID非法");
                case 2202:
                    throw new AMapException("NearbyInfo对象为空");
                case 2203:
                    throw new AMapException("两次单次上传的间隔低于7秒");
                case 2204:
                    throw new AMapException("Point为空，或与前次上传的相同");
                case 3000:
                    throw new AMapException("规划点（包括起点、终点、途经点）不在中国陆地范围内");
                case 3001:
                    throw new AMapException("规划点（起点、终点、途经点）附近搜不到路");
                case 3002:
                    throw new AMapException("路线计算失败，通常是由于道路连通关系导致");
                case 3003:
                    throw new AMapException("起点终点距离过长");
                case 4000:
                    throw new AMapException("短串分享认证失败");
                case 4001:
                    throw new AMapException("短串请求失败");
                default:
                    // For an unknown code the toast shows the generic failure prefix followed by
                    // the raw number. It uses the passed context rather than the application
                    // context, and the log uses the same prefix as its message.
                    Toast.makeText(context, "查询失败：" + errorCode, Toast.LENGTH_LONG).show();
                    logError("查询失败", errorCode);
                    break;
            }
        } catch (Exception e) {
            // For a listed code, the message here is the text that its case gave the
            // AMapException, so the toast and the log name that code's meaning.
            Toast.makeText(context.getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            logError(e.getMessage(), errorCode);
        }
    }

    /**
     * Writes one framed report in this order: rule, space-padded heading, rule, the message, the
     * code, a blank spacer, help lines that point to the service's error-code page, and a closing
     * rule. Each line goes through print, so all of them share TAG and the info level.
     */
    private static void logError(String errorMsg, int errorCode) {
        print(LINE);
        print("                                   错误信息                                     ");
        print(LINE);

        print(errorMsg);// 错误信息
        print("错误码: " + errorCode);
        print("                                                                               ");
        print("如果需要更多信息，请根据错误码到以下地址进行查询");
        print("  http://lbs.amap.com/api/android-sdk/guide/map-tools/error-code/");
        print("如若仍无法解决问题，请将全部log信息提交到工单系统，多谢合作");
        print(LINE);
    }

    private static void printLog(String errorMsg) {
        if (errorMsg.length() < (LENGTH - 2)) {
            StringBuilder infoBuilder = new StringBuilder();
            infoBuilder.append(BOARD_CHAR);
            infoBuilder.append(errorMsg);

            for (int i = 0; i < LENGTH - 2 - errorMsg.length(); i++) {
                infoBuilder.append(" ");
            }
            infoBuilder.append(BOARD_CHAR);
            print(infoBuilder.toString());
        } else {
            print(BOARD_CHAR + errorMsg.substring(0, LENGTH - 2) + BOARD_CHAR);
            printLog(errorMsg.substring(LENGTH - 2));
        }
    }

    /**
     * The one place report lines are written; changing the level or tag here changes every line
     * that logError writes.
     */
    private static void print(String msg) {
        Log.i(TAG, msg);
    }

}
