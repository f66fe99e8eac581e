/*
 * Background thread that fills the browser view's drawable and bitmap fields for its toolbar. The
 * background comes from an image resource id registered in AdManager's image map when that id
 * resolves, and otherwise from a bundled stream; the button bitmaps are loaded by file name. When
 * done it sends message 0 to the browser's handler, so the UI can apply the images only after they
 * are set.
 */
package com.ixrilix.android.ads.views;

import android.graphics.drawable.Drawable;

import com.ixrilix.android.ads.AdManager;
import com.ixrilix.android.ads.util.AdCommonUtil;

import java.io.InputStream;

//读取资源文件的线程
 class ResourceLoaderThread extends Thread {
   final AdBrowserView browser;
  
   ResourceLoaderThread(AdBrowserView browser) {
     this.browser=browser;
   }



   @Override
    public void run() {
        // 设置背景
        if(AdManager.getImageSource()!=null&&AdManager.getImageSource().containsKey("ixrilix_bg.png")){
            int id=(Integer) AdManager.getImageSource().get("ixrilix_bg.png");
            if(AdCommonUtil.hasResource(browser.getResources(), id)){
                browser.backgroundDrawable = browser.getResources().getDrawable(id);
            }
        }
        // Also runs when the map had the key but the id did not resolve, so the stream covers both
        // a missing entry and a stale id.
        if(browser.backgroundDrawable==null){
            InputStream bgStream =  AdCommonUtil.openStream(browser, "ixrilix_bg.png");
            browser.backgroundDrawable = Drawable.createFromStream(bgStream, "bg");
            AdCommonUtil.closeStream(bgStream);
        }

        browser.handleCloseBitmap = AdCommonUtil.loadBitmap(browser, "ixrilix_handleclose.png");        // 关闭按钮
        browser.handleOpenBitmap = AdCommonUtil.loadBitmap(browser, "ixrilix_handleopen.png");        // 打开按钮
        browser.backBitmap = AdCommonUtil.loadBitmap(browser, "ixrilix_back.png");              // 返回按钮
        browser.finishBitmap = AdCommonUtil.loadBitmap(browser, "ixrilix_finish.png");            // 结束按钮
        browser.forwardBitmap = AdCommonUtil.loadBitmap(browser, "ixrilix_go.png");                // 前进按钮
        browser.stopBitmap = AdCommonUtil.loadBitmap(browser, "ixrilix_stop.png");              // 停止按钮
        browser.shareBitmap = AdCommonUtil.loadBitmap(browser, "ixrilix_share.png");
        browser.shareGrayBitmap = AdCommonUtil.loadBitmap(browser, "ixrilix_share_gray.png");

        if (browser.messageHandler != null) {
            browser.messageHandler.sendEmptyMessage(0);
        }
    }
}
