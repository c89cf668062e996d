/*
 * Callback for asking a host to show or hide the floating action button.
 */
package com.solraren.minimalwriter.ui.main.util;

public interface FloatingActionButtonListener {

    public void setFloatingActionButtonVisibility(boolean visible);

}
