/*
 * Builds the "me" screen. When the base fragment calls init, the top bar title is set, and taps on
 * four rows then open other screens. The two rule rows both go through PrivacyActivity.showRule
 * with a different int, 0 for policy and 1 for userRule. The feedback and about rows start their
 * activities directly. MeFragment_ViewBinding fills topBar and wires the clicks, so init relies on
 * that binding having already run.
 */
package com.norveto.zhiwenxinagji.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.norveto.zhiwenxinagji.R;
import com.norveto.zhiwenxinagji.activty.AboutActivity;
import com.norveto.zhiwenxinagji.activty.FeedbackActivity;
import com.norveto.zhiwenxinagji.activty.PrivacyActivity;
import com.norveto.zhiwenxinagji.base.BaseFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MeFragment extends BaseFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.policy, R.id.userRule, R.id.about, R.id.feedback})
    public void onViewClick(View view) {
        // Only the four ids listed in @OnClick reach this switch, so no default branch is needed.
        switch (view.getId()) {
            case R.id.policy: {
                PrivacyActivity.showRule(getActivity(), 0);
                break;
            }
            case R.id.userRule: {
                PrivacyActivity.showRule(getActivity(), 1);
                break;
            }
            case R.id.feedback:
                getActivity().startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.about:
                getActivity().startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me_ui;
    }

    @Override
    protected void init() {
        // The title is set in code, so it takes effect only after topBar has been bound.
        topBar.setTitle("我的");
    }
}
