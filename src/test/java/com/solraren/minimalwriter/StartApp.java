package com.solraren.minimalwriter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a phone's launcher does, from the manifest's MAIN/LAUNCHER activity, and
 * prints the activity that shows and the texts on its screen. An example, not a test:
 * {@code mvn test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    Intent intent = AppDriver.app().getPackageManager()
        .getLaunchIntentForPackage(AppDriver.app().getPackageName());
    Activity activity = null;
    // Follow the activities that each one starts while it finishes at once
    while (intent != null) {
      Class<? extends Activity> type =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      activity = Robolectric.buildActivity(type, intent).setup().get();
      intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
    }
    AppDriver.settle(() -> true);
    System.out.println("Shown: " + activity.getClass().getName());
    for (String text : AppDriver.texts(activity)) {
      System.out.println("  " + text);
    }
  }
}
