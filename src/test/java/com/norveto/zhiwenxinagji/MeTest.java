/*
 * Robolectric tests for the Me page and the screens it opens: the policy, agreement, feedback and
 * about rows, the feedback form's submit, and the web page activity with its progress bar. click
 * taps a view, lets posted work run, then returns the next started intent, or null when nothing
 * started; text reads a TextView's current text.
 */
package com.norveto.zhiwenxinagji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norveto.zhiwenxinagji.activty.AboutActivity;
import com.norveto.zhiwenxinagji.activty.FeedbackActivity;
import com.norveto.zhiwenxinagji.activty.PrivacyActivity;
import com.norveto.zhiwenxinagji.activty.WebActivity;
import com.norveto.zhiwenxinagji.fragment.MeFragment;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private Intent click(Activity activity, View view) {
        view.performClick();
        // Idling first means a click that posts its navigation is still seen.
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void meRowsOpenTheirScreens() throws Exception {
        TestUtil.resetSingletons();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        QMUITabSegment tabs = main.findViewById(R.id.tabSegment);
        // Index 3 is the Me tab; the empty loop then drains every intent queued so far, so each
        // click below sees only what it starts.
        TestUtil.tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(3));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        View page = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeFragment).findFirst().get().getView();

        // Each row opens PrivacyActivity with its own title and a body containing the paired
        // phrase.
        String[][] rules = {{"隐私政策", "不会上传"}, {"用户协议", "私密内容"}};
        int[] rows = {R.id.policy, R.id.userRule};
        for (int i = 0; i < 2; i++) {
            Intent intent = click(main, page.findViewById(rows[i]));
            Activity rule = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            assertEquals(rules[i][0], ((QMUITopBarLayout) rule.findViewById(R.id.topbar))
                    .getTopBar().getTitleView().getText().toString());
            assertTrue(text(rule, R.id.content).contains(rules[i][1]));
        }
        assertEquals(FeedbackActivity.class.getName(),
                click(main, page.findViewById(R.id.feedback)).getComponent().getClassName());
        Intent about = click(main, page.findViewById(R.id.about));
        Activity aboutScreen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The about screen shows the app name and version on two lines.
        assertEquals("指纹相册\n版本 1.0", text(aboutScreen, R.id.version));
    }

    @Test
    public void feedbackRefusesEmptyAndSharesText() {
        Activity activity = Robolectric.setupActivity(FeedbackActivity.class);
        View submit = activity.findViewById(R.id.submit);
        // Submitting empty starts nothing, shows a toast and keeps the form open.
        assertNull(click(activity, submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.input)).setText("很好用");
        // With text, submit shares it through a chooser wrapping ACTION_SEND and then closes the
        // form.
        Intent chooser = click(activity, submit);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("很好用", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webPageLoadsUrlWithProgressAndEmptyUrlCloses() {
        Activity caller = Robolectric.setupActivity(Activity.class);
        // showUrl starts WebActivity with the URL, which the page loads during setup.
        WebActivity.showUrl(caller, "https://example.com/");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ViewGroup webView = activity.findViewById(R.id.webView);
        ShadowWebView web = shadowOf((WebView) webView);
        assertEquals("https://example.com/", web.getLastLoadedUrl());
        // Child 0 of the web view is the progress bar: progress 40 shows it at 40, and 100 hides
        // it.
        ProgressBar bar = (ProgressBar) webView.getChildAt(0);
        web.getWebChromeClient().onProgressChanged(null, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        web.getWebChromeClient().onProgressChanged(null, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // An empty URL makes WebActivity finish during setup.
        WebActivity.showUrl(caller, "");
        intent = shadowOf(caller).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(WebActivity.class, intent).setup().get().isFinishing());
    }
}
