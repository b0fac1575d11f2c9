/*
 * Binds RankingListFragment's ten views and nulls them all on unbind: an avatar, name and value
 * view for each of the three podium places, plus the list.
 */
package com.elnoro.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class RankingListFragment_ViewBinding implements Unbinder {
  private RankingListFragment target;

  /**
   * Each lookup throws an exception naming the field if the view is absent or of another type, so
   * the layout must contain all ten IDs.
   */
  public RankingListFragment_ViewBinding(RankingListFragment target, View source) {
    this.target = target;

    target.ranking1avatar = Utils.findRequiredViewAsType(source, R.id.ranking1avatar, "field 'ranking1avatar'", RadiusImageView.class);
    target.ranking1name = Utils.findRequiredViewAsType(source, R.id.ranking1name, "field 'ranking1name'", TextView.class);
    target.ranking1value = Utils.findRequiredViewAsType(source, R.id.ranking1value, "field 'ranking1value'", TextView.class);
    target.ranking2avatar = Utils.findRequiredViewAsType(source, R.id.ranking2avatar, "field 'ranking2avatar'", RadiusImageView.class);
    target.ranking2name = Utils.findRequiredViewAsType(source, R.id.ranking2name, "field 'ranking2name'", TextView.class);
    target.ranking2value = Utils.findRequiredViewAsType(source, R.id.ranking2value, "field 'ranking2value'", TextView.class);
    target.ranking3avatar = Utils.findRequiredViewAsType(source, R.id.ranking3avatar, "field 'ranking3avatar'", RadiusImageView.class);
    target.ranking3name = Utils.findRequiredViewAsType(source, R.id.ranking3name, "field 'ranking3name'", TextView.class);
    target.ranking3value = Utils.findRequiredViewAsType(source, R.id.ranking3value, "field 'ranking3value'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RankingListFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that are going away.
    target.ranking1avatar = null;
    target.ranking1name = null;
    target.ranking1value = null;
    target.ranking2avatar = null;
    target.ranking2name = null;
    target.ranking2value = null;
    target.ranking3avatar = null;
    target.ranking3name = null;
    target.ranking3value = null;
    target.mRecyclerView = null;
  }
}
