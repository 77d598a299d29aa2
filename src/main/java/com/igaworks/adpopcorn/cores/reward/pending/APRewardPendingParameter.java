/*
 * Builds the signed request URL that fetches pending reward items, and carries result fields.
 * setParameter supplies mc, usn, the HMAC key and the Context. getRewardRequestURL then makes a
 * fresh cv from the clock, stores it, signs the fields and returns the encoded URL. The result,
 * code, message, gusn and signed fields are plain holders set through their setters.
 */
package com.igaworks.adpopcorn.cores.reward.pending;

import android.content.Context;

import com.igaworks.adpopcorn.cores.common.APConfigHelper;
import com.igaworks.adpopcorn.cores.common.APUpdateLog;
import com.igaworks.adpopcorn.cores.jsonparser.APGetRewardPendingJsonParserModel;
import com.igaworks.util.IgawBase64;

import java.sql.Timestamp;
import java.util.Date;

public class APRewardPendingParameter {

	public final static String ERROR = "ERROR";
	
	private String cv;
	private String pendingRewardItemRequestUrl = null;
	private String sdkVersion = APUpdateLog.SDK_VERSION;
	private String mc = null; 
	private String usn = null; 
	private String secretKey = null; 

	private String resultMsg = null;
	private boolean result;
	private int resultCode;
	private String gusn = null;
	private String signed = null;
	
	private Context context;
	
	protected String GetRewardRequestBaseURL(){
		return "https://live.reward-api.example/AdPOPcorn/2/api/Media/MediaService.svc/GetPendingRewardItems?q=";
	}
	
	public String getMc() {
		return mc;
	}
	public String getUsn() {
		return usn;
	}
	public String getSecretKey() {
		return secretKey;
	}
	
	public void setCv(String cv) {
		this.cv = cv;
	}
	public String getCv() {
		return this.cv;
	}
	public boolean getResult() {
		return result;
	}
	public void setResult(boolean result) {
		this.result = result;
	}
	public int getResultCode() {
		return resultCode;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	public String getResultMsg() {
		return resultMsg;
	}
	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
	public String getGusn() {
		return gusn;
	}
	public void setGusn(String gusn) {
		this.gusn = gusn;
	}
	public String getSigned() {
		return signed;
	}
	public void setSigned(String signed) {
		this.signed = signed;
	}
	public void setParameter(String mc, String usn, String secretKey, Context context) {
		this.mc = mc;
		this.usn = usn;
		this.secretKey = secretKey;
		this.context = context;
	}
	
	public String getRewardRequestURL() throws Exception {
		
		String param = "mc=%s&usn=%s&gusn=%s&cv=%s&sign=%s&puid=%s&version=%s";
		
		// cv is the current time in milliseconds as a decimal string; the Timestamp step yields
		// the same number as Date.getTime(). For example, 1234567890123 becomes "1234567890123",
		// and each call produces a new cv.
		Date today = new Date();
		Timestamp ts = new Timestamp(today.getTime());
		long tsTime = ts.getTime();		

		// This local empty gusn shadows the field, so a value given to setGusn is never signed or
		// sent here. Likewise, the local signed leaves the signed field untouched.
		String gusn = "";
		
		String cv = Long.toString(tsTime);
		
		setCv(cv);
		
		// With a null key nothing is signed and null is returned, but setCv has already stored the
		// new cv.
		if(getSecretKey() !=null){
			// The same cv goes into a static field, so it is shared by every instance and the
			// latest call overwrites it.
			APGetRewardPendingJsonParserModel.clienSendCv = cv;
			String signed = APConfigHelper.getHmacParam(getSecretKey(),this.getMc()+this.getUsn()+gusn+cv);
			
			String result = String.format(param, this.getMc(), this.getUsn(), gusn, cv, signed, APConfigHelper.getAESPuid(context), sdkVersion);
			pendingRewardItemRequestUrl = this.GetRewardRequestBaseURL() + IgawBase64.encodeString(result);
			
			return pendingRewardItemRequestUrl;
		}else{
			
			return null;
		}
		
	}
}
