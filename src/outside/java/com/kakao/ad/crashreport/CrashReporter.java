/*
 * Keeps one shared reporter that, once started with a Context, sends crash reports as a
 * form-encoded POST over HTTPS on a background task. reportCrash checks connectivity first. When
 * offline, it stores the given report in crash_info.xml; when online with no report given, it
 * loads the stored report, deletes it and sends it. A failed send stores the report again. start
 * must run before reportCrash or saveReport, because they use the context and storage it sets.
 */
package com.kakao.ad.crashreport;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.text.format.Time;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.kakao.ad.network.SslConfig;
import com.kakao.ad.logging.Logger;
import encoding.Charsets;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public final class CrashReporter {
	private static final CrashReporter INSTANCE = new CrashReporter();
	/**
	 * Joins the entries as key=value pairs separated by "&", with each side URL-encoded as UTF-8.
	 * For example, {a:"x y", b:"1"} gives "a=x+y&b=1". Pair order follows HashMap iteration and is
	 * not fixed.
	 */
	private String encodeParams(HashMap<String, String> params) throws UnsupportedEncodingException {
		String paramString = "";
		// key1=value1&key2=value2...
		for ( Map.Entry<String, String> entry : params.entrySet() ) {
			// While the string is still empty, the first pair gets no separator; every later pair
			// is preceded by "&".
			if ( paramString.isEmpty() ) paramString = "";
			else paramString += "&";

			paramString += URLEncoder.encode( entry.getKey(), "UTF-8" )
				+ "=" + URLEncoder.encode( entry.getValue(), "UTF-8" );
		}
		return paramString;
	}

	/**
	 * Turns enum keys into lower-case names using Locale.ROOT, so the field names do not depend on
	 * the device language. A null value becomes an empty string.
	 */
	private static HashMap<String, String> toStringMap(EnumMap<ReportKey, String> map) {
		HashMap<String, String> stringMap = new HashMap<String, String>();
		for ( Map.Entry<ReportKey, String> map_entry : map.entrySet() ) {
			// skip REFERER
			if ( map_entry.getKey() == ReportKey.REFERER ) continue;
			String key = map_entry.getKey().toString().toLowerCase( Locale.ROOT );
			Object obj = map_entry.getValue();
			String val = (obj == null) ? "" : obj.toString();
			stringMap.put( key, val );
		}
		return stringMap;
	}

	public static CrashReporter getInstance() { return INSTANCE; }

	private boolean initialized = false;
	private Context context = null;
	private SessionCollector session = null;
	private ReportStorage storage = null;

	/**
	 * Only unregisters the receiver. It does nothing before start has succeeded.
	 */
	public void stop() {
		if ( !initialized ) return;
		ReceiverManager.getInstance().unregister( context );
	}

	/**
	 * Later calls are ignored once started, and a null context leaves the reporter unstarted. The
	 * session is stamped with the time start ran.
	 */
	public void start(Context context) {
		if ( initialized ) return;
		if ( context == null ) return;
		this.context = context;
		Time time = new Time();
		time.setToNow();
		session = new SessionCollector( this.context, time );
		storage = new ReportStorage( this.context );
		initialized = true;
	}

	public void saveReport(CrashReport report) {
		// Reports without a SERVICE value are not stored.
		if ( report.get( ReportKey.SERVICE ) != null ) storage.save( report, "crash_info.xml" );
	}

	public SessionCollector getSession() { return session; }

	public void reportCrash(CrashReport crashReport) {
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService( Context.CONNECTIVITY_SERVICE );
		NetworkInfo network_info = cm.getActiveNetworkInfo();
		// If currently no network connection, keep the report to send it later
		if ( network_info == null || !network_info.isConnected() ) {
			if ( crashReport != null ) {
				getInstance().saveReport( crashReport );
			}
			return;
		}

		// A null report means "flush the stored one". The stored file is deleted before the send,
		// and sendReport writes the report back on failure.
		if ( crashReport == null ) {
			CrashReport reports_saved = storage.load( "crash_info.xml" );
			if ( reports_saved == null ) return;
			storage.delete( "crash_info.xml" );
			crashReport = reports_saved;
		}
		// Reports without a SERVICE value are dropped without being sent or saved.
		if ( crashReport.getString( ReportKey.SERVICE ) == null ) {
            return;
        }
		final CrashReport pending = crashReport;
		// The network request runs on AsyncTask's executor, off the calling thread.
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				sendReport( pending );
			}
		});
	}
	private static String buildUserAgent() {
		return String.format( "MobileReportLibrary (Linux; U; Android %s; %s-%s)",
			Build.VERSION.RELEASE,
			Locale.getDefault().getLanguage(),
			Locale.getDefault().getCountry()
		);
	}

	private void sendReport(CrashReport report) {
		HttpURLConnection conn = null;
		try {
			URL url = new URL( "https://reports.example/api/put/YOUR_APP_ID" );
			// The Firebase Performance wrapper lets the request be monitored; the connection is
			// still used as an HttpURLConnection.
			conn = (HttpURLConnection)FirebasePerfUrlConnection.instrument(url.openConnection());
			if ( conn instanceof HttpsURLConnection ) {
				HttpsURLConnection httpsConn = (HttpsURLConnection)conn;
				httpsConn.setSSLSocketFactory( SslConfig.socketFactory );
			}

			conn.setRequestMethod( "POST" );
			conn.setUseCaches( false );
			conn.setDoOutput( true );
			// No response body is read. Connecting and reading each time out after 10 seconds.
			conn.setDoInput( false );
			conn.setReadTimeout( 10000 );
			conn.setConnectTimeout( 10000 );

			conn.setRequestProperty( "User-Agent", buildUserAgent() );
			conn.setRequestProperty( "Content-Type", "application/x-www-form-urlencoded; charset=UTF-8" );
			if ( report.getString( ReportKey.REFERER ) != null )
				conn.setRequestProperty( "REFERER", report.getString( ReportKey.REFERER ) );

			// REFERER is sent as the header above rather than in the body, because toStringMap
			// skips it.
			byte[] data = encodeParams( toStringMap( report ) ).getBytes( Charsets.UTF8 );
			// The length is counted in UTF-8 bytes, not characters, so it matches the body written
			// below.
			conn.setFixedLengthStreamingMode( data.length );
			try {
				DataOutputStream os = new DataOutputStream( conn.getOutputStream() );
				try {
					os.write( data );
				} finally {
					// errors on close are ignored
					try {
						os.close();
					} catch ( Throwable ignored ) {
					}
				}
				int responseCode = conn.getResponseCode();
				// Any code from 200 to 299 counts as success. Any other code throws, and the outer
				// catch then saves the report.
				if ( responseCode != HttpURLConnection.HTTP_OK && !(200 <= responseCode && responseCode <= 299) )
					throw new IOException( "Invalid HTTP response [" + responseCode + ", " + conn.getResponseMessage() + "]" );
			} finally {
				conn.disconnect();
			}
		} catch ( Throwable e ) {
			// Catching Throwable means any failure, including the HTTP status check above, ends
			// with the report saved for a later reportCrash(null).
			Logger.log.error( "Failed to send a crash report", e );
			saveReport( report );
		}
	}
}
