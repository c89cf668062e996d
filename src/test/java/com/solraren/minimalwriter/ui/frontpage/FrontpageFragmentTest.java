/*
 * Checks the front page list inside MainActivity against three saved notes: rows ordered by
 * modified time, the hashtag line of each row, live updates when a note is saved, and search
 * filtering. Each row is read back as "title|hashtags" from the RecyclerView's attached children.
 * The last test blocks the IO scheduler's thread with a latch, so the search can be used before
 * any notes have loaded.
 */
package com.solraren.minimalwriter.ui.frontpage;

import static com.solraren.minimalwriter.AppDriver.installedBefore;
import static com.solraren.minimalwriter.AppDriver.saveNote;
import static com.solraren.minimalwriter.AppDriver.settle;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class FrontpageFragmentTest {

  private MainActivity mMain;

  @Before
  public void startApp() {
    installedBefore();
    // The expected hashtag line for this content is "#bread #eggs". Tags come out lower-cased with
    // duplicates dropped, and the comma after "#Bread" is not part of the tag.
    saveNote("a", "Groceries", "milk and #Bread, #bread #eggs", 20);
    saveNote("b", "Ideas", "a writing app", 30);
    saveNote("c", "Milk run", "", 10);
    mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The last arguments 20, 30 and 10 give the expected order Ideas, Groceries, Milk run, highest
    // first. The wait covers the asynchronous load and layout of all three rows.
    settle(() -> rows().size() == 3);
  }

  @Test
  public void listShowsNewestModifiedFirstWithHashtags() {
    assertEquals(List.of("Ideas|", "Groceries|#bread #eggs", "Milk run|"), rows());

    // The list follows the notes table
    saveNote("d", "Later", "#new", 40);
    // The new note's 40 is above every other value, so its row must lead the list once it appears.
    settle(() -> rows().size() == 4);
    assertEquals("Later|#new", rows().get(0));
  }

  @Test
  public void searchFiltersByTitleOrContentAndAnEmptyQueryShowsAll() {
    Toolbar toolbar = (Toolbar) mMain.findViewById(R.id.toolbar);
    MenuItem search = toolbar.getMenu().findItem(R.id.action_search);
    search.expandActionView();
    SearchView searchView = (SearchView) MenuItemCompat.getActionView(search);

    // "MILK" matches the title "Milk run" and the content of Groceries. Matching therefore ignores
    // case and covers both title and content, "Ideas" drops out, and the remaining rows keep their
    // order.
    searchView.setQuery("MILK", false);
    settle(() -> rows().size() == 2);
    assertEquals(List.of("Groceries|#bread #eggs", "Milk run|"), rows());

    // An empty query must bring back all three rows rather than match nothing.
    searchView.setQuery("", false);
    settle(() -> rows().size() == 3);
  }

  @Test
  public void queryTypedBeforeTheNotesArriveFiltersThemOnArrival() {
    // Background work waits until the query is typed
    CountDownLatch typed = new CountDownLatch(1);
    // The executor's single thread first runs a task that waits on the latch, so any later work
    // sent to this executor queues until countDown.
    ExecutorService io = Executors.newSingleThreadExecutor();
    io.execute(() -> {
      try {
        typed.await();
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
      }
    });
    // Sends whatever the app schedules on the IO scheduler to that blocked thread.
    RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.from(io));
    try {
      mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
      Toolbar toolbar = (Toolbar) mMain.findViewById(R.id.toolbar);
      MenuItem search = toolbar.getMenu().findItem(R.id.action_search);
      // Search opened and closed, then opened again and typed in, all before the notes arrive
      search.expandActionView();
      // The query must survive the search view being collapsed and expanded while the load is
      // still pending.
      search.collapseActionView();
      search.expandActionView();
      ((SearchView) MenuItemCompat.getActionView(search)).setQuery("milk", false);
      // Releases the queued work only after the query is set, so the notes arrive with the filter
      // already in place.
      typed.countDown();
      settle(() -> rows().size() == 2);
    } finally {
      // Done in finally so a failed wait cannot leave the hook or the thread behind for later
      // tests.
      RxJavaHooks.reset();
      io.shutdown();
    }
    // The progress bar must also hide once the filtered notes arrive.
    assertEquals(View.GONE, mMain.findViewById(R.id.progressBar).getVisibility());
  }

  /** The shown rows as "title|hashtags", top first. */
  private List<String> rows() {
    RecyclerView list = (RecyclerView) mMain.findViewById(R.id.recyclerView);
    List<String> rows = new ArrayList<>();
    // Only the children currently attached to the RecyclerView are read, so the count reflects
    // laid-out rows, not the adapter's size.
    for (int i = 0; i < list.getChildCount(); i++) {
      TextView title = (TextView) list.getChildAt(i).findViewById(R.id.textView_note_title);
      TextView hashtags = (TextView) list.getChildAt(i).findViewById(R.id.textView_note_hashtags);
      rows.add(title.getText() + "|" + hashtags.getText());
    }
    return rows;
  }
}
