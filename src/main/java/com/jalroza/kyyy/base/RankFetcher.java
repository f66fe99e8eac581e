/*
 * Asks a remote service for the user's rank. getRank counts the nonzero wordStates slots across
 * all of learnManager's records, then sends that count and the device id in a GET query to
 * getrank.php under MainActivity.baseUrl. It parses the response body as an integer, and the HTTP
 * call blocks the calling thread.
 */
package com.jalroza.kyyy.base;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.jalroza.kyyy.activity.MainActivity;
import com.jalroza.kyyy.data.StudyRecord;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class RankFetcher {

	public static int getRank(Context context) {

		// This counts nonzero slots, not words: a record whose wordStates are {t1, t2, 0, 0} adds
		// 2.
		int learnedCnt = 0;
		for (int i = 0; i < MainActivity.learnManager.records.size(); i++) {
			StudyRecord record = (StudyRecord) MainActivity.learnManager.records
					.get(i);
			for (int j = 0; j < record.wordStates.length; j++) {
				if (record.wordStates[j] != 0)
					learnedCnt++;
			}
		}

		// -1 is returned for a non-200 status, for a body that is not an integer, or for any
		// exception such as a network failure.
		int rank = -1;
		TelephonyManager telephonyManager = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE));
		String deviceid = telephonyManager.getDeviceId();
		String url = MainActivity.baseUrl
				+ "/getrank.php?"
				+ ("user_id=" + deviceid + "&app_id=YOUR_APP_ID&study_cnt=" + learnedCnt);

		HttpGet getMethod = new HttpGet(url);
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpResponse response = httpClient.execute(getMethod);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String strResult = EntityUtils.toString(response.getEntity());
				rank = Integer.parseInt(strResult);
			}
		} catch (Exception e) {
			rank = -1;
			e.printStackTrace();
		} finally {
			// The client's connection manager is shut down on every path, so each call builds and
			// discards its own client.
			httpClient.getConnectionManager().shutdown();
		}

		return rank;
	}
}
