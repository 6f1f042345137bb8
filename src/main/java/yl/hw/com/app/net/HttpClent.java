/*
 * Blocking HTTP helpers that return a server reply as a string, reached through one lazily created
 * shared instance. Each of the three methods appends "&version=A_" plus ConfigInfo.version before
 * sending. The two single-argument methods have the same body: a GET with 30-second connect and
 * read timeouts that reads the body in 1024-char chunks. The two-argument overload writes form
 * parameters as a POST body and reads the reply line by line. No method throws; on failure the
 * exception text is appended to the returned string, so an error comes back looking like a reply.
 */
package yl.hw.com.app.net;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import yl.hw.com.app.data.ConfigInfo;

/**
 * 网络访问类，用于接收JSON数据
 */
public class HttpClent {
	private static final String TAG = HttpClent.class.getSimpleName();

	/**
	 * The JVM initializes this holder only on the first getInstance call, and only once, so
	 * creation is lazy without explicit locking.
	 */
	private static class SingletonClassInstance {
		private static final HttpClent instance = new HttpClent();
	}

	public static HttpClent getInstance() {
		return SingletonClassInstance.instance;
	}

	/**
	 * A private constructor means the holder is the only place an instance is created.
	 */
	private HttpClent() {
	}

	public String getUrlInfoLogin(String inputUrl) {
		StringBuffer strBuf = new StringBuffer("");

		// The marker starts with "&", so inputUrl must already carry a query string: "a?x=1"
		// becomes "a?x=1&version=A_" followed by the version.
		inputUrl += "&version=A_" + ConfigInfo.version;// 版本号标记
		Log.i("wtu_900", "\ufffd\ufffd\u05b7======"+inputUrl);
		URL url;
		InputStreamReader inRead = null;
		HttpURLConnection httpUrlConn = null;
		BufferedReader bufRead = null;
		// Each read appends only the count chars it filled, so a 2500-char body arrives as 1024,
		// 1024 and 452 with no stale chars.
		char[] cbuf = new char[1024];
		try {
			url = new URL(inputUrl);
			if (url != null) {
				httpUrlConn = (HttpURLConnection) url.openConnection();
				httpUrlConn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 5.1;Android; YINUOINFO API; YN_PROJECT)");
				httpUrlConn.setRequestMethod("GET");
				httpUrlConn.setDoInput(true);
				httpUrlConn.setConnectTimeout(30000);
				httpUrlConn.setReadTimeout(30000);
				// getResponseCode already sends the request. A later connect on an open connection
				// is ignored.
				httpUrlConn.getResponseCode();
				httpUrlConn.connect();
				// With no charset given, the platform default is used. For 4xx or 5xx codes
				// getInputStream throws, so those replies end up in the catch.
				inRead = new InputStreamReader(httpUrlConn.getInputStream());
				bufRead = new BufferedReader(inRead);
				int count;
				while ((count = bufRead.read(cbuf)) != -1) {
					Log.i("aaa", "---" + cbuf.toString());
					strBuf.append(cbuf, 0, count);
				}
				httpUrlConn.disconnect();
				inRead.close();
				bufRead.close();
			}
		} catch (Exception e) {
			Log.i("socket", "e=" + e.toString());
			System.err.println(e);
			System.err.println("Usage: HttpClient   <URL>   [<filename>]");
			// The error text is appended after whatever part of the body was already read.
			strBuf.append("Usage: HttpClient" + inputUrl + " [<filename>] e:" + e);
		}
		Log.i("http_deg.", inputUrl + "\n  result:" + strBuf);
		// Only URLs that contain "sync" somewhere after the first char get the extra logs.
		if (inputUrl.indexOf("sync") > 0) {
			Log.e(TAG, "inputUrl===>\n" + inputUrl);
			Log.i(TAG, "inputUrl===>\n" + strBuf);
		}
		Log.i("wtu_900", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd======"+strBuf.toString());
		return strBuf.toString();
	}
	
	/**
	 * Same steps as getUrlInfoLogin. A change to one of these methods must be copied to the other
	 * to keep them alike.
	 */
	public String getUrlInfo(String inputUrl) {
		StringBuffer strBuf = new StringBuffer("");

		inputUrl += "&version=A_" + ConfigInfo.version;// 版本号标记
		Log.i("wtu_900", "\ufffd\ufffd\u05b7======"+inputUrl);
		URL url;
		InputStreamReader inRead = null;
		HttpURLConnection httpUrlConn = null;
		BufferedReader bufRead = null;
		char[] cbuf = new char[1024];
		try {
			url = new URL(inputUrl);
			if (url != null) {
				httpUrlConn = (HttpURLConnection) url.openConnection();
				httpUrlConn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 5.1;Android; YINUOINFO API; YN_PROJECT)");
				httpUrlConn.setRequestMethod("GET");
				httpUrlConn.setDoInput(true);
				httpUrlConn.setConnectTimeout(30000);
				httpUrlConn.setReadTimeout(30000);
				httpUrlConn.getResponseCode();
				httpUrlConn.connect();
				inRead = new InputStreamReader(httpUrlConn.getInputStream());
				bufRead = new BufferedReader(inRead);
				int count;
				while ((count = bufRead.read(cbuf)) != -1) {
					Log.i("aaa", "---" + cbuf.toString());
					strBuf.append(cbuf, 0, count);
				}
				httpUrlConn.disconnect();
				inRead.close();
				bufRead.close();
			}
		} catch (Exception e) {
			Log.i("socket", "e=" + e.toString());
			System.err.println(e);
			System.err.println("Usage: HttpClient   <URL>   [<filename>]");
			strBuf.append("Usage: HttpClient" + inputUrl + " [<filename>] e:" + e);
		}
		Log.i("http_deg.", inputUrl + "\n  result:" + strBuf);
		if (inputUrl.indexOf("sync") > 0) {
			Log.e(TAG, "inputUrl===>\n" + inputUrl);
			Log.i(TAG, "inputUrl===>\n" + strBuf);
		}
		Log.i("wtu_900", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd======"+strBuf.toString());
		return strBuf.toString();
	}

	/**
	 * 向指定 URL 发送 POST方法的请求
	 * 
	 * @param url
	 *            发送请求的 URL
	 * @param param
	 *            请求参数，请求参数应该是 name1=value1&name2=value2 的形式。
	 * @return URL 所代表远程资源的响应结果
	 */
	public String getUrlInfo(String url, String param) {
		PrintWriter out = null;
		BufferedReader in = null;
		String result = "";
		// The marker goes into the POST body, so an empty param makes the body start with "&".
		param += "&version=A_" + ConfigInfo.version;// 版本号标记
		Log.i("wtu_900", "\ufffd\ufffd\u05b7======"+url+"&"+param);
		
		try {
			URL realUrl = new URL(url);
			// 打开和URL之间的连接
			URLConnection conn = realUrl.openConnection();
			// 连接超时,读取超时
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);

			// 设置通用的请求属性
			conn.setRequestProperty("accept", "*/*");
			conn.setRequestProperty("connection", "Keep-Alive");
			conn.setRequestProperty("User-Agent", "Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 5.1;Android; YINUOINFO API; YN_PROJECT)");
			// 发送POST请求必须设置如下两行
			conn.setDoOutput(true);
			conn.setDoInput(true);
			// 获取URLConnection对象对应的输出流
			out = new PrintWriter(conn.getOutputStream());
			// param is written as given, with no encoding, so its values must already be
			// form-encoded.
			out.print(param);
			// flush输出流的缓冲
			out.flush();
			// 定义BufferedReader输入流来读取URL的响应
			in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			// readLine drops line endings, so a reply of "a\nb" is returned as "ab".
			while ((line = in.readLine()) != null)
				result += line;
		} catch (Exception e) {
			// The failure text is added after any lines already read.
			result += "\ufffd\ufffd\ufffd\ufffd POST \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ucce3\ufffd\ufffd" + e;
			e.printStackTrace();
		} finally {
			// Both streams are closed whether the request worked or not. An IOException while
			// closing is only printed.
			try {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		Log.i("http_deg.", url + param + "\n  result:" + result);
		// Unlike the GET methods, the "sync" check looks only at url, not at param.
		if (url.indexOf("sync") > 0) {
			Log.e(TAG, "url===>\n" + url);
			Log.d(TAG, "param===>\n" + param);
			Log.i(TAG, "result===>\n" + result);
		}
		Log.i("wtu_900", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd======"+result);
		return result;
	}
}
