/*
 * Performs HTTP requests with the Apache HTTP client and turns each response body into a String or
 * a JSONObject. Every public fetch method follows the same three steps: execute the request and
 * keep the body stream in the field is; read it fully into the field response; then convert or
 * return it. Any failure is logged and yields null. Only getStringFromUrl builds its client
 * through getNewHttpClient; the others use a default client. getJSONFromUrlAfterDecompression
 * inflates raw deflate bytes through gzinflate_loop before parsing. Because the results pass
 * through shared fields, overlapping calls on one instance overwrite each other's state.
 */
package bravera.example.com.qmat.dbaccess;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import java.util.List;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;

public class RemoteHost 
{

	/**
	 * These fields carry state between the steps of a single call. Each fetch method resets its
	 * own result field to null at the start, but response keeps the last body read until a later
	 * call replaces it.
	 */
	private InputStream is = null;
	private JSONObject json_response = null;
	private String string_response = null;
	private String response = "";
	
	/**
	 * Builds a client that uses HTTP/1.1 and UTF-8 as the content charset. It registers plain
	 * sockets on port 80 and the default SSL socket factory on port 443. The thread-safe
	 * connection manager lets the returned client be shared across threads.
	 */
	public HttpClient getNewHttpClient() 
    {
		 try {
	            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

	            HttpParams params = new BasicHttpParams();
	            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

	            SchemeRegistry registry = new SchemeRegistry();
	            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	            registry.register(new Scheme("https", sf, 443));

	            ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

	            return new DefaultHttpClient(ccm, params);
	        } catch (Exception e) {
	            // If any setup step throws, a default client is returned instead, so callers
	            // always get a usable client.
	            return new DefaultHttpClient();
	        }
    }
	
	/**
	 * POSTs params form-encoded to url and parses the whole body as one JSON object. Returns null
	 * if the connection fails, the body cannot be read, or the text is not a JSON object.
	 */
	public JSONObject getJSONFromUrl(String url, List<NameValuePair> params) 
	{
		
		json_response=null;
		
		//HTTP ( Perform Http Request )
		try 
		{
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(params));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			is = httpEntity.getContent();
		}
		catch (Exception e)
		{
			Log.e("con Remote Server Error", e.toString());
			return json_response;
		}
		
		//String ( Convert Http Response to String )
		try 
		{
			// The body is decoded as ISO-8859-1 and read through a reader with an 8-character
			// buffer. Each line gets a "\n" back, so line breaks inside the JSON survive.
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) 
			{
				sb.append(line + "\n");
			}
			is.close();
			response = sb.toString();
			
			Log.e("JSON_RECEIVED", response);
		}
		catch (Exception e) 
		{
			Log.e("Error in str conversion", e.toString());
			// The stream is closed here because the normal close above is skipped when reading
			// throws. Any error from this close is ignored so that null is still returned.
			try { is.close(); } catch (IOException ignored) { }
			return json_response;
		}

		try 
		{
			//JSON ( Convert String to JSON )
			json_response = new JSONObject(response);
		}
		catch (Exception e) 
		{
			Log.e("Could Not create JSON", e.toString());
		}
		
		return json_response;
	}

	/**
	 * Unlike getJSONFromUrl, this method drops line terminators: a body of "a\nb" comes back as
	 * "ab". It returns null on connection or read failure.
	 */
	public String getStringFromUrl(String url, List<NameValuePair> params)
	{
		
		string_response=null;
		
		// Making HTTP request
		try 
		{
			HttpClient httpClient= getNewHttpClient();
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(params));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			is = httpEntity.getContent();          
		} 
		catch (Exception e) 
		{
			Log.e("Con Remote Server Error", e.toString());
			return string_response;
		}

		try 
		{
			BufferedReader sr = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = sr.readLine()) != null) 
			{
				sb.append(line);
			}
			is.close();
			response = sb.toString();
			Log.i("QMAT", response);
		} 
		catch (Exception e) 
              {
                  Log.e("buffer error in str con", e.toString());
                  try { is.close(); } catch (IOException ignored) { }
                  return string_response;
              }
		// The result is copied only after the read succeeds, so a partial body is never returned.
		string_response = response;		
		
		return string_response;
	}
	
	/**
	 * Sends a bodyless GET to url and keeps the line breaks. It returns the text, or null on
	 * failure.
	 */
	public String getStringFromUrlGET(String url) 
	{
		string_response=null;
		
		//HTTP
		try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(url);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			HttpEntity httpEntity = httpResponse.getEntity();		
			is = httpEntity.getContent();
		} catch (Exception e) {
			Log.e("Con Remote Server Error", e.toString());
			return string_response;
		}		
		
		//String
		try 
		{
			 BufferedReader sr = new BufferedReader(new InputStreamReader(is, "iso-8859-1"), 8);
	         StringBuilder sb = new StringBuilder();
	         String line = null;
	         while ((line = sr.readLine()) != null) 
	         {
	        	  sb.append(line + "\n");
	         }
	         is.close();
	         response = sb.toString();
	         Log.i("STRING_RECEIVED", response);
		}
		catch (Exception e) 
		{
			Log.e("buffer error in str con", e.toString());
			try { is.close(); } catch (IOException ignored) { }
			return string_response;
		}

		string_response = response;

		return string_response;
	}
	
	/**
	 * Reads the entire POST response as raw bytes, inflates them with gzinflate_loop, and parses
	 * the text as a JSON object. It returns null if reading, inflating or parsing fails.
	 */
	public JSONObject getJSONFromUrlAfterDecompression(String url, List<NameValuePair> params) 
	{
		
		json_response=null;
		
		//HTTP ( Perform Http Request )
		try 
		{
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(url);
			httpPost.setEntity(new UrlEncodedFormEntity(params));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			is = httpEntity.getContent();
		}
		catch (Exception e)
		{
			Log.e("Con Remote Server Error", e.toString());
			return json_response;
		}
		
		//String ( Convert Http Response to String )
		try 
		{			
			int current = 0;			
			BufferedInputStream bis = new BufferedInputStream(is, 128); 
			ByteArrayBuffer baf = new ByteArrayBuffer(128);
			byte[] dst_temp=null;
			try {
				// Copies the stream one byte at a time into a growable buffer until read returns
				// -1 at end of stream.
				while ((current = bis.read()) != -1){
					baf.append((byte) current);
				}
				dst_temp = baf.toByteArray();
			} catch (IOException e) {
				// An IOException here is only printed, which leaves dst_temp null. The inflate
				// step then throws, and the outer catch returns null.
				e.printStackTrace();
			} finally {
				bis.close();
			}

			response = gzinflate_loop(dst_temp);
			
			Log.i("DECOMPRESSED_JSON_RECVD", response);
		}
		catch (Exception e) 
		{
			Log.e("buffer error in str con", e.toString());
			return json_response;
		}

		try 
		{
			//JSON ( Convert String to JSON )
			json_response = new JSONObject(response);
		}
		catch (Exception e) 
		{
			Log.e("Could Not create JSON", e.toString());
		}
		
		return json_response;
	}
	
	
	 // Inflates raw deflate data; a truncated stream gets a closing brace appended
	 private String gzinflate_loop(byte[] src) {
         // Passing true makes the Inflater expect raw deflate data with no zlib header or
         // checksum, so zlib-wrapped or gzip input will not inflate.
         Inflater inflater = new Inflater(true);
         InflaterInputStream uncompressedStream =
                 new InflaterInputStream(new ByteArrayInputStream(src), inflater);
         
         ByteArrayBuffer dst_baf = new ByteArrayBuffer(1024);
         byte[] dst = null;
         String jstr = null;
         try {
                 int temp;
                 while ((temp = uncompressedStream.read()) != -1) {
                         dst_baf.append((byte) temp);
                 }
                 dst = dst_baf.toByteArray();                    
                 // new String with no charset argument decodes using the platform default charset,
                 // not the ISO-8859-1 used by the other readers.
                 jstr = new String(dst);                    
                 
         } catch (EOFException e) {                       
                 dst = dst_baf.toByteArray();                                              
                 jstr = new String(dst);
                 jstr += "}";                                  
         }catch (Exception e) {
                 e.printStackTrace();
         } finally {
                 // Ending the Inflater frees its native memory on every path, including the
                 // failure paths.
                 inflater.end();
         }
         
         Log.e("decompressed string", jstr);
         return jstr;
	}
}
