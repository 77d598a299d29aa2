/*
 * Collects the package names of installed apps that lack the system flag on an AsyncTask, and
 * keeps them as one bracketed string. checkInstalledAppName only starts the task and returns at
 * once. getInstalledAppNameList returns the empty string until onPostExecute stores a non-empty
 * result on the UI thread, so a read must come after the task has finished.
 */
package com.igaworks.adpopcorn.cores.checker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;

import java.util.List;

public class APSchemeChecker {
    private Context context; 
	private String downloadAppList = "";
	

	public APSchemeChecker(Context context)
	{
		this.context = context;		
	}

	public String getInstalledAppNameList()
	{
		return downloadAppList;
	}
	
	public void checkInstalledAppName()
	{
		
		// executeOnExecutor exists only from API level 11, so older versions fall back to
		// execute().
		if(Build.VERSION.SDK_INT>=11)
		{
			new ApGetInstalledAppListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		else
		{
			new ApGetInstalledAppListTask().execute();
		}
		
		return;
	}

	class ApGetInstalledAppListTask extends AsyncTask<Void, Object, String> {
		
		/**
		 * Builds the list by string concatenation: with non-system apps a.b and c.d it returns
		 * [{a.b},{c.d}], and with none it returns []. Any exception yields the empty string, which
		 * onPostExecute ignores, so the earlier list stays.
		 */
		@Override
		protected String doInBackground(Void... params) {

			int appListSize = 0;
		
			String appListParameter = "";
			
			try 
			{
				appListParameter = appListParameter + "[";
				
				PackageManager packageManager = context.getPackageManager();
				List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(0);
				
				for (ApplicationInfo appInfo : installedApplications) 
				{
					if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) 
					{	
						if(appListSize != 0)
						{
							appListParameter = appListParameter + ",";
						}
						
						appListParameter = appListParameter + "{"+appInfo.packageName+"}";
														
						appListSize ++;
						
					}
				}
				
				appListParameter = appListParameter + "]";

			} 
			catch (Exception E) 
			{
				appListParameter = "";
			}

			return appListParameter;

		}
		
		@Override
		protected void onPostExecute(String result) {
	    /**
	     * ui thread에서 실행될 영역
	     * 결과인 result 객체를 받아 응용한다.
	     */
	    super.onPostExecute(result);
	    
	    if(result != null && result.length() > 0)
	    {
	    	downloadAppList = result;
	    }
	    
	    
	   }
	}
	
}
