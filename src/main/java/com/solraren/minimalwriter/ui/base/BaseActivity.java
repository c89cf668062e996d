/*
 * Gives every activity that extends this class the dark theme when the user's setting asks for it,
 * binds ButterKnife views as soon as a layout is set, and swaps fragments in the main container
 * with back-stack support.
 */
package com.solraren.minimalwriter.ui.base;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.solraren.minimalwriter.R;

public abstract class BaseActivity extends AppCompatActivity {

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The theme has to be set before any view is created
    if (PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
        .getBoolean(getString(R.string.key_dark_theme), false)) {
      // The setting defaults to false, so with no saved value the activity keeps its default
      // theme.
      setTheme(R.style.AppTheme_Dark);
    }
    super.onCreate(savedInstanceState);
  }

  @Override
  public void setContentView(@LayoutRes int layoutResID) {
    // Binding runs after the layout is inflated because ButterKnife looks up views by id in it.
    // Only this int overload binds, so other setContentView overloads leave @Bind fields null.
    super.setContentView(layoutResID);
    // Bind views
    ButterKnife.bind(this);
  }

  public void replaceFragment(Fragment fragment) {
    // Needs a view with id container_main in the current layout. addToBackStack(null) lets Back
    // restore the previous fragment, and commit() applies the change later on the main thread
    // rather than at once.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.container_main, fragment)
        .addToBackStack(null)
        .commit();
  }
}
