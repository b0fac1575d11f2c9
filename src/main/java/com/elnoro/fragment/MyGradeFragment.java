package com.elnoro.fragment;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.elnoro.R;
import com.elnoro.entity.Basic.UserExperience;

/**
 * One grade (wealth or charm) from the "info" argument: the level, the experience gathered and how
 * far it is to the next level.
 */
public class MyGradeFragment extends BaseFragment {
    @BindView(R.id.grade)
    TextView mGrade;
    @BindView(R.id.experience)
    TextView mExperience;
    @BindView(R.id.progress)
    ProgressBar mProgress;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_grade;
    }

    @Override
    protected void initData() {
        // Requires an "info" argument that holds a UserExperience.
        UserExperience info = (UserExperience) getArguments().getSerializable("info");
        mGrade.setText("LV" + info.getGrade());
        // A next value of 0 means the top level has been reached.
        if (info.getNext_experience() > 0) {
            // The maximum is the next-level threshold. For example, 300 of 500 fills 60% and the
            // text reads "300 / 500", with 200 to go.
            mProgress.setMax(info.getNext_experience());
            mProgress.setProgress(info.getExperience());
            mExperience.setText(info.getExperience() + " / " + info.getNext_experience() + "，距下一级还差 " + (info.getNext_experience() - info.getExperience()));
        } else {
            // 1 of 1 draws a full bar, whatever the experience is.
            mProgress.setMax(1);
            mProgress.setProgress(1);
            mExperience.setText(info.getExperience() + "，已达最高等级");
        }
    }
}
