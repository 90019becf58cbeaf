/*
 * Fetches HTTP resources as text or as raw bytes. The static methods take a URL string directly,
 * while the instance DownLoadBytes reads the URL given to the constructor, so an object must be
 * built first. Failures are printed and turned into an empty string or null rather than thrown, so
 * callers must check the result. getVideoUrl parses a response with Jsoup and takes the first furl
 * element's text. getUrl reads a redirect target without following it.
 */
package com.dorletec.myenglish.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class HttpToolkit {

	public static final int SERVER_SUCCESS = 200;     	// 成功
	public static final int SERVER_SID_OUT_OF_DATE = 401; // 失败
	public static final int SERVER_SUCCESS_NOT_CONTENT = 204;	    // 无响应
    
    private static final String TAG = "HttpToolkit";    
    private static final int TIMEOUT_MILLISEC = 30000;
    private byte[] buffer = new byte[5 * 1024];
   
    private String m_strURL;
    private String m_strResponse;
    

    /**
     * Only stores the URL for the instance DownLoadBytes; no connection is made until that call.
     */
    public HttpToolkit(String strURL)
    {
        this.m_strURL = strURL;
    }
    

    
    /**
     * Reads the body line by line, and readLine drops line terminators, so a multi-line response
     * comes back joined into one string. On any exception the text read so far is returned, or ""
     * if nothing was read.
     */
    public static String getResult(String httpurl) {
        String result = "";
        try
        {
            URL url = new URL(httpurl);
            if (url != null) {  
                HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();  
                InputStreamReader in = new InputStreamReader(urlConn.getInputStream());  
                BufferedReader buffer = new BufferedReader(in);  
                String inputLine = null;  
                while ((inputLine = buffer.readLine()) != null)  
                {
                    result += inputLine;
                }
                in.close();  
                urlConn.disconnect();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        } 
        return result;
    }
    
    
    /**
     * Reads the constructor's URL fully into memory. It returns null when opening or reading
     * fails, so a null result means the download failed.
     */
    public byte[] DownLoadBytes()
    {
        try 
        {
            URL url = new URL(m_strURL);
            if (url != null) {
                HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();  
                InputStream inputStream = urlConn.getInputStream();
                // read until end of stream; available() only reports what is already buffered
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int count;
                while ((count = inputStream.read(chunk)) != -1) {
                    out.write(chunk, 0, count);
                }
                urlConn.disconnect();

                return out.toByteArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * Requests data for the given vid with a 6 second Jsoup timeout and returns the first furl
     * element's text, or "" on any failure.
     */
    public static String getVideoUrl(String vids)
    {
    	String vurl = "";
    	try {
			Document doc = Jsoup.connect("http://api.flvxz.com/site/youku/vid/"+vids).timeout(6000).get();
			Elements elements = doc.getElementsByTag("furl");
			System.out.println(elements.size());
			// With no furl element, get(0) throws and the result stays empty.
			System.out.println(elements.get(0).text());
			vurl = elements.get(0).text();
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return vurl;
    }
    
    /**
     * Redirects are switched off so that the server's Location header can be read instead of
     * followed. getHeaderField gives null when there is no such header, and "" comes back only if
     * the request throws.
     */
    private static String getUrl(String uriString) 
    {
    	String furl = "";
        try {
              HttpURLConnection conn = (HttpURLConnection) new URL(uriString).openConnection();
              conn.setInstanceFollowRedirects(false);
              conn.connect();
              furl = conn.getHeaderField("Location");
              conn.disconnect();
              
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return furl;
    }
    /**
     * Uses the same read-to-end loop as the instance method, but for a URL passed in, so no object
     * has to be constructed.
     */
    public static byte[] DownLoadBytes(String urlString)
    {
        try 
        {
            URL url = new URL(urlString);
            if (url != null) {
                HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();  
                InputStream inputStream = urlConn.getInputStream();
                // read until end of stream; available() only reports what is already buffered
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                int count;
                while ((count = inputStream.read(chunk)) != -1) {
                    out.write(chunk, 0, count);
                }
                urlConn.disconnect();

                return out.toByteArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
    
}
