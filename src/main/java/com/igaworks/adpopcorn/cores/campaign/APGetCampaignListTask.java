/*
 * Fetches one page of offerwall campaigns by form POST, stores the parsed list on the SDK instance
 * under the page index, and reports the result as a broadcast intent. The shared parameter
 * object's downloading flag is set at the start of the background step and cleared in
 * onPostExecute. doInBackground returns null for any failure, and that null, the timeout flag and
 * ErrorPopup together choose which broadcast goes out.
 */
package com.igaworks.adpopcorn.cores.campaign;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.igaworks.adpopcorn.cores.AdPOPcornParameter;
import com.igaworks.adpopcorn.cores.AdPOPcornSDKVer2;
import com.igaworks.adpopcorn.cores.jsonparser.APOfferwallCampaignJsonParser;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class APGetCampaignListTask extends AsyncTask<Void, Object, String>{
	
	private String TAG="ApGetCampaignListTask";
	private Context context;

	private AdPOPcornParameter params;

	private String httpResponseString = "";
	
	/**
	 * When false, every failure is reported with the FAIL action; when true, failures are reported
	 * with the ALERT or SERVER_ERROR action.
	 */
	private boolean ErrorPopup = false;

	private boolean serverTimeout = false;
	
	private String SUCCESS_TO_GET_CAMPAIGN = "com.IGAWorks.AdPOPcorn.SUCCESS";
	private String FAIL_TO_GET_CAMPAIGN = "com.IGAWorks.AdPOPcorn.FAIL";
	private String SHOW_ERROR_DIALOG = "com.IGAWorks.AdPOPcorn.ALERT";
	private String SERVER_RESPONSE_ERROR = "com.IGAWorks.AdPOPcorn.SERVER_ERROR";
	
	private String participated_ckey;
	/**
	 * Passed both to the request parameter builder and to setCampaignListArray, so the stored list
	 * lands under the same page that was requested.
	 */
	private int page_idx;
	
	public APGetCampaignListTask(String jsonURL, boolean ErrorPopup, Context context, int idx, String participated_ckey){
		this.ErrorPopup = ErrorPopup;
		this.context = context;
		this.params = AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).getParameter();
		this.serverTimeout=false;
		this.page_idx = idx;
		this.participated_ckey = participated_ckey;
		
	}
	
	@Override
	protected String doInBackground(Void... params) {
		
		HttpClient httpClient = null;
		try{
			
			this.params.setCampaignListDownloading(true);
			
			httpClient = new DefaultHttpClient();
			HttpParams httpParams = httpClient.getParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
						
			// Sends the platform's default HTTP user agent from the http.agent system property.
			httpClient.getParams()
			    .setParameter("http.useragent",
			                  System.getProperty("http.agent"));
			
			String postURL = this.params.getGetCampaignJsonListUrlForPost();
			Log.d("IGAW_QA", "ApGetCampaignListTask: URL for getCampaignList : " + postURL);
			HttpPost post = new HttpPost(postURL);
			// The encoded parameters travel as the value of a single form field named
			// "querystring", sent UTF-8 encoded.
			String ParamString = this.params.getPostBase64HttpParam(this.context, page_idx, participated_ckey);
			
			List<NameValuePair> paramValuePair = new ArrayList<NameValuePair>();
			paramValuePair.add(new BasicNameValuePair("querystring", ParamString));
			Log.d("IGAW_QA", "ApGetCampaignListTask: querystring : " + ParamString);
			UrlEncodedFormEntity ent = new UrlEncodedFormEntity(paramValuePair, "UTF-8");

			post.setEntity(ent);
			
			HttpResponse responsePOST = httpClient.execute(post);	
			HttpEntity httpEntity = responsePOST.getEntity();
			// Without an entity the method returns the empty string and not null, so onPostExecute
			// still takes the parse path.
			if (httpEntity != null) {
				try {
					this.httpResponseString = EntityUtils.toString(httpEntity);
				} finally {
					httpEntity.consumeContent();
				}
				
				
				Log.i(TAG, this.httpResponseString);
			}
			
		} catch ( ConnectTimeoutException e ) {
			// A null return marks failure, and serverTimeout lets onPostExecute tell a timeout
			// apart from other errors.
			this.serverTimeout = true;
			return null;
		} catch ( SocketTimeoutException e ) {
			this.serverTimeout = true;
			return null;
		} catch(Exception e){
			e.printStackTrace();
			return null;
		} finally {
			// Runs even after the early returns in the catch blocks, so the client is shut down on
			// every path.
			safeClose(httpClient);
		}
		
		
		
		return this.httpResponseString;
	}
	
	@Override
	protected void onPostExecute(String httpResponseString) {
		
		super.onPostExecute(httpResponseString);
		
		// Cleared before any branch, so the flag is reset on success and on every failure.
		params.setCampaignListDownloading(false);
		
		if(httpResponseString != null){
			
			
			Log.d("IGAW_QA", "ApGetCampaignListTask: httpResponseString : " + httpResponseString);
			
			try {
				
				// Any JSONException from parsing is thrown before the list is stored or the
				// success broadcast is sent.
				AdPOPcornSDKVer2.getAdPOPcornSDKInstance(context).setCampaignListArray(APOfferwallCampaignJsonParser.convertCampaignList(context, httpResponseString), page_idx);
				Intent successIntent = new Intent();
				successIntent.setAction(SUCCESS_TO_GET_CAMPAIGN);
				context.sendBroadcast(successIntent);

			} catch (JSONException e) {
				
				e.printStackTrace();
				
				// A parse failure sends SERVER_ERROR when ErrorPopup is true and FAIL when it is
				// false.
				if(!ErrorPopup){

					Intent failIntent = new Intent();
					failIntent.setAction(FAIL_TO_GET_CAMPAIGN);
					context.sendBroadcast(failIntent);

				}else{

					Intent showAlertDialogIntent = new Intent();
					showAlertDialogIntent.setAction(SERVER_RESPONSE_ERROR);
					context.sendBroadcast(showAlertDialogIntent);
					
				}
			}

		}else{
			
			// Trace of a failed request: ErrorPopup false sends FAIL; ErrorPopup true with a
			// timeout sends ALERT; ErrorPopup true without a timeout sends SERVER_ERROR.
			if(!ErrorPopup){
				Intent failIntent = new Intent();
				failIntent.setAction(FAIL_TO_GET_CAMPAIGN);
				context.sendBroadcast(failIntent);
				
			}else{
				
				if(this.serverTimeout){
					Intent showAlertDialogIntent = new Intent();
					showAlertDialogIntent.setAction(SHOW_ERROR_DIALOG);
					context.sendBroadcast(showAlertDialogIntent);
					
				}else{
					Intent showAlertDialogIntent = new Intent();
					showAlertDialogIntent.setAction(SERVER_RESPONSE_ERROR);
					context.sendBroadcast(showAlertDialogIntent);
				}
			}
			

		}
		
	}
	
	/**
	 * Shuts down the client's connection manager, which releases its connections; a null client or
	 * manager is skipped.
	 */
	public void safeClose(HttpClient httpclient) {
		if (httpclient != null && httpclient.getConnectionManager() != null) {
			httpclient.getConnectionManager().shutdown();
		}
	}

}
