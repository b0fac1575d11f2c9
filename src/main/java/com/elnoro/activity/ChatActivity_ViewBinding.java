/*
 * Resolves seven views of ChatActivity by id under a root view and assigns them to its fields;
 * unbind nulls the same seven fields. The screen has no listeners, so nothing else is detached.
 * The constructor that takes only the activity uses its window's decor view as the root, and
 * unbind throws IllegalStateException on a second call.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnoro.R;
import com.elnoro.view.ChatInput;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds the chat screen's background, message list, input bar, recording overlay and greeting
 * strip; the screen has no bound click handlers.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is not final here, since no listener closure captures it.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.mBg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'mBg'", ImageView.class);
    // The message list must be a SwipeRecyclerView, while the greeting strip below is a plain
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.mChatInput = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'mChatInput'", ChatInput.class);
    // mrecordingBox is kept as a plain View, so no type is checked for it, unlike the other six
    // fields.
    target.mrecordingBox = Utils.findRequiredView(source, R.id.recordingBox, "field 'mrecordingBox'");
    target.mRecordingIcon = Utils.findRequiredViewAsType(source, R.id.recordingIcon, "field 'mRecordingIcon'", ImageView.class);
    target.mRecordingTips = Utils.findRequiredViewAsType(source, R.id.recordingTips, "field 'mRecordingTips'", TextView.class);
    target.mSayHellorecyclerView = Utils.findRequiredViewAsType(source, R.id.sayHellorecyclerView, "field 'mSayHellorecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBg = null;
    target.mRecyclerView = null;
    target.mChatInput = null;
    target.mrecordingBox = null;
    target.mRecordingIcon = null;
    target.mRecordingTips = null;
    target.mSayHellorecyclerView = null;
  }
}
