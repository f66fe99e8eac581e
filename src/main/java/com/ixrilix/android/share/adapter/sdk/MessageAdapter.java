/*
 * Shares text by SMS. `startShare` rejects a null map and image shares that carry raw bytes, then
 * opens the messaging app through `doMessage`. Any exception from that launch is logged and
 * reported as failure code "8". `getMsgBody` joins title, text and url with spaces after
 * `checkSnsText` has replaced empty text with "".
 */
package com.ixrilix.android.share.adapter.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.ixrilix.android.share.adapter.IxrilixBaseAdapter;
import com.ixrilix.android.share.ui.DialogEdit;
import com.ixrilix.android.share.util.ShareLog;

import java.io.File;
import java.util.HashMap;

public class MessageAdapter extends IxrilixBaseAdapter{
	DialogEdit userEditDialog;
	
	public MessageAdapter(Activity activity, HashMap snsMap) {
        super(activity, snsMap);
    }
	
	private void doComposeMessage()
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		// Allows starting the activity from a context outside an existing task stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		intent.putExtra("subject", (String)snsInfoMap.get("title"));
		intent.putExtra("sms_body", getMsgBody()); 
		intent.putExtra("compose_mode",false);
		intent.putExtra("exit_on_sent",true);
		
		// Attaches a jpeg cached under the external storage directory by its file Uri.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/ixrilix_sina_cache/sina_share_temp"+".jpg")));
		// Names the MMS compose activity explicitly, so no chooser is shown and the launch depends
		// on that component existing.
		intent.setClassName("com.android.mms", "com.android.mms.ui.ComposeMessageActivity"); 
        intent.setType("image/jpeg");
           
		activity.startActivity(intent);
	}
		
	private void doMessage()
	{
        final Uri data = Uri.parse("smsto:");
      

        Intent intent = new Intent(Intent.ACTION_VIEW, data);
        intent.putExtra("sms_body", getMsgBody());
        intent.setType("vnd.android-dir/mms-sms");
        // Request code 1001 identifies this launch in the activity's result callback.
        activity.startActivityForResult(intent,1001);
	}

	private String getMsgBody() {
		checkSnsText();
		
		// With title "T", text "" and url "u" the body is "T  u", with two spaces; a missing title
		// or url prints as "null".
		return snsInfoMap.get("title") + " " + snsInfoMap.get("text")+ " "+snsInfoMap.get("url");
	}
	
	
	@Override
	public void checkSnsText()
	{
		// Writes back into the shared map, so later readers of "text" also see "" instead of null.
		if(TextUtils.isEmpty((String)snsInfoMap.get("text")))
			snsInfoMap.put("text", "");
	}


	@Override
	public void startShare() {
		
		if(snsInfoMap==null) {
	    	sendShareFinish(false,"8","snsInfoMap is null");
	    	return;
		}
		
		// Raw image bytes cannot go into an SMS body, so such shares fail immediately.
		if(snsInfoMap.get("type").equals("img")&&snsInfoMap.get("btye")!=null)
		{
			sendShareFinish(false,"8","不支持分享二进制图片");
		}
		else
		{
			// Launch errors are logged and end the share as failed.
			try {
				doMessage();
			} catch (Exception e) {
				ShareLog.debug("ShareMessage:"+e.toString());
				e.printStackTrace();
				sendShareFinish(false,"8",e.toString());
			}
		}
	}	
	
}
