/*
 * Background thread that turns a JSON string with title, icon and url fields into a home-screen
 * shortcut. It downloads and decodes the icon, builds a launcher INSTALL_SHORTCUT intent that
 * wraps a second intent carrying the url, and broadcasts it through the browser view.
 */
package com.ixrilix.android.ads.views;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ixrilix.android.ads.util.AdCommonUtil;
import com.ixrilix.android.ads.util.AdDownloadUtil;
import com.ixrilix.android.ads.util.LogUtil;

import org.json.JSONObject;

class BookmarkThread extends Thread {
  final AdBrowserView browser;
  
    private final String json;

    BookmarkThread(AdBrowserView browser, String json) {
      this.browser = browser;
        this.json = json;
    }

    @Override
    public void run() {
        // Any failure, from malformed JSON to a failed download or decode, is caught here and only
        // logged, so no shortcut broadcast is sent.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String title = AdCommonUtil.getJsonString(jsonObject, "title");
            String iconUrl = AdCommonUtil.getJsonString(jsonObject, "icon");
            String linkUrl = AdCommonUtil.getJsonString(jsonObject, "url");
            // 下载图片
            byte[] imgData = AdDownloadUtil.download(iconUrl);
            Bitmap image = AdCommonUtil.decodeBitmap(imgData);

            Uri bookmarkUrl = Uri.parse(linkUrl);    // URL值
            Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);       // 快捷方式的标题
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, image);       // 快捷方式的图标

            // This is the intent placed under EXTRA_SHORTCUT_INTENT, the one launched when the
            // shortcut is tapped; it carries only the parsed url as data and has no action set.
            Intent intent = new Intent();
            intent.setData(bookmarkUrl);
            shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);    // 快捷方式的动作

            // 发送广播
            browser.sendBroadcast(shortcutIntent);

        } catch (Exception e) {
            LogUtil.addErrorLog("addbaseBookmark error:"+e.toString());
        }

    }
}
