/*
 * Runs the SDK's campaign network calls and installed-app checks on AsyncTasks and hands each
 * outcome back to a listener registered per request type. sendRequest first stores the listener
 * under its type, then picks a task by that type: a GET on a shared client, a form POST on its own
 * client, or a PackageManager lookup. Each task fills an APCampaignResultModel in onPostExecute
 * and passes it to httpRequestCallback, which removes and calls the matching listener on the main
 * thread. The listener map is the shared state that links registration to delivery.
 */
package com.igaworks.adpopcorn.cores.campaign;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.igaworks.adpopcorn.cores.common.APLog;
import com.igaworks.adpopcorn.interfaces.IAPNetEventListener;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

@SuppressWarnings("deprecation")
public class APAsyncTaskController {
	
	/**
	 * Request type codes 0 to 14, used both as keys of the listener map and as the selector in
	 * sendRequest's switch.
	 */
	public static final int PARTICIPATE_INFO = 0;
	public static final int PARTICIPATE_CAMPAIGN = 1;
	public static final int CHECK_PACKAGE_NAME = 2;
	public static final int REWARD_SCHEME_EVENT = 3;
	public static final int GET_SNS_INFO = 4;
	public static final int CHECK_FB_FAVORITE = 5;
	public static final int REWARD_FB_EVENT = 6;
	public static final int CHECK_TSTORE_PACKAGE = 7;
	public static final int CHECK_TSTORE_PURCHASE = 8;
	public static final int GET_COUPON_INFO = 9;
	public static final int GET_REWARD_ITEM = 10;
	public static final int GET_CAMPAIGN_HISTORY = 11;
	public static final int GET_SOCIAL_CAMPAIGN = 12;
	public static final int GET_SOCIAL_CAMPAIGN_DETAIL = 13;
	public static final int GET_SOCIAL_MY_RANKING = 14;
	
	private APLog apLog = new APLog();
	private Context context;	
	
	/**
	 * Built once in the constructor and reused by every GetHttpRequestTask; the httpGet,
	 * httpResponse and httpEntity fields below are written by those tasks in their background
	 * step.
	 */
	private HttpClient httpClient;
	private HttpParams params;
	private HttpGet httpGet;
	private HttpResponse httpResponse;
	private HttpEntity httpEntity;
	
	/**
	 * Holds at most one listener per request type, in insertion order, so its first key is the
	 * oldest type registered.
	 */
	private LinkedHashMap<Integer, IAPNetEventListener> iAPNetEventListeners;
	
	/**
	 * The 3000 ms connect and read timeouts apply only to GET requests sent through the shared
	 * client; the POST task builds its own client with 10000 ms timeouts.
	 */
	public APAsyncTaskController(Context context){ 
		this.context = context;
		this.httpClient = new DefaultHttpClient();
		this.params = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(params, 3000);
		HttpConnectionParams.setSoTimeout(params, 3000);
	}
	
	/**
	 * The map is created on first use. Trace of the cap: with 16 entries, the first key is
	 * evicted, leaving 15, and the put brings it back to 16, so no more than 16 are ever held.
	 * Replacing the listener of a type already present does not move that type in the order.
	 */
	private void setCallbackListener(int type, IAPNetEventListener iAPNetEventListener){
		
		if(this.iAPNetEventListeners == null)
			this.iAPNetEventListeners = new LinkedHashMap<Integer, IAPNetEventListener>();
		
		// Drop the oldest registered listener once more than 15 are held
		if(iAPNetEventListeners.size() > 15){
			int index = iAPNetEventListeners.keySet().iterator().next();			
			iAPNetEventListeners.remove(index);
		}
				
		if(iAPNetEventListeners.get(type) == null || iAPNetEventListeners.get(type) != iAPNetEventListener) 
			iAPNetEventListeners.put(type, iAPNetEventListener);			
	}

	/**
	 * Registers the listener before starting the task, so the entry already exists when
	 * onPostExecute runs. A type outside 0 to 14 is registered but starts no task.
	 */
	public void sendRequest(final int requestType, String url, String querystring, IAPNetEventListener iAPNetEventListener){
		
		setCallbackListener(requestType, iAPNetEventListener);

		switch (requestType) {
		
			case APAsyncTaskController.GET_REWARD_ITEM:
			case APAsyncTaskController.PARTICIPATE_INFO:
			case APAsyncTaskController.PARTICIPATE_CAMPAIGN:
				// url and querystring are joined with no separator added, so querystring is
				// appended exactly as given.
				new GetHttpRequestTask(requestType, url+querystring).execute();
				break;
				
			case APAsyncTaskController.REWARD_SCHEME_EVENT:
				new GetHttpRequestTask(requestType, url+querystring).execute();
				break;
				
			case APAsyncTaskController.CHECK_PACKAGE_NAME:
				// Here url carries the package name and querystring the mode, where "PRE" marks a
				// pre-check; querystring must not be null because the task constructor calls
				// equals on it.
				new CheckPackageNameTask(context, requestType, url, querystring).execute();
				break;
				
			case APAsyncTaskController.GET_SNS_INFO:
			case APAsyncTaskController.CHECK_FB_FAVORITE:
			case APAsyncTaskController.REWARD_FB_EVENT:
			case APAsyncTaskController.CHECK_TSTORE_PURCHASE:
				new GetHttpRequestTask(requestType, url + querystring).execute();
				break;
				
			case APAsyncTaskController.CHECK_TSTORE_PACKAGE:
				// url and querystring are ignored; the package checked is fixed inside the task.
				new CheckTstorePackageTask(context, requestType).execute();
				break;

			case APAsyncTaskController.GET_COUPON_INFO:
				new GetHttpRequestTask(requestType, url+querystring).execute();
				break;
				
			case APAsyncTaskController.GET_CAMPAIGN_HISTORY:
				new GetHttpRequestTask(requestType, url+querystring).execute();
				break;

			case APAsyncTaskController.GET_SOCIAL_CAMPAIGN:
				// The only type sent as a POST, with querystring in the request body instead of
				// the URL.
				new postSocialCampaignTask(requestType, url, querystring).execute();
				break;
			
			case APAsyncTaskController.GET_SOCIAL_CAMPAIGN_DETAIL:
				new GetHttpRequestTask(requestType, url+querystring).execute();
				break;
	
			case APAsyncTaskController.GET_SOCIAL_MY_RANKING:
				new GetHttpRequestTask(requestType, url+querystring).execute();
				break;
		}
	}
	
	/**
	 * If no listener exists for the type, the result goes to every registered listener, and none
	 * is removed. A matched listener is removed before it is called, so it fires once per
	 * registration, and one that it registers again from the callback stays.
	 */
	private void httpRequestCallback(int requestType, APCampaignResultModel rm){
		if(iAPNetEventListeners != null){
			IAPNetEventListener iAPNetEventListener = iAPNetEventListeners.get(requestType);
			if(iAPNetEventListener == null){
				// Iterates over a copy of the keys so that a listener which registers again from
				// its callback does not change the map under the loop.
				for(int eType : new ArrayList<Integer>(iAPNetEventListeners.keySet())){
					iAPNetEventListener = iAPNetEventListeners.get(eType);
					iAPNetEventListener.onNetResponseListener(requestType, rm);
				}
				return;
			}
	
			iAPNetEventListeners.remove(requestType);
			iAPNetEventListener.onNetResponseListener(requestType, rm);
		}
	}
	
	/**
	 * Sends a GET on the shared client. A timeout sets serverTimeout, and any other failure leaves
	 * the response as the empty string with serverTimeout false.
	 */
	private class GetHttpRequestTask extends AsyncTask<String, Object, Void>{

		private  final String TAG = "GetHttpRequestTask";
		private String httpResponseString = "";
		private String httpurl = "";
		private int requestType;
		private boolean serverTimeout;
		
		private GetHttpRequestTask(int requestType, String url){
			
			this.requestType = requestType;
			this.httpurl = url;
			this.serverTimeout = false;
		}

		@Override
		protected Void doInBackground(String... params) {
			try{
				apLog.logging(TAG, "requestType = " + requestType, 2);
				apLog.logging(TAG, "url = "+httpurl, 2);
				
				httpGet = new HttpGet(this.httpurl);
				httpResponse = httpClient.execute(httpGet);
				httpEntity = httpResponse.getEntity();
				// Reads the whole body as a string before consumeContent releases the entity.
				this.httpResponseString = EntityUtils.toString(httpEntity);
				httpEntity.consumeContent();
							
				} catch(SocketTimeoutException e){
						// Either kind of timeout is reported only through this flag; the response
						// string stays empty.
						this.serverTimeout = true;
				} catch(ConnectTimeoutException e){
						this.serverTimeout = true;
				} catch(Exception e){
					e.printStackTrace();
				}
			return null;
		}
		
		/**
		 * Runs on the main thread after doInBackground, so the listener is called there with the
		 * response string and timeout flag.
		 */
		protected void onPostExecute(Void result) {
			APCampaignResultModel rm = new APCampaignResultModel();
			rm.setTimeout(this.serverTimeout);
			rm.setResponseString(this.httpResponseString);
			httpRequestCallback(requestType, rm);
			
		}		
	}
	
	/**
	 * Posts querystring as a UTF-8 form field on a client made for this one call, with 10000 ms
	 * timeouts, and reports the same way as the GET task.
	 */
	public class postSocialCampaignTask extends AsyncTask<String, Object, Void>{

		private  final String TAG = "getSocialCampaignTask";
		private String httpResponseString = "";
		private String httpurl = "";
		private String parameter = "";
		private int requestType;
		private boolean serverTimeout;
		
		public postSocialCampaignTask(int requestType, String url, String querystring){
			
			this.requestType = requestType;
			this.httpurl = url;
			this.serverTimeout = false;
			this.parameter = querystring;
		}
		@Override
		protected Void doInBackground(String... params) {
			HttpClient client = null;
			try{
				apLog.logging(TAG, "url = "+this.httpurl, 2);
				apLog.logging(TAG, "querystring = " + this.parameter, 2);
				
				client = new DefaultHttpClient();
				HttpParams  httpParams = client.getParams();
				HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
				HttpConnectionParams.setSoTimeout(httpParams, 10000);
	
				HttpPost post = new HttpPost(this.httpurl);
				List<NameValuePair> paramValuePair = new ArrayList<NameValuePair>();
				// The whole querystring is sent as the value of a single form field named
				// "querystring".
				paramValuePair.add(new BasicNameValuePair("querystring", this.parameter));

				UrlEncodedFormEntity ent = new UrlEncodedFormEntity(paramValuePair, "UTF-8");
				post.setEntity(ent);
				
				HttpResponse responsePOST = client.execute(post);  
				HttpEntity httpEntity = responsePOST.getEntity();
				// With no entity the response stays the empty string.
				if (httpEntity != null) {
					try {
						this.httpResponseString = EntityUtils.toString(httpEntity);
					} finally {
						httpEntity.consumeContent();
					}
				}
				
				
			}catch(SocketTimeoutException e){
					this.serverTimeout = true;
					e.printStackTrace();
			} catch ( ConnectTimeoutException e ) {
    			this.serverTimeout = true;
    			e.printStackTrace();
    		} catch(Exception e){
				e.printStackTrace();
			} finally {
				// Shutting down in finally releases the client's connections whether the call
				// succeeded, timed out or failed.
				if (client != null) client.getConnectionManager().shutdown();
			}
			return null;
		}
		protected void onPostExecute(Void result) {
			APCampaignResultModel rm = new APCampaignResultModel();
			rm.setTimeout(this.serverTimeout);
			rm.setResponseString(this.httpResponseString);
			httpRequestCallback(requestType, rm);
			
		}		
	}
	
	/**
	 * Checks on a background thread whether an app with the given package name is installed, and
	 * reports this with the pre-check flag.
	 */
	public class CheckPackageNameTask extends AsyncTask<String, Object, Void>{
		
		private Context context;
		private int requestType;
		private String packageName = "";
		private boolean isInstalled;
		private boolean isPrePackageCheck;
		
		public CheckPackageNameTask(Context context, int requestType, String url, String param){
			this.context = context;
			this.requestType = requestType;
			this.packageName = url;
			isInstalled = false;
			if(param.equals("PRE"))
				this.isPrePackageCheck = true;
			else
				this.isPrePackageCheck = false;
		}
		
		@Override
		protected Void doInBackground(String... params) {
			// A null name or "default_schema" skips the lookup and reports not installed.
			if(packageName != null && !packageName.equals("default_schema")){
				try{
					PackageManager pm = context.getPackageManager();
					// getApplicationInfo throws when the package is not installed, and the catch
					// below turns that into false.
					pm.getApplicationInfo(packageName, 0);
					isInstalled = true;
					
				} catch(Exception e){
					isInstalled = false;
				}
			}
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// The response string stays null and the timeout false, since no network call is made.
			APCampaignResultModel rm = new APCampaignResultModel();
			rm.setInstalled(isInstalled);
			rm.setPrePackageCheck(isPrePackageCheck);
			httpRequestCallback(requestType, rm);
		}
	}
	
	/**
	 * Checks whether one fixed package is installed, using the same PackageManager lookup as
	 * CheckPackageNameTask.
	 */
	public class CheckTstorePackageTask extends AsyncTask<String, Object, Void>{
		
		private Context context;
		private String TAG = "CheckTstorePackageTask";
		private int requestType;
		private boolean isInstalled;
		private String TSTORE_PKG_NAME = "com.skt.skaf.A000Z00040";
		
		public CheckTstorePackageTask(Context context, int requestType){
			this.context = context;
			this.requestType = requestType;
			isInstalled = false;
		}
		
		@Override
		protected Void doInBackground(String... params) {
			try{
				PackageManager pm = context.getPackageManager();
				pm.getApplicationInfo(TSTORE_PKG_NAME, 0);
				isInstalled = true;
				
			} catch(Exception e){
				isInstalled = false;
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			APCampaignResultModel rm = new APCampaignResultModel();
			rm.setInstalled(isInstalled);
			// Only installed is set; the pre-check flag stays false.
			httpRequestCallback(requestType, rm);
		}
	}
}
