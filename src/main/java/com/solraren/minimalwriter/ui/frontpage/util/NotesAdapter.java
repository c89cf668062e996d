/*
 * Shows notes in a RecyclerView as rows of title and hashtags, and reports taps through
 * OnItemClickListener. mNotes is the adapter's own list, read by getItemCount and
 * onBindViewHolder. replaceDataSet swaps that list and redraws everything. animateItems edits it
 * step by step and sends one remove, insert or move notification per step, so RecyclerView can
 * animate the change.
 */
package com.solraren.minimalwriter.ui.frontpage.util;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solraren.minimalwriter.R;
import com.solraren.minimalwriter.data.model.Note;
import com.solraren.minimalwriter.processor.HashtagProcessor;
import com.solraren.minimalwriter.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.ViewHolder> {

  private List<Note> mNotes = new ArrayList<>();
  private OnItemClickListener mOnItemClickListener;

  public interface OnItemClickListener {

    void onItemClick(Note note);
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    mOnItemClickListener = listener;
  }

  public void replaceDataSet(List<Note> notes) {
    // Keep a copy, animateItems changes it in place
    mNotes = new ArrayList<>(notes);
    notifyDataSetChanged();
  }

  /**
   * Moves the shown rows to the given ones: rows missing from them are removed, the others are
   * inserted or moved to their new position.
   */
  public void animateItems(List<Note> notes) {
    // Removing from the end keeps the indexes of rows not yet checked valid, and each
    // notifyItemRemoved index matches the list at that moment. Rows match by Note.equals, which
    // Note does not override, so a row stays only if the same instance is in the new list.
    for (int i = mNotes.size() - 1; i >= 0; i--) {
      if (!notes.contains(mNotes.get(i))) {
        mNotes.remove(i);
        notifyItemRemoved(i);
      }
    }
    // Example: shown [A, B, C], new [C, A, D]. The first loop removes B at 1, leaving [A, C]. Here
    // C moves from 1 to 0, giving [C, A]. A is already at 1. D is missing, so it is inserted at 2,
    // ending at [C, A, D].
    for (int toPosition = 0; toPosition < notes.size(); toPosition++) {
      Note note = notes.get(toPosition);
      int fromPosition = mNotes.indexOf(note);
      if (fromPosition < 0) {
        mNotes.add(toPosition, note);
        notifyItemInserted(toPosition);
      } else if (fromPosition != toPosition) {
        mNotes.add(toPosition, mNotes.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
      }
    }
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note, parent, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(ViewHolder holder, int position) {
    final Note note = mNotes.get(position);
    holder.mTextViewTitle.setText(note.getTitle());
    holder.mTextViewHashtags.setText(
        StringUtils.buildHashtagsString(HashtagProcessor.extractHashtags(note)));
    // The listener is read at click time, so one set after binding still receives taps. The lambda
    // keeps the note bound at this position.
    holder.itemView.setOnClickListener(v -> {
      if (mOnItemClickListener != null) {
        mOnItemClickListener.onItemClick(note);
      }
    });
  }

  @Override public int getItemCount() {
    return mNotes.size();
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTextViewTitle;
    private final TextView mTextViewHashtags;

    ViewHolder(View itemView) {
      super(itemView);
      mTextViewTitle = itemView.findViewById(R.id.textView_note_title);
      mTextViewHashtags = itemView.findViewById(R.id.textView_note_hashtags);
    }
  }
}
