/*
 * Shares content by email through a chooser of `ACTION_SEND` handlers. `startShare` first rejects
 * a null share map. For non-image shares it posts `MailSendTask` to the handler. For "img" shares
 * it shows a toast and starts `MailImageLoader` on a new thread, using either the "btye" bytes or
 * the "url". `doMail` builds the intent from "title", "text" and "url", and for image shares it
 * attaches the Uri of `IMAGE_PATH` + `IMAGE_NAME`, so that file has to be written before `doMail`
 * runs.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.ixrilix.android.share.adapter.IxrilixBaseAdapter;
import com.ixrilix.android.share.ui.DialogEdit;
import com.ixrilix.android.share.ui.ToastHelper;

import java.io.File;
import java.util.HashMap;

public class MailAdapter extends IxrilixBaseAdapter {

    /**
     * Computed once when the class loads; it ends with a slash, so `IMAGE_NAME` is appended
     * directly.
     */
    public static final String IMAGE_PATH = Environment
            .getExternalStorageDirectory()
            + "/ixrilix_sina_cache/";

    public static final String IMAGE_NAME = "mail_share_img.jpg";

    DialogEdit userEditDialog = null;
    
    Bitmap mBitmap=null;

    public MailAdapter(Activity activity, HashMap snsMap) {
        super(activity, snsMap);      
        // Matches the "7" code this adapter passes to `sendShareFinish`.
        snsType = 7;

    }

    final void doMail() {
        final Uri data = Uri.parse("mailto:");

        Intent intent = new Intent(Intent.ACTION_SEND, data);
        intent.putExtra(Intent.EXTRA_TEXT, getText());    
        intent.putExtra(Intent.EXTRA_SUBJECT,(String) snsInfoMap.get("title"));
        
        // Only "img" shares get an attachment; every other type sends text and subject alone.
        if(isHasImg())
        {
        	intent.putExtra(Intent.EXTRA_STREAM,getImgUri());
        }
        intent.setType("message/rfc822");
           
        activity.startActivity(Intent.createChooser(intent,
                "请选择Email客户端软件"));
    }
   

    private Uri getImgUri() {
        Uri mUri = null;
        // `Uri.fromFile` does not check that the file exists, so the result is null only if
        // building it throws.
        try {
            mUri = Uri.fromFile(new File(
                    (IMAGE_PATH + IMAGE_NAME)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mUri;

    }

    private String getText() {
        String tmpText = "";
    
        if (!TextUtils.isEmpty((String) snsInfoMap.get("text")))
            tmpText = (String) snsInfoMap.get("text");
    
        // Image shares carrying bytes get title plus text; all others also append the url with no
        // separator. For example, title "A", empty text and url "u" give "Au", and a missing title
        // or url becomes "null" through string concatenation.
        String buf = isHasImg()?snsInfoMap.get("btye") != null ? (snsInfoMap.get("title")
                + tmpText) : snsInfoMap.get("title") + tmpText + snsInfoMap.get("url"):
                	snsInfoMap.get("title") + tmpText + snsInfoMap.get("url");
            
        
        return buf;
    }

    private boolean isHasImg() {
    	
        // Requires a non-null "type" entry in the map.
        return snsInfoMap.get("type").equals("img");
    }



    @Override
    public void startShare() {

    	
    	// Checked before any map lookup, ending the share as failed with code "7".
    	if(snsInfoMap==null) {
    		sendShareFinish(false,"7","snsInfoMap is null");
    		return;
    	}
    	
        if (isHasImg()) {
        	
            ToastHelper.showToast("正在读取图片...",activity,1,true);
            
            if(snsInfoMap.get("btye") != null)
            	new Thread(new MailImageLoader(this, "", (byte[]) snsInfoMap.get("btye"))).start();
            else
            	new Thread(new MailImageLoader(this, (String) snsInfoMap
                    .get("url"), null)).start();
            
        } else
            handler.post(new MailSendTask(this));
    }
}
