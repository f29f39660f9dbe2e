/*
 * Sends requests to two remote web endpoints and hands back their raw text replies. Every data
 * method posts form fields to QUICKMAT_WS_URL: wsname set to BASE_WSNAME, function_name set to one
 * of the operation constants, and, for all but getVersion, one caller-supplied value. checkLogin
 * instead sends the login details in the query string of LOGIN_WS_URL. Each call creates a fresh
 * RemoteHost, so calls share no state. Failures are logged and surface only as a null string or a
 * false result.
 */
package bravera.example.com.qmat.dbaccess;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import bravera.example.com.qmat.beans.LoginParams;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("NewApi")
public class CallSoap {

	/**
	 * Sent as the wsname field in every QUICKMAT_WS_URL request; the remaining constants are
	 * function_name values, one per data method.
	 */
	public final String BASE_WSNAME = "QUICKMAT";
	public final String GET_CUR_VERSION = "GET_CUR_VERSION";
	public final String GET_PR_STATUS = "GET_PR_STATUS";
	public final String GET_PO_STATUS = "GET_PO_STATUS";
	public final String GET_AVL_DATA = "GET_AVL_DATA";
	public final String GET_MATRLS_BY_DESC = "GET_MATRLS_BY_DESC";
	public final String GET_RFX_STATUS = "GET_RFX_STATUS";
	public String currentOperation;
	/**
	 * Each endpoint is read from a system property when the instance is built and falls back to
	 * the built-in address, so it can be redirected without code changes.
	 */
	String LOGIN_WS_URL = System.getProperty("qmat.login_ws_url", "https://login.example/mapps/PDS/web_serv/login_attempt.asp");
	String QUICKMAT_WS_URL = System.getProperty("qmat.quickmat_ws_url", "https://crm.example/QuickMATInterface/postData.jsp");

	/**
	 * Returns true only when the login endpoint's reply contains lp.empno as a plain substring.
	 * For example, empno "4711" and a reply holding "...4711..." gives true. An empty number, an
	 * unmatched reply or any exception gives false.
	 */
	public Boolean checkLogin(LoginParams lp) {
		String searchString = lp.empno;
		Log.d("PDS", "inside WebService Call checkLogin");
		Boolean returnValue = false;
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		try {
			RemoteHost rh = new RemoteHost();
			// The request body stays empty because params is never filled; the credentials go out
			// as the query string built by lp.toString().
			String result = rh.getStringFromUrl(LOGIN_WS_URL + "?"
					+ lp.toString(), params);
			// The request has already been sent by this point, so an empty number still costs a
			// round trip. A null empno, or a null result from a failed request, throws inside the
			// try and ends as false.
			if (searchString.isEmpty()) {
				returnValue = false;
			} else
				returnValue = result.contains(searchString);
			Log.d("PDS", "result received from login ws:" + result);
		} catch (Exception e) {
			Log.d("exception in checklogin", e.toString());
		}
		return returnValue;
	}

	
	/**
	 * Posts prs_json unchanged as the prs_json field alongside the GET_PR_STATUS function name.
	 * Returns the reply text, or null when RemoteHost fails, because result starts as null.
	 */
	public String getFavouritePRsData(String prs_json) {
		
		Log.d("QUICKMAT", "inside WebService Call Soap");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair param_wsname = new BasicNameValuePair("wsname",
				BASE_WSNAME);
		NameValuePair param_funcname = new BasicNameValuePair("function_name",
				GET_PR_STATUS);
		NameValuePair param_prs_json = new BasicNameValuePair("prs_json",
				prs_json);

		params.add(param_wsname);
		params.add(param_funcname);
		params.add(param_prs_json);
		String result = null;
		
		try {
			RemoteHost rh = new RemoteHost();
			result = rh.getStringFromUrl(QUICKMAT_WS_URL, params);
			Log.d("QMAT", "result received" + result);

		} catch (Exception e) {
			Log.d("exception", e.toString());
		}

		return result;
	}
	
	/**
	 * Same request shape as getFavouritePRsData, but uses GET_PO_STATUS and the pos_json field.
	 */
	public String getPOsData(String pos_json) {
		
		Log.d("QUICKMAT", "inside WebService Call Soap");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair param_wsname = new BasicNameValuePair("wsname",
				BASE_WSNAME);
		NameValuePair param_funcname = new BasicNameValuePair("function_name",
				GET_PO_STATUS);
		NameValuePair param_pos_json = new BasicNameValuePair("pos_json",
				pos_json);

		params.add(param_wsname);
		params.add(param_funcname);
		params.add(param_pos_json);
		String result = null;
		
		try {
			RemoteHost rh = new RemoteHost();
			result = rh.getStringFromUrl(QUICKMAT_WS_URL, params);
			Log.d("QMAT", "result received" + result);

		} catch (Exception e) {
			Log.d("exception", e.toString());
		}

		return result;
	}
	
	
	/**
	 * The caller's value travels under the form field name matl_grp, which differs from the
	 * parameter name; the server sees only the field name.
	 */
	public String getAVLData(String matl_group) {
		
		Log.d("QUICKMAT", "inside WebService Call Soap");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair param_wsname = new BasicNameValuePair("wsname",
				BASE_WSNAME);
		NameValuePair param_funcname = new BasicNameValuePair("function_name",
				GET_AVL_DATA);
		NameValuePair param_matl_group = new BasicNameValuePair("matl_grp",
				matl_group);
		
		params.add(param_wsname);
		params.add(param_funcname);
		params.add(param_matl_group);
		String result = null;
		
		try {
			RemoteHost rh = new RemoteHost();
			result = rh.getStringFromUrl(QUICKMAT_WS_URL, params);
			Log.d("QMAT", "result received" + result);

		} catch (Exception e) {
			Log.d("exception", e.toString());
		}

		return result;
	}
	
	/**
	 * Sends the description search text as matl_desc with GET_MATRLS_BY_DESC and returns the reply
	 * unparsed.
	 */
	public String getMaterialsData(String material_desc) {
		
		Log.d("QMAT", "inside WebService Call Soap");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair param_wsname = new BasicNameValuePair("wsname",
				BASE_WSNAME);
		NameValuePair param_funcname = new BasicNameValuePair("function_name",
				GET_MATRLS_BY_DESC);
		NameValuePair param_material_desc = new BasicNameValuePair("matl_desc",
				material_desc);

		params.add(param_wsname);
		params.add(param_funcname);
		params.add(param_material_desc);
		String result = null;
		
		try {
			RemoteHost rh = new RemoteHost();
			result = rh.getStringFromUrl(QUICKMAT_WS_URL, params);
			Log.d("QMAT", "result received" + result);

		} catch (Exception e) {
			Log.d("exception", e.toString());
		}

		return result;
	}
	
	
	/**
	 * Sends only the two fixed fields, with no payload.
	 */
	public String getVersion() {
		
		Log.d("QUICKMAT", "inside WebService Call Soap");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair param_wsname = new BasicNameValuePair("wsname",
				BASE_WSNAME);
		NameValuePair param_funcname = new BasicNameValuePair("function_name",
				GET_CUR_VERSION);

		params.add(param_wsname);
		params.add(param_funcname);
		String result = null;
		
		try {
			RemoteHost rh = new RemoteHost();
			result = rh.getStringFromUrl(QUICKMAT_WS_URL, params);
			Log.d("QMAT", "result received" + result);

		} catch (Exception e) {
			Log.d("exception", e.toString());
		}

		return result;
	}
	
	/**
	 * Sends rfxs_json with GET_RFX_STATUS. Like the other data methods, it returns null on any
	 * failure.
	 */
	public String getRFxsData(String rfxs_json) {
		
		Log.d("QMAT", "inside WebService Call Soap");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		NameValuePair param_wsname = new BasicNameValuePair("wsname",
				BASE_WSNAME);
		NameValuePair param_funcname = new BasicNameValuePair("function_name",
				GET_RFX_STATUS);
		NameValuePair param_rfxs_json = new BasicNameValuePair("rfxs_json",
				rfxs_json);

		params.add(param_wsname);
		params.add(param_funcname);
		params.add(param_rfxs_json);
		String result = null;
		
		try {
			RemoteHost rh = new RemoteHost();
			result = rh.getStringFromUrl(QUICKMAT_WS_URL, params);
			Log.d("QMAT", "result received" + result);

		} catch (Exception e) {
			Log.d("exception", e.toString());
		}

		return result;
	}
}
