/*
 * Checks the PresenterManager from getInstance(). A hundred presenters of one class, each created
 * with a null argument and added in turn, must get a hundred distinct ids. Destroying one
 * presenter must remove only the entry under its own id.
 */
package com.solraren.minimalwriter.mvp.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.solraren.minimalwriter.mvp.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class PresenterManagerTest {

  @Test
  public void presentersOfOneKindAddedTogetherKeepTheirOwnIds() {
    PresenterManager manager = PresenterManager.getInstance();
    List<Presenter> presenters = new ArrayList<>();
    Set<String> ids = new HashSet<>();
    for (int i = 0; i < 100; i++) {
      Presenter presenter = new Presenter<Object>(null);
      manager.addPresenter(presenter);
      presenters.add(presenter);
      ids.add(manager.getId(presenter));
    }
    assertEquals(100, ids.size());

    Presenter first = presenters.get(0);
    String firstId = manager.getId(first);
    // Destroys the second presenter rather than the first, so an id shared between the two would
    // make the lookup below fail.
    presenters.get(1).destroy();
    assertSame(first, manager.getPresenter(firstId));
    first.destroy();
    assertNull(manager.getPresenter(firstId));
  }
}
