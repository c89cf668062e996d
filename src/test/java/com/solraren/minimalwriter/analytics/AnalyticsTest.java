/*
 * Checks that opening the main list and tapping its floating button report three hits: a screen
 * view for the list, a click event, and a screen view for the create-note dialog. Each hit is read
 * back from the log entries under the "Tracker" tag, so the expected strings must match the logged
 * message text exactly.
 */
package com.solraren.minimalwriter.analytics;

import static com.solraren.minimalwriter.AppDriver.installedBefore;
import static com.solraren.minimalwriter.AppDriver.settle;
import static com.solraren.minimalwriter.AppDriver.tap;
import static org.junit.Assert.assertTrue;

import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

  @Test
  public void screensAndEventsReachTheTracker() {
    installedBefore();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    tap(main.findViewById(R.id.floatingActionButton));
    // Waits for at least three hits; extra hits are allowed, since the checks below use contains
    // rather than equality.
    settle(() -> hits().size() >= 3);

    List<String> hits = hits();
    assertTrue(hits.toString(), hits.contains("screen=FrontpageFragment {type=screenview}"));
    assertTrue(hits.toString(), hits.contains("screen=FrontpageFragment "
        + "{type=event, category=Click, action=Create Note}"));
    assertTrue(hits.toString(), hits.contains("screen=CreateNoteDialog {type=screenview}"));
  }

  /**
   * Collects the message of every log entry tagged "Tracker", in logged order, as plain strings.
   */
  private static List<String> hits() {
    List<String> hits = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tracker")) {
      hits.add(item.msg);
    }
    return hits;
  }
}
