/*
 * Runnable that sends one request to a given URL using the settings held in the tracker's b
 * object, then may log the a field of the result as a response status code. run() calls d_2.b when
 * the config's e() string is "POST" and d_2.a when it is "GET", passing the config's b() value,
 * the URL and the pair list from d(). Any Exception is caught and its stack trace printed, so
 * failures do not propagate to whoever runs the task.
 */
package events.upload;

import android.util.Log;
import android.util.Pair;

import com.ironsource.eventsTracker.a_2;
import com.ironsource.eventsTracker.b_2;
import com.ironsource.network.d_2;
import com.ironsource.network.e_2;

import java.util.ArrayList;

public final class EventsUploadTask implements Runnable {
    public final b_2 tracker;
    public final String url;

    public EventsUploadTask(b_2 tracker, String url) {
        this.tracker = tracker;
        this.url = url;
    }

    @Override
    public void run() {
        b_2 tracker = this.tracker;
        try {
            e_2 connectionBase = new e_2();
            final a_2 eventTrackerConnectionConfig = tracker.b;
            final a_2 eventTrackerConnectionConfig2 = tracker.b;
            ArrayList<Pair<String, String>> WCSconnectionDate = eventTrackerConnectionConfig.d();
            final boolean equals = "POST".equals(eventTrackerConnectionConfig2.e());
            final String url = this.url;
            // For any other method string no request is sent, and the a field of the freshly built
            // e_2 is what gets logged.
            if (equals) {
                connectionBase = d_2.b(eventTrackerConnectionConfig2.b(), url, WCSconnectionDate);
            } else if ("GET".equals(eventTrackerConnectionConfig2.e())) {
                connectionBase = d_2.a(eventTrackerConnectionConfig2.b(), url, WCSconnectionDate);
            }
            final String format = "response status code: " + connectionBase.a;
            // Logging depends only on the config's f(); the request has already been made either
            // way.
            if (eventTrackerConnectionConfig2.f()) {
                Log.d("EventsTracker", format);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
