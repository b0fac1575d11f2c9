/*
 * Chat input bar that inflates its own layout and turns taps and presses into outgoing messages or
 * requests to its host. Text typed in the EditText, with emoji inserted from a seven-column grid,
 * goes out as a text message. Holding the voice button records audio through the shared
 * AudioPlayer, and recordComplete turns the result into a sound message. Two callbacks set from
 * outside carry the output: MessageHandler receives messages and the contact and sincerely taps,
 * while ChatInputHandler hears recording status codes. The host must call setChatInfo before the
 * call or gift buttons are used and setRecyclerView before the face panel is opened, because those
 * paths read these fields.
 */
package com.elnoro.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.permissions.RxPermissions;
import com.elnoro.Adapter.FaceAdapter;
import com.elnoro.R;
import com.elnoro.entity.ChatInfo;
import com.elnoro.utils.Api;
import com.elnoro.utils.Dialog;
import com.elnoro.utils.Utils;
import com.elnoro.utils.XToastUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.KeyboardUtils;
import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

public class ChatInput extends LinearLayout implements View.OnClickListener, TextWatcher {
    MessageHandler mMessageHandler;
    ChatInputHandler mChatInputHandler;
    IconFontTextView mInputSwitchBtn;
    Button mSendTextButton;
    Button mSendVoiceButton;
    View mSendImg;
    View mSendContact;
    View mCall;
    View mGiveGift;
    View mSendSincerely;
    View mFace;
    View mFaceDel;
    View FaceBox;
    EditText mTextInput;
    /**
     * Which of the two input modes is showing; it starts in text mode, and only the switch button
     * changes it.
     */
    int mCurrentState = STATE_TEXT_INPUT;
    /**
     * Whether a finished recording should be discarded; the touch listener sets it and
     * recordComplete reads it.
     */
    boolean mAudioCancel;
    /**
     * Y of the finger when recording began, in the button's own coordinates; later moves and the
     * release compare against it.
     */
    float mStartRecordY;
    RecyclerView mFaceRecyclerView;
    FaceAdapter mFaceAdapter;
    SwipeRecyclerView mRecyclerView;
    ChatInfo mChatInfo;
    V2TIMMessageManager mV2TIMMessageManager;

    private static final int STATE_TEXT_INPUT = 0;
    private static final int STATE_VOICE_INPUT = 1;

    public ChatInput(Context context) {
        super(context);
        initViews();
    }

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ChatInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor ends here, so all view fields are looked up right after inflating and
     * before any listener can fire.
     */
    private void initViews() {
        inflate(getContext(), R.layout.chat_input, this);
        mInputSwitchBtn = findViewById(R.id.inputSwitchBtn);
        mSendTextButton = findViewById(R.id.sendBtn);
        mTextInput = findViewById(R.id.chat_message_input);
        mSendVoiceButton = findViewById(R.id.chat_voice_input);
        mSendContact = findViewById(R.id.sendContact);
        mCall = findViewById(R.id.call);
        mSendImg = findViewById(R.id.sendImg);
        mGiveGift = findViewById(R.id.giveGift);
        mSendSincerely = findViewById(R.id.sendSincerely);
        FaceBox = findViewById(R.id.FaceBox);
        mFace = findViewById(R.id.face);
        mFaceDel = findViewById(R.id.FaceDel);
        mFaceRecyclerView = findViewById(R.id.FaceRecyclerView);
        // Lays the emoji out in seven columns; the grid is filled from the face string array.
        WidgetUtils.initGridRecyclerView(mFaceRecyclerView, 7, 0);
        mFaceAdapter = new FaceAdapter(ResUtils.getStringArray(R.array.face));
        mFaceRecyclerView.setAdapter(mFaceAdapter);
        mFaceAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View itemView, String item, int position) {
                // Inserts the tapped emoji at the cursor rather than appending, so emoji can be
                // added in the middle of a message.
                int index = mTextInput.getSelectionStart();//获取光标所在位置
                mTextInput.getText().insert(index, item);
            }
        });
        mSendContact.setOnClickListener(this);
        mCall.setOnClickListener(this);
        mSendImg.setOnClickListener(this);
        mGiveGift.setOnClickListener(this);
        mInputSwitchBtn.setOnClickListener(this);
        mSendTextButton.setOnClickListener(this);
        mSendSincerely.setOnClickListener(this);
        mFace.setOnClickListener(this);
        mFaceDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Feeds a down and an up backspace event into the EditText, so each tap deletes
                // exactly as one press of the keyboard's backspace would.
                KeyEvent KEY_DEL = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                KeyEvent UP_KEY_DEL = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
                mTextInput.onKeyDown(KeyEvent.KEYCODE_DEL, KEY_DEL);
                mTextInput.onKeyUp(KeyEvent.KEYCODE_DEL,UP_KEY_DEL);
            }
        });

        mTextInput.addTextChangedListener(this);
        // Used to build both the text and the sound messages this bar sends.
        mV2TIMMessageManager = V2TIMManager.getMessageManager();
        mSendVoiceButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A press starts out marked as discarded; a move or a release less than
                        // 100 pixels above the start clears the mark.
                        mAudioCancel = true;
                        mStartRecordY = event.getY();//記錄開始錄音的Y位置
                        if (null != mChatInputHandler) {
                            mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_START);
                        }
                        mSendVoiceButton.setText("松开结束");
                        // Recording runs asynchronously, and the callback passes its outcome to
                        // recordComplete.
                        AudioPlayer.getInstance().startRecord(new AudioPlayer.Callback() {
                            @Override
                            public void onCompletion(Boolean success) {
                                recordComplete(success);
                            }
                        });
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A release more than 100 pixels above the press discards the clip. For
                        // example, a press at 300 and a release at 180 give 180 - 300 = -120,
                        // which is below -100, so the clip is cancelled; a release at 250 gives
                        // -50 and keeps it.
                        mAudioCancel = (event.getY() - mStartRecordY) < -100;
                        if (null != mChatInputHandler) {
                            mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_STOP);
                        }
                        mSendVoiceButton.setText("按住说话");
                        AudioPlayer.getInstance().stopRecord();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Reports cancel or resume on every move as the finger crosses the same
                        // 100-pixel line, so the host can update its indicator while the press is
                        // still held.
                        if ((event.getY() - mStartRecordY) < -100) {
                            mAudioCancel = true;
                            if (null != mChatInputHandler) {
                                mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_CANCEL);
                            }
                        } else {
                            mAudioCancel = false;
                            if (null != mChatInputHandler) {
                                mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_START);
                            }
                        }
                        mSendVoiceButton.setText("松开结束");
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Decides what a finished recording becomes, in a fixed order. A failed or zero-length clip is
     * reported as failed before the cancel flag is looked at, and the under-one-second check comes
     * only after that. For example, a 700 ms clip released in place is too short, while a 700 ms
     * clip slid away is reported as cancelled.
     */
    protected void recordComplete(boolean success) {
        int duration = AudioPlayer.getInstance().getDuration();
        if (null != mChatInputHandler) {
            if (!success || duration == 0) {
                mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_FAILED);
                return;
            } else if (mAudioCancel) {
                mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_CANCEL);
                return;
            } else if (duration < 1000) {
                mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_TOO_SHORT);
                return;
            } else {
                mChatInputHandler.onRecordStatusChanged(ChatInputHandler.RECORD_STOP);
            }
        }
        // Integer division drops the fraction, so a 2500 ms clip is sent as 2 seconds.
        if (null != mMessageHandler) {
            if (success) {
                // The chat SDK takes the length in seconds; the recorder gives milliseconds.
                mMessageHandler.sendMessage(mV2TIMMessageManager.createSoundMessage(AudioPlayer.getInstance().getPath(), duration / 1000));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch except send and face first closes the emoji panel, so it does not stay open
        // behind the picker, the dialog or the sheet.
        switch (v.getId()) {
            case R.id.sendImg:
                hideFace();
                // The cast needs this view to have an Activity as its context.
                Activity activity = (Activity) getContext();
                PictureSelectionModel pictureSelector = Utils.getPictureSelector(activity);
                // The request code the host Activity receives in its picker result.
                Utils.toPictureSelector(getContext(), pictureSelector, PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.sendBtn:
                if (null != mMessageHandler) {
                    // Sends the text as typed, including leading or trailing spaces; clearing the
                    // field afterwards hides the send button again through afterTextChanged.
                    mMessageHandler.sendMessage(mV2TIMMessageManager.createTextMessage(mTextInput.getText().toString()));
                    mTextInput.setText("");
                }
                break;
            case R.id.inputSwitchBtn:
                hideFace();
                if (mCurrentState == STATE_TEXT_INPUT) {
                    // Voice mode is entered only once the recording and storage permissions are
                    // granted; RxPermissions emits one combined result, which is true only if both
                    // are granted.
                    new RxPermissions((Activity)getContext()).request(
                            "android.permission.RECORD_AUDIO",
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    ).subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onNext(Boolean b) {
                            if(b) {
                                mCurrentState = STATE_VOICE_INPUT;
                                mInputSwitchBtn.setText(R.string.keyboard_icon);
                                mSendVoiceButton.setVisibility(View.VISIBLE);
                                mTextInput.setVisibility(View.GONE);
                                mTextInput.clearFocus();
                            }else{
                                XToastUtils.toast("请授权录音相关权限");
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
                } else {
                    // Returning to text mode needs no permission and takes effect at once.
                    mCurrentState = STATE_TEXT_INPUT;
                    mInputSwitchBtn.setText(R.string.voice_icon);
                    mSendVoiceButton.setVisibility(View.GONE);
                    mTextInput.setVisibility(View.VISIBLE);
                    mTextInput.requestFocus();
                }
                break;
            case R.id.face:
                // The same button toggles the panel according to its current visibility.
                if (FaceBox.getVisibility() == View.VISIBLE) {
                    hideFace();
                } else {
                    showFace();
                }
                break;
            case R.id.sendContact:
                hideFace();
                mMessageHandler.sendContact();
                break;
            case R.id.call:
                hideFace();
                // Offers video or audio calling; the sheet position picks the call type passed to
                // Api.call for the chat partner taken from mChatInfo.
                new BottomSheet.BottomListSheetBuilder(getContext())
                        .addItem("视频嗨聊(50金币/分钟)")
                        .addItem("语音畅聊(10金币/分钟)")
                        .setIsCenter(true)
                        .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                            dialog.dismiss();
                            switch (position) {
                                case 0:
                                    Api.getInstance().call(getContext(), "video", mChatInfo.getUser_info().getUser_id());
                                    break;
                                case 1:
                                    Api.getInstance().call(getContext(), "audio", mChatInfo.getUser_info().getUser_id());
                                    break;
                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.giveGift:
                hideFace();
                Dialog.createGiftMallDialog(getContext(), mChatInfo.getUser_info().getUser_id());
                break;
            case R.id.sendSincerely:
                hideFace();
                mMessageHandler.sendSincerely();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Whitespace-only text counts as empty, so "  " keeps the send button hidden while " a"
        // shows it.
        if (TextUtils.isEmpty(s.toString().trim())) {
            mSendTextButton.setVisibility(GONE);
        } else {
            mSendTextButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Stops both recording and playback on the shared AudioPlayer.
     */
    public void exitChat() {
        AudioPlayer.getInstance().stopRecord();// 如果正在录音就停止录音
        AudioPlayer.getInstance().stopPlay();
    }

    public void hideFace() {
        FaceBox.setVisibility(GONE);
    }

    /**
     * Hides the soft keyboard first so the panel takes its place, then scrolls the message list to
     * its last item. That scroll needs setRecyclerView to have been called with a list that has an
     * adapter, because requireNonNull throws otherwise.
     */
    public void showFace() {
        KeyboardUtils.hideSoftInput(this);//隐藏软件盘
        FaceBox.setVisibility(VISIBLE);
        mRecyclerView.scrollToPosition(Objects.requireNonNull(mRecyclerView.getAdapter()).getItemCount() - 1);
    }

    public void setChatInputHandler(ChatInputHandler mChatInputHandler) {
        this.mChatInputHandler = mChatInputHandler;
    }

    public void setMessageHandler(MessageHandler mMessageHandler) {
        this.mMessageHandler = mMessageHandler;
    }

    public void setChatInfo(ChatInfo mChatInfo) {
        this.mChatInfo = mChatInfo;
    }

    public void setRecyclerView(SwipeRecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
    }

    /**
     * Status codes passed to onRecordStatusChanged. START and CANCEL may repeat while the finger
     * moves, the release sends STOP, and recordComplete then ends the clip with one of FAILED,
     * CANCEL, TOO_SHORT or STOP.
     */
    public interface ChatInputHandler {
        int RECORD_START = 1;
        int RECORD_STOP = 2;
        int RECORD_CANCEL = 3;
        int RECORD_TOO_SHORT = 4;
        int RECORD_FAILED = 5;

        void onInputAreaClick();

        void onRecordStatusChanged(int status);
    }

    /**
     * Receives the output of the bar: built messages to send, plus taps on the contact and
     * sincerely buttons, which the handler carries out itself.
     */
    public interface MessageHandler {
        void sendMessage(V2TIMMessage message);

        void sendContact();

        void sendSincerely();
    }
}
